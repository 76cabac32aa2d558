/*
 * Routes full-screen events of the fast/slow-motion interstitial. Dismissal and a failure to show
 * both call the marker's onAdFinished, so the flow continues either way. A shown ad clears
 * activity.interstitialAd so the same ad is not shown twice.
 */
package app.video.listeners;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import com.evnotec.editor.ui.activity.video.VideoFastSlowMotionCreatorActivity;

public class InterstitialCallback extends FullScreenContentCallback {
    public final VideoFastSlowMotionCreatorActivity activity;
    public final VideoFastSlowMotionCreatorActivity.VideoFastSlowMarker callback;

    public InterstitialCallback(VideoFastSlowMotionCreatorActivity activity, VideoFastSlowMotionCreatorActivity.VideoFastSlowMarker callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d("TAG", "The ad was dismissed.");
        callback.onAdFinished();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d("TAG", "The ad failed to show.");
        callback.onAdFinished();
    }

    @Override
    public void onAdImpression() {
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // The reference is cleared when the ad appears, not when it is dismissed, so it is already
        // null while the ad is on screen.
        activity.interstitialAd = null;
        Log.d("TAG", "The ad was shown.");
    }
}
