package app.video.listeners;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import com.evnotec.editor.ui.activity.video.VideoRemoveWatermarkActivity;

/**
 * Dismissal and a failure to show both open the preview, so the watermark flow goes on whether the ad is
 * dismissed or fails to show.
 */
public class WatermarkAdCallback extends FullScreenContentCallback {
    public final VideoRemoveWatermarkActivity activity;
    public final VideoRemoveWatermarkActivity.WatermarkOption callback;

    public WatermarkAdCallback(VideoRemoveWatermarkActivity activity, VideoRemoveWatermarkActivity.WatermarkOption callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d("TAG", "The ad was dismissed.");
        callback.openPreview();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d("TAG", "The ad failed to show.");
        callback.openPreview();
    }

    @Override
    public void onAdImpression() {
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // The field is cleared once the ad is shown, so a later null check will not show the same
        // ad again.
        activity.interstitialAd = null;
        Log.d("TAG", "The ad was shown.");
    }
}
