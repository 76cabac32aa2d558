package app.video.listeners;

import android.util.Log;
import android.widget.Toast;

import app.media.codec.MediaUtils;
import com.arthenica.mobileffmpeg.Config;
import com.evnotec.editor.R;
import com.evnotec.editor.ui.activity.video.VideoAddWatermarkActivity;

public class WatermarkFfmpegCallback implements e.c.a.b_2 {
    public final VideoAddWatermarkActivity watermarkActivity;
    public final String outputPath;

    public WatermarkFfmpegCallback(VideoAddWatermarkActivity mainActivity, String filesize) {
        watermarkActivity = mainActivity;
        outputPath = filesize;
    }

    @Override
    public void a(long executionId, int returnCode) {
        if (returnCode == 0) {
            watermarkActivity.progressDialog.dismiss();
            MediaUtils.scanFile(watermarkActivity, outputPath);
            WatermarkPreviewCallback previewCallback = new WatermarkPreviewCallback(watermarkActivity, outputPath);
            e.m.b.b.a.a0.a interstitialAd = watermarkActivity.interstitialAd;
            if (interstitialAd != null) {
                // The preview opens once the ad is closed
                interstitialAd.d(watermarkActivity);
                watermarkActivity.interstitialAd.b(new WatermarkAdCallback(watermarkActivity, previewCallback));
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
        Config.c = new e.c.a.l_2() {
            @Override
            public void a(e.c.a.k_2 newStatistics) {
            }
        };
    }
}
