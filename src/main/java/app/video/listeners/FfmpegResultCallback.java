/*
 * Handles the end of the audio-mixer FFmpeg run. On success it closes the progress dialog,
 * registers the output with the media scanner, and reaches the preview through
 * VideoMixerPreviewLauncher, either at once or by way of AudioMixerAdCallback. On failure it shows
 * a toast and closes the dialog. Whatever the return code, it then swaps the global statistics
 * callback for a no-op so earlier progress updates stop.
 */
package app.video.listeners;

import com.arthenica.mobileffmpeg.ExecuteCallback;
import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import android.util.Log;
import android.widget.Toast;

import app.media.codec.MediaUtils;
import com.arthenica.mobileffmpeg.Config;
import com.evnotec.editor.R;
import com.evnotec.editor.ui.activity.video.VideoAudioMixerActivity;

public class FfmpegResultCallback implements ExecuteCallback {
    public final VideoAudioMixerActivity activity;
    public final String path;

    public FfmpegResultCallback(VideoAudioMixerActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void apply(long executionId, int returnCode) {
        // 0 is the success return code of this FFmpeg library.
        if (returnCode == 0) {
            activity.progressDialog.dismiss();
            MediaUtils.scanMediaFile(activity, path);
            VideoMixerPreviewLauncher doneListener = new VideoMixerPreviewLauncher(activity, path);
            InterstitialAd interstitialAd = activity.interstitialAd;
            // With an ad ready, the launcher is handed to AudioMixerAdCallback instead of being
            // run here; without one, the preview opens at once.
            if (interstitialAd != null) {
                interstitialAd.show(activity);
                activity.interstitialAd.setFullScreenContentCallback(new AudioMixerAdCallback(activity, doneListener));
            } else {
                doneListener.launchPreview();
                Log.d(activity.logTag, "The interstitial ad wasn't ready yet.");
            }
        } else if (returnCode != 255) {
            // 255 is the cancel return code
            MediaUtils.logDebug(activity.logTag, "Code cancel:");
            // The toast text comes from the ffmpegfailed string resource.
            Toast.makeText(activity, activity.getResources().getString(R.string.ffmpegfailed), Toast.LENGTH_SHORT).show();
            activity.progressDialog.dismiss();
        }
        // Replace the statistics callback with a no-op.
        Config.enableStatisticsCallback(new StatisticsCallback() {
            @Override
            public void apply(Statistics statistics) {
            }
        });
    }
}
