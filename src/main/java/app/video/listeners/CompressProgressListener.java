/*
 * Receives FFmpeg statistics during compression, logs them, and sets the progress text to the
 * current file's position among all the files.
 */
package app.video.listeners;

import app.media.codec.MediaUtils;

import com.evnotec.editor.ui.activity.video.VideoCompreessActivity;

import app.util.AdUtils;
import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;

public class CompressProgressListener implements StatisticsCallback {

    public final VideoCompreessActivity activity;

    public CompressProgressListener(VideoCompreessActivity activity) {
        this.activity= activity;
    }

    @Override
    public void apply(final Statistics statics) {
        // Android views must be changed on the main thread, so the update goes through
        // runOnUiThread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MediaUtils.logDebug(activity.logTag, AdUtils.newStringBuilder("statics:").append(statics.toString()).toString());
                // Both indexes are zero-based: currentIndex 0 and lastFileIndex 2 show "1 / 3".
                activity.progressText.setText((activity.currentIndex + 1) + " / " + (activity.lastFileIndex+1));
            }
        });
    }
}
