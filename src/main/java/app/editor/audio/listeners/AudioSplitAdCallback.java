package app.editor.audio.listeners;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.AdError;
import android.util.Log;

import com.evnotec.editor.ui.activity.audio.AudioSplitActivity;

/**
 * Full-screen callbacks for the split screen's ad. Only d() changes state; the other methods just
 * log or do nothing.
 */
public class AudioSplitAdCallback extends FullScreenContentCallback {
    public final AudioSplitActivity activity;

    public AudioSplitAdCallback(AudioSplitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Called when fullscreen content is shown.
        // Make sure to set your reference to null so you don't
        // show it a second time.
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
        // After a failed show, interstitialAd stays set.
        Log.d("TAG", "The ad failed to show.");
    }

    @Override
    public void onAdImpression() {

    }
}
