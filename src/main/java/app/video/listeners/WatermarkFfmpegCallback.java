/*
 * Handles the end of the FFmpeg watermark job. On code 0 it closes the progress dialog, scans the
 * output into the media library and builds a WatermarkResultCallback for the output path. That
 * callback runs right away when no interstitial ad is loaded, and is otherwise handed to
 * AddWatermarkInterstitialListener. Codes other than 0 and 255 show a failure toast and close the
 * dialog. Every outcome ends by replacing the global statistics callback with one that does
 * nothing.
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
import com.evnotec.editor.ui.activity.video.VideoAddWatermarkActivity;

public class WatermarkFfmpegCallback implements ExecuteCallback {
    public final VideoAddWatermarkActivity watermarkActivity;
    public final String outputPath;

    public WatermarkFfmpegCallback(VideoAddWatermarkActivity mainActivity, String filesize) {
        watermarkActivity = mainActivity;
        outputPath = filesize;
    }

    @Override
    public void apply(long executionId, int returnCode) {
        // 0 is mobile-ffmpeg's success return code.
        if (returnCode == 0) {
            watermarkActivity.progressDialog.dismiss();
            // Scanning makes the new file visible to gallery apps before the preview opens.
            MediaUtils.scanMediaFile(watermarkActivity, outputPath);
            WatermarkResultCallback previewCallback = new WatermarkResultCallback(watermarkActivity, outputPath);
            InterstitialAd interstitialAd = watermarkActivity.interstitialAd;
            if (interstitialAd != null) {
                // The preview opens once the ad is closed
                interstitialAd.show(watermarkActivity);
                watermarkActivity.interstitialAd.setFullScreenContentCallback(new AddWatermarkInterstitialListener(watermarkActivity, previewCallback));
            } else {
                previewCallback.onComplete();
                Log.d(watermarkActivity.tag, "The interstitial ad wasn't ready yet.");
            }
        } else if (returnCode != 255) {
            MediaUtils.logDebug(watermarkActivity.tag, "Code cancel:");
            Toast.makeText(
                    watermarkActivity,
                    watermarkActivity.getResources().getString(R.string.ffmpegfailed),
                    Toast.LENGTH_SHORT)
                    .show();
            watermarkActivity.progressDialog.dismiss();
        }
        // Runs after every return code, so later statistics from this job no longer reach any
        // earlier progress callback.
        Config.enableStatisticsCallback(new StatisticsCallback() {
            @Override
            public void apply(Statistics newStatistics) {
            }
        });
    }
}
