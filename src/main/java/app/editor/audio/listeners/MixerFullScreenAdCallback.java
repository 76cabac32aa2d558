/*
 * Follows the full-screen lifecycle of an interstitial ad on the mixer screen. Dismissal and
 * failure to show are only logged. Once the ad has been shown, the activity's interstitialAd field
 * is cleared so it holds no reference to an ad that was already displayed.
 */
package app.editor.audio.listeners;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.evnotec.editor.ui.activity.audio.AudioMusicMixerActivity;

public class MixerFullScreenAdCallback extends FullScreenContentCallback{

    public final AudioMusicMixerActivity activity;

    public MixerFullScreenAdCallback(AudioMusicMixerActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d("TAG", "The ad was dismissed.");
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d("TAG", "The ad failed to show.");
    }

    @Override
    public void onAdImpression() {


    }

    @Override
    public void onAdShowedFullScreenContent() {
        // The field is cleared on show rather than on dismissal, so it is already null while the
        // ad is still on screen.
        activity.interstitialAd = null;
        Log.d("TAG", "The ad was shown.");
    }
}
