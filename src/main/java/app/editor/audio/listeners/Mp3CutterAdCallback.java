/*
 * Tracks the full-screen lifecycle of the interstitial that is shown after an MP3 cut. It clears
 * the activity's ad reference once the ad appears, and for the other events it only logs them.
 */
package app.editor.audio.listeners;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.AdError;
import android.util.Log;

import com.evnotec.editor.ui.activity.audio.AudioMp3CutterActivity;

public class Mp3CutterAdCallback extends FullScreenContentCallback {
    public final AudioMp3CutterActivity activity;

    public Mp3CutterAdCallback(AudioMp3CutterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // An interstitial ad object is meant to be shown once, so setting the field to null stops
        // later code from showing the same ad again.
        activity.interstitialAd = null;
        Log.d("TAG", "The ad was shown.");
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Called when ad is dismissed.
        Log.d("TAG", "The ad was dismissed.");
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d("TAG", "The ad failed to show.");
    }

    /**
     * Impressions need no handling here.
     */
    @Override
    public void onAdImpression() {

    }
}
