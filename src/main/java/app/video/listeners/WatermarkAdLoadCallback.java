/*
 * Keeps the result of loading the watermark screen's interstitial in activity.interstitialAd. A
 * loaded ad is stored and logged; a failed load logs its message and leaves the field null.
 */
package app.video.listeners;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.evnotec.editor.ui.activity.video.VideoRemoveWatermarkActivity;

public class WatermarkAdLoadCallback extends InterstitialAdLoadCallback {
    public final VideoRemoveWatermarkActivity activity;

    public WatermarkAdLoadCallback(VideoRemoveWatermarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
        activity.interstitialAd = interstitialAd;
        Log.i(activity.logTag, "onAdLoaded");
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        Log.i(activity.logTag, loadAdError.getMessage());
        // WatermarkAdCallback also nulls this field once the ad is shown, so the field holds an ad
        // only between a load and its display.
        activity.interstitialAd = null;
    }
}
