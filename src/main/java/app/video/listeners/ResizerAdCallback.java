package app.video.listeners;

import android.util.Log;

import com.evnotec.editor.ui.activity.video.VideoResizerActivity;

/**
 * Full-screen ad callbacks for the resizer; the flow goes on whether the ad is dismissed or fails
 * to show.
 */
public class ResizerAdCallback extends e.m.b.b.a.k_2 {
    public final VideoResizerActivity activity;
    public final VideoResizerActivity.ResizeListener listener;

    /**
     * listener must be a ResizerPreviewCallback, or the casts in a() and b() throw
     * ClassCastException.
     */
    public ResizerAdCallback(VideoResizerActivity activity, VideoResizerActivity.ResizeListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void c() {
    }

    @Override
    public void a() {
        // Log when the ad is dismissed and notify the listener
        Log.d("TAG", "The ad was dismissed.");
        ((ResizerPreviewCallback) listener).proceed();
    }

    /**
     * Proceeding on failure keeps the user from being stuck without a result.
     */
    @Override
    public void b(e.m.b.b.a.a adError) {
        // Log when the ad fails to show and notify the listener
        Log.d("TAG", "The ad failed to show.");
        ((ResizerPreviewCallback) listener).proceed();
    }

    @Override
    public void d() {
        // Set the interstitial ad to null once it has been shown
        activity.interstitialAd = null;
        // Log when the ad is successfully shown
        Log.d("TAG", "The ad was shown.");
    }
}
