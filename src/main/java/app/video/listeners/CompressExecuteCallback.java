/*
 * Handles the end of each FFmpeg compression run in a batch of videos. Each success (return code
 * 0) advances the activity's currentIndex. Once currentIndex passes lastFileIndex, the progress
 * dialog closes and every output path is scanned into the media store.
 * VideoCompressedPreviewActivity then starts with the input and output path lists, and the
 * compression activity finishes. After every call, whatever the code, a statistics callback is
 * installed that shows a one-based file counter on the UI thread.
 */
package app.video.listeners;

import android.content.Intent;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.ExecuteCallback;
import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;
import com.evnotec.editor.ui.activity.video.VideoCompreessActivity;
import com.evnotec.editor.ui.activity.video.VideoCompressedPreviewActivity;

import app.media.codec.MediaUtils;
import app.util.AdUtils;

// Callback for when compression execution completes
public class CompressExecuteCallback implements ExecuteCallback {
    public final VideoCompreessActivity activity;

    public CompressExecuteCallback(VideoCompreessActivity videoCompreessActivity) {
        this.activity = videoCompreessActivity;
    }

    @Override
    public void apply(long j, int i) {
        // Non-zero codes skip the counting, so a failed run does not move the batch forward.
        if (i == 0) {
            VideoCompreessActivity videoCompreessActivity = this.activity;
            int i2 = videoCompreessActivity.currentIndex + 1;
            videoCompreessActivity.currentIndex = i2;
            // Example: with lastFileIndex 2, the hand-off happens on the success that raises
            // currentIndex to 3.
            if (i2 > videoCompreessActivity.lastFileIndex) {
                videoCompreessActivity.progressDialog.dismiss();
                for (String str : this.activity.outputPaths) {
                    MediaUtils.scanMediaFile(this.activity, str);
                }
                Intent intent = new Intent(this.activity, VideoCompressedPreviewActivity.class);
                intent.putExtra(MediaUtils.pathIntentKey, this.activity.inputPaths);
                intent.putExtra(MediaUtils.pathIntent1Key, this.activity.outputPaths);
                this.activity.startActivity(intent);
                this.activity.finish();
            }
        }
        Config.enableStatisticsCallback(new StatisticsCallback() {
            @Override
            public void apply(final Statistics fFmpegStatistics) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MediaUtils.logDebug(activity.logTag, AdUtils.newStringBuilder("statics:").append(fFmpegStatistics.toString()).toString());
                        // Shown one-based: currentIndex 1 with lastFileIndex 2 reads "2 / 3".
                        activity.progressText.setText((activity.currentIndex + 1) + " / " + (activity.lastFileIndex + 1));
                    }
                });
            }
        });
    }

}
