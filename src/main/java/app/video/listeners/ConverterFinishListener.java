/*
 * Ends the converter flow when the conversion listener fires. The task's output path is sent as a
 * one-item list to the preview screen, and the converter activity is finished so back navigation
 * skips it.
 */
package app.video.listeners;

import android.content.Intent;

import app.media.codec.MediaUtils;
import com.evnotec.editor.ui.activity.video.VideoConverterActivity;
import com.evnotec.editor.ui.activity.video.VideoPreviewActivity;

import java.util.ArrayList;

public class ConverterFinishListener implements VideoConverterActivity.ConversionListener {
    public final VideoConverterActivity.ConversionTask task;

    public ConverterFinishListener(VideoConverterActivity.ConversionTask task) {
        this.task = task;
    }

    @Override
    public void openPreview() {
        // The extra is a string list even for a single output, the same shape JoinerDoneListener
        // sends.
        ArrayList<String> paths = new ArrayList<>();
        paths.add(task.outputPath);
        task.activity.startActivity(new Intent(task.activity, VideoPreviewActivity.class).putStringArrayListExtra(MediaUtils.pathIntentKey, paths));
        task.activity.finish();
    }
}
