/*
 * Receives the result of an interstitial load for the cropper screen. On success it stores the ad
 * in the activity's interstitialAd field. On failure it logs the error message and sets the field
 * to null.
 */
package app.video.listeners;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.evnotec.editor.ui.activity.video.VideoCropperActivity;

public class VideoCropperAdLoadListener extends InterstitialAdLoadCallback {

    public final VideoCropperActivity activity;

    public VideoCropperAdLoadListener(VideoCropperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        this.activity.interstitialAd = interstitialAd;
        Log.i(this.activity.tag, "onAdLoaded");
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.i(this.activity.tag, loadAdError.getMessage());
        // Nulling the field drops any ad left over from an earlier load.
        activity.interstitialAd = null;
    }
}
