/*
 * Receives the result of loading an interstitial ad for the watermark screen and stores it in that
 * activity's interstitialAd field: the ad on success, null on failure. Both outcomes are logged
 * under the activity's tag.
 */
package app.video.listeners;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.evnotec.editor.ui.activity.video.VideoAddWatermarkActivity;

public class AddWatermarkAdLoadCallback extends InterstitialAdLoadCallback {

    public final VideoAddWatermarkActivity activity;

    public AddWatermarkAdLoadCallback(VideoAddWatermarkActivity activity) {
        this.activity= activity;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        // Handle the error
        Log.i(activity.tag, loadAdError.getMessage());
        // With the field cleared, later code that reads interstitialAd finds no ad instead of a
        // stale one.
        activity.interstitialAd = null;
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
        activity.interstitialAd = interstitialAd;
        Log.i(activity.tag, "onAdLoaded");
    }
}
