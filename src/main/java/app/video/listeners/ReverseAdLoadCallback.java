/*
 * Stores the outcome of loading the reverse screen's interstitial ad on that activity: the ad on
 * success, null on failure, logged under logTag either way.
 */
package app.video.listeners;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.evnotec.editor.ui.activity.video.VideoReverseVideoActivity;

public class ReverseAdLoadCallback extends InterstitialAdLoadCallback {

    public final VideoReverseVideoActivity activity;

    public ReverseAdLoadCallback(VideoReverseVideoActivity activity) {
        this.activity= activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // Handle the error
        Log.i(activity.logTag, loadAdError.getMessage());
        // A null here lets a later check of interstitialAd see that no ad is ready.
        activity.interstitialAd = null;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        activity.interstitialAd = interstitialAd;
        Log.i(activity.logTag, "onAdLoaded");
    }
}
