package app.video.listeners;

import android.util.Log;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import com.evnotec.editor.ui.activity.video.VideoRotateActivity;

/**
 * Full-screen ad callbacks for the rotate screen; the flow goes on whether the ad is dismissed or
 * fails to show.
 */
public class RotateAdCallback extends FullScreenContentCallback {
    public final VideoRotateActivity activity;
    public final VideoRotateActivity.Marker listener;

    public RotateAdCallback(VideoRotateActivity activity, VideoRotateActivity.Marker listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onAdImpression() {
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Ad was dismissed after being shown
        Log.d("TAG", "The ad was dismissed.");
        this.listener.onComplete();
    }

    /**
     * Proceeding on failure keeps the user from being stuck without a result.
     */
    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Ad failed to show
        Log.d("TAG", "The ad failed to show.");
        this.listener.onComplete();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Ad successfully showed
        activity.interstitialAd = null; // Set the interstitial ad reference in the activity to null
        Log.d("TAG", "The ad was shown.");
    }
}
