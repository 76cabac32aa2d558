/*
 * Receives the outcome of loading an interstitial ad for the mixer screen and writes it into that
 * activity's interstitialAd field. A successful load stores the ad there, and a failed load logs
 * the message and clears the field.
 */
package app.editor.audio.listeners;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.evnotec.editor.ui.activity.audio.AudioMusicMixerActivity;

public class MixerAdLoadCallback extends InterstitialAdLoadCallback{

    public final AudioMusicMixerActivity activity;



    public MixerAdLoadCallback(AudioMusicMixerActivity activity) {
        this.activity = activity;
    }





    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {

        activity.interstitialAd = interstitialAd;
        Log.i(activity.logTag, "onAdLoaded");

    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.i(activity.logTag,loadAdError.getMessage());
        // Clearing to null on failure leaves the activity holding no ad, rather than one stored by
        // an earlier load.
        activity.interstitialAd = null;




    }
}
