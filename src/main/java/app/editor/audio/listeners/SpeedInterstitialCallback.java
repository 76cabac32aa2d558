package app.editor.audio.listeners;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.AdError;
import android.util.Log;

import com.evnotec.editor.ui.activity.audio.AudioMusicSpeedChangerActivity;

/**
 * Tracks the speed changer's interstitial once it is shown. It logs dismissal and failure to show,
 * and clears the activity's ad reference after it appears.
 */
public class SpeedInterstitialCallback extends FullScreenContentCallback {
    public final AudioMusicSpeedChangerActivity activity;

    public SpeedInterstitialCallback(AudioMusicSpeedChangerActivity activity) {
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
        // Clearing the reference marks the ad as used, so code that checks for null does not show
        // the same interstitial a second time.
        activity.interstitialAd=null;
        Log.d("TAG","The ad was shown.");
    }
}
