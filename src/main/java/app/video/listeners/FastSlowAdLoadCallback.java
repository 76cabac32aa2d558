/*
 * Stores the outcome of an interstitial load on the fast/slow-motion screen. A loaded ad goes into
 * activity.interstitialAd; a failure logs the error message and clears that field.
 */
package app.video.listeners;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.evnotec.editor.ui.activity.video.VideoFastSlowMotionCreatorActivity;

public class FastSlowAdLoadCallback extends InterstitialAdLoadCallback {
    public final VideoFastSlowMotionCreatorActivity activity;

    public FastSlowAdLoadCallback(VideoFastSlowMotionCreatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        InterstitialAd interstitialAd = ad;
        activity.interstitialAd = interstitialAd;
        Log.i(activity.logTag, "onAdLoaded");
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.i(activity.logTag, loadAdError.getMessage());
        // Setting null even after an earlier success keeps an older ad out of the field;
        // InterstitialCallback also nulls it once the ad is shown.
        activity.interstitialAd = null;
    }
}
