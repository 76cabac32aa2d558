/*
 * Logs when the media scanner finishes with the converter's file; the message carries the task's
 * output path.
 */
package app.video.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import com.evnotec.editor.ui.activity.video.VideoConverterActivity;

public class ScanCompleteListener implements MediaScannerConnection.OnScanCompletedListener {
    public final VideoConverterActivity.ConversionTask task;

    public ScanCompleteListener(VideoConverterActivity.ConversionTask task) {
        this.task = task;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // This is logged at error level with an empty tag.
        Log.e("", "update ...........image..path" + task.outputPath);
    }
}
