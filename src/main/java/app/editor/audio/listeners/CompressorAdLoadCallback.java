/*
 * Receives the result of loading an interstitial ad for AudioCompressorActivity. The loaded ad is
 * put in the activity's interstitialAd field, and a failed load sets that field to null, so the
 * code that shows ads can skip the step when nothing is ready.
 */
package app.editor.audio.listeners;

import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import android.util.Log;

import com.evnotec.editor.ui.activity.audio.AudioCompressorActivity;

public class CompressorAdLoadCallback extends InterstitialAdLoadCallback {
    public final AudioCompressorActivity activity;

    public CompressorAdLoadCallback(AudioCompressorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        activity.interstitialAd = ad;
        Log.i(activity.tag, "onAdLoaded");
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        // Handle the error
        Log.i(activity.tag, adError.getMessage());
        // Setting the field to null here also discards any ad that an earlier load stored.
        activity.interstitialAd = null;
    }
}
