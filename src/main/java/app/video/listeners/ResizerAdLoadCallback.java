/*
 * Receives the result of loading the resizer screen's interstitial ad. A successful load stores
 * the ad in activity.interstitialAd. A failure logs the message and sets that field to null.
 */
package app.video.listeners;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.evnotec.editor.ui.activity.video.VideoResizerActivity;

public class ResizerAdLoadCallback extends InterstitialAdLoadCallback {

    private final VideoResizerActivity activity;

    public ResizerAdLoadCallback(VideoResizerActivity activity){
        this.activity = activity;
    }


    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        activity.interstitialAd = interstitialAd;
        Log.i(activity.logTag, "onAdLoaded");
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        // Handle the error
        Log.i(activity.logTag, adError.getMessage());
        // Setting the field to null discards an ad from any earlier load, so nothing outdated
        // remains after a failure.
        activity.interstitialAd = null;
    }

}
