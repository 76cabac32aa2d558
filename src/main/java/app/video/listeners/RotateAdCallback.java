package app.video.listeners;

import android.util.Log;

import com.evnotec.editor.ui.activity.video.VideoRotateActivity;

/**
 * Full-screen ad callbacks for the rotate screen; the flow goes on whether the ad is dismissed or
 * fails to show.
 */
public class RotateAdCallback extends e.m.b.b.a.k_2 {
    public final VideoRotateActivity activity;
    public final VideoRotateActivity.Marker listener;

    /**
     * listener must be a RotateAdListener, or the casts in a() and b() throw ClassCastException.
     */
    public RotateAdCallback(VideoRotateActivity activity, VideoRotateActivity.Marker listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void c() {
    }

    @Override
    public void a() {
        // Ad was dismissed after being shown
        Log.d("TAG", "The ad was dismissed.");
        ((RotateAdListener) this.listener).proceed();
    }

    /**
     * Proceeding on failure keeps the user from being stuck without a result.
     */
    @Override
    public void b(e.m.b.b.a.a adError) {
        // Ad failed to show
        Log.d("TAG", "The ad failed to show.");
        ((RotateAdListener) this.listener).proceed();
    }

    @Override
    public void d() {
        // Ad successfully showed
        activity.interstitialAd = null; // Set the interstitial ad reference in the activity to null
        Log.d("TAG", "The ad was shown.");
    }
}
