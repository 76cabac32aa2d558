/*
 * Three callbacks act on an interstitial's lifecycle for the cropper screen. Once the ad is shown,
 * the activity's interstitialAd field is cleared. Whether the ad is dismissed or fails to show,
 * CropCallback.proceed() runs, so the crop flow continues either way.
 */
package app.video.listeners;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.evnotec.editor.ui.activity.video.VideoCropperActivity;

/**
 * Finishes the crop flow around an interstitial.
 */
public class VideoCropperFullScreenAdCallback extends FullScreenContentCallback {

    public final VideoCropperActivity activity;
    public final VideoCropperActivity.CropCallback callback;

    public VideoCropperFullScreenAdCallback(VideoCropperActivity activity, VideoCropperActivity.CropCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Clearing the reference once shown keeps the activity from showing the same ad object
        // again.
        activity.interstitialAd = null;
        Log.d("TAG", "The ad was shown.");
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d("TAG", "The ad was dismissed.");
        callback.proceed();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d("TAG", "The ad failed to show.");
        // Proceeding on failure as well means a broken ad never blocks the crop from finishing.
        callback.proceed();
    }

    @Override
    public void onAdImpression() {
    }
}
