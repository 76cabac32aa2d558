/*
 * Opens the preview for a finished join. The output path is wrapped in a one-item string list, the
 * preview activity is started, and the joiner is finished so back does not return to it.
 */
package app.video.listeners;

import android.content.Intent;

import app.media.codec.MediaUtils;
import com.evnotec.editor.ui.activity.video.VideoJoinerActivity;
import com.evnotec.editor.ui.activity.video.VideoPreviewActivity;

import java.util.ArrayList;

public class JoinerDoneListener implements VideoJoinerActivity.ResultListener {
    public final VideoJoinerActivity activity;
    public final String path;

    public JoinerDoneListener(VideoJoinerActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void openPreview() {
        // A list is built because the extra is a string-array-list key, the same one
        // ConverterFinishListener fills.
        ArrayList<String> paths = new ArrayList<>();
        paths.add(path);
        Intent intent = new Intent(activity, VideoPreviewActivity.class);
        intent.putStringArrayListExtra(MediaUtils.pathIntentKey, paths);
        activity.startActivity(intent);
        activity.finish();
    }
}
