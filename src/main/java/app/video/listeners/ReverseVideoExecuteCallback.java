/*
 * Handles the end of the FFmpeg reverse-video run. On return code 0 it closes the progress dialog
 * and builds a callback that opens VideoPreviewActivity with outputPath as a one-item list, then
 * finishes the reverse activity. That callback runs directly, or is handed to
 * ReverseInterstitialListener when an interstitial ad is loaded. Code 255 only resets statistics;
 * any other code logs, shows the ffmpegfailed toast and closes the dialog. Every call ends by
 * installing a statistics callback that does nothing.
 */
package app.video.listeners;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.ExecuteCallback;
import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.evnotec.editor.R;
import com.evnotec.editor.ui.activity.video.VideoPreviewActivity;
import com.evnotec.editor.ui.activity.video.VideoReverseVideoActivity;

import app.media.codec.MediaUtils;

import java.util.ArrayList;

// Callback after VideoReverseVideoActivity execution completes
public class ReverseVideoExecuteCallback implements ExecuteCallback {
    public final VideoReverseVideoActivity activity;
    /**
     * Path of the reversed video file, the only entry passed to the preview.
     */
    public final String outputPath;

    public ReverseVideoExecuteCallback(VideoReverseVideoActivity videoReverseVideoActivity, String str) {
        this.activity = videoReverseVideoActivity;
        this.outputPath = str;
    }

    @Override
    public void apply(long j, int i) {
        if (i == 0) {
            this.activity.progressDialog.dismiss();
            VideoReverseVideoActivity videoReverseVideoActivity = this.activity;
            VideoReverseVideoActivity.ReverseActivityMarker previewCallback = new VideoReverseVideoActivity.ReverseActivityMarker() {
                @Override
                public void a() {
                    ArrayList<String> arrayList = new ArrayList<>();
                    arrayList.add(outputPath);
                    Intent intent = new Intent(activity, VideoPreviewActivity.class);
                    intent.putExtra(MediaUtils.pathIntentKey, arrayList);
                    activity.startActivity(intent);
                    activity.finish();
                }
            };
            // Show the interstitial ad first if it is loaded, otherwise open the preview directly
            InterstitialAd interstitialAd = videoReverseVideoActivity.interstitialAd;
            if (interstitialAd != null) {
                interstitialAd.show(videoReverseVideoActivity);
                // The ad listener receives previewCallback, so opening the preview is left to it
                // instead of running here.
                videoReverseVideoActivity.interstitialAd.setFullScreenContentCallback(new ReverseInterstitialListener(videoReverseVideoActivity, previewCallback));
            } else {
                // Without a loaded ad the preview opens at once, and the log line is written after
                // the activity has already been asked to finish.
                previewCallback.a();
                Log.d(videoReverseVideoActivity.logTag, "The interstitial ad wasn't ready yet.");
            }
        } else if (i != 255) {
            MediaUtils.logDebug(this.activity.logTag, "Code cancel:");
            Toast.makeText(this.activity, this.activity.getResources().getString(R.string.ffmpegfailed), Toast.LENGTH_SHORT).show();
            this.activity.progressDialog.dismiss();
        }
        // Whatever the code, the statistics callback is reset to one whose body does nothing.
        Config.enableStatisticsCallback(new StatisticsCallback() {
            @Override
            public void apply(Statistics fFmpegStatistics) {
            }
        });
    }
}
