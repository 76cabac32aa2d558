package app.video.listeners;

import android.util.Log;

import com.evnotec.editor.ui.activity.video.VideoMuteVideoActivity;

/**
 * Full-screen ad callbacks for the mute screen; the mute flow goes on whether the ad is dismissed
 * or fails to show.
 */
public class MuteVideoAdCallback extends e.m.b.b.a.k_2 {
    public final VideoMuteVideoActivity activity;
    public final VideoMuteVideoActivity.MuteCallback listener;

    /**
     * listener must be a MuteCompleteListener, or the casts in a() and b() throw
     * ClassCastException.
     */
    public MuteVideoAdCallback(VideoMuteVideoActivity activity, VideoMuteVideoActivity.MuteCallback listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void c() {
    }

    @Override
    public void a() {
        // Handle ad dismissed event
        Log.d("TAG", "The ad was dismissed.");
        ((MuteCompleteListener) listener).proceed(); // Continue once the ad is dismissed
    }

    /**
     * Proceeding on failure keeps the user from being stuck without a result.
     */
    @Override
    public void b(e.m.b.b.a.a adError) {
        // Handle ad failure to show
        Log.d("TAG", "The ad failed to show.");
        ((MuteCompleteListener) listener).proceed(); // Continue even on failure
    }

    @Override
    public void d() {
        // Handle ad shown event
        activity.interstitialAd = null; // The shown ad is not used again
        Log.d("TAG", "The ad was shown.");
    }
}
