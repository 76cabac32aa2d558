/*
 * Tracks the joiner's interstitial once it is shown. It logs dismissal and failure to show, and
 * clears the activity's ad reference after it appears.
 */
package app.editor.audio.listeners;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.AdError;
import android.util.Log;

import com.evnotec.editor.ui.activity.audio.AudioJoinerActivity;

public class JoinInterstitialCallback extends FullScreenContentCallback {
    public final AudioJoinerActivity activity;

    public JoinInterstitialCallback(AudioJoinerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d("TAG","The ad was dismissed.");
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        Log.d("TAG", "The ad failed to show.");
    }

    @Override
    public void onAdImpression() {

    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Clearing the reference makes the completion handler's null check treat the ad as not
        // ready, so the same interstitial is not shown again.
        activity.interstitialAd=null;
        Log.d("TAG","The ad was shown.");
    }
}
