package app.editor.audio.listeners;

import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import android.util.Log;

import com.evnotec.editor.ui.activity.audio.AudioMusicSpeedChangerActivity;

/**
 * Receives the result of loading the speed changer's interstitial. It stores the ad on the
 * activity when the load succeeds and clears it when the load fails, logging under the activity's
 * logTag.
 */
public class SpeedInterstitialLoadListener extends InterstitialAdLoadCallback {
    public final AudioMusicSpeedChangerActivity activity;

    public SpeedInterstitialLoadListener(AudioMusicSpeedChangerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        Log.i(activity.logTag, adError.getMessage());
        // Leaving null here means later code finds no ad to show.
        activity.interstitialAd=null;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        activity.interstitialAd=interstitialAd;
        Log.i(activity.logTag,"onAdLoaded");
    }
}
