package app.video.listeners;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import com.evnotec.editor.ui.activity.video.VideoMuteVideoActivity;

/**
 * Full-screen ad callbacks for the mute screen; the mute flow goes on whether the ad is dismissed
 * or fails to show.
 */
public class MuteVideoAdCallback extends FullScreenContentCallback {
    public final VideoMuteVideoActivity activity;
    public final VideoMuteVideoActivity.MuteCompleteCallback listener;

    public MuteVideoAdCallback(VideoMuteVideoActivity activity, VideoMuteVideoActivity.MuteCompleteCallback listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onAdImpression() {
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Handle ad dismissed event
        Log.d("TAG", "The ad was dismissed.");
        listener.onComplete(); // Continue once the ad is dismissed
    }

    /**
     * Proceeding on failure keeps the user from being stuck without a result.
     */
    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Handle ad failure to show
        Log.d("TAG", "The ad failed to show.");
        listener.onComplete(); // Continue even on failure
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Handle ad shown event
        activity.interstitialAd = null; // The shown ad is not used again
        Log.d("TAG", "The ad was shown.");
    }
}
