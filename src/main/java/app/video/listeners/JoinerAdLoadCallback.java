/*
 * Records the result of loading the joiner screen's interstitial. A loaded ad is stored in
 * activity.interstitialAd; a failure logs its message under activity.tag and sets the field to
 * null.
 */
package app.video.listeners;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import android.util.Log;

import com.evnotec.editor.ui.activity.video.VideoJoinerActivity;

public class JoinerAdLoadCallback extends InterstitialAdLoadCallback {
    public final VideoJoinerActivity activity;

    public JoinerAdLoadCallback(VideoJoinerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.i(activity.tag, loadAdError.getMessage());
        // This runs even if an earlier load succeeded, so a failed reload leaves no older ad in
        // place.
        activity.interstitialAd = null;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        activity.interstitialAd = interstitialAd;
        Log.i(activity.tag, "onAdLoaded");
    }
}
