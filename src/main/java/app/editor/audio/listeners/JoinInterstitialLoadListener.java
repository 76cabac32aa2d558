/*
 * Receives the result of loading the joiner's interstitial. It stores the ad on the activity when
 * the load succeeds and clears it when the load fails, logging either way under the activity's ads
 * tag.
 */
package app.editor.audio.listeners;

import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import android.util.Log;

import com.evnotec.editor.ui.activity.audio.AudioJoinerActivity;

public class JoinInterstitialLoadListener extends InterstitialAdLoadCallback {
    public final AudioJoinerActivity activity;

    public JoinInterstitialLoadListener(AudioJoinerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        Log.i(activity.adsLogTag, adError.getMessage());
        // A null ad makes the completion handler skip showing and log that the ad was not ready.
        activity.interstitialAd=null;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        // The completion handler shows this stored instance after a successful join.
        activity.interstitialAd=interstitialAd;
        Log.i(activity.adsLogTag,"onAdLoaded");
    }
}
