package app.video.listeners;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import com.evnotec.editor.ui.activity.video.VideoResizerActivity;

/**
 * Full-screen ad callbacks for the resizer; the flow goes on whether the ad is dismissed or fails
 * to show.
 */
public class ResizerAdCallback extends FullScreenContentCallback {
    public final VideoResizerActivity activity;
    public final VideoResizerActivity.ResizeListener listener;

    public ResizerAdCallback(VideoResizerActivity activity, VideoResizerActivity.ResizeListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onAdImpression() {
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Log when the ad is dismissed and notify the listener
        Log.d("TAG", "The ad was dismissed.");
        listener.onComplete();
    }

    /**
     * Proceeding on failure keeps the user from being stuck without a result.
     */
    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Log when the ad fails to show and notify the listener
        Log.d("TAG", "The ad failed to show.");
        listener.onComplete();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Set the interstitial ad to null once it has been shown
        activity.interstitialAd = null;
        // Log when the ad is successfully shown
        Log.d("TAG", "The ad was shown.");
    }
}
