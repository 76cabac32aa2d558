package app.video.listeners;

import android.util.Log;

import com.evnotec.editor.ui.activity.video.VideoCutterActivity;

/**
 * Full-screen ad callbacks for the cutter; the flow goes on whether the ad is dismissed or fails
 * to show.
 */
public class CutterAdCallback extends e.m.b.b.a.k_2 {
    public final VideoCutterActivity activity;
    public final VideoCutterActivity.CutterCallback listener;

    /**
     * listener must be a CutterAdListener, or the casts in a() and b() throw ClassCastException.
     */
    public CutterAdCallback(VideoCutterActivity activity, VideoCutterActivity.CutterCallback listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void c() {
    }

    @Override
    public void a() {
        // Ad dismissed, so notify the listener
        Log.d("TAG", "The ad was dismissed.");
        ((CutterAdListener) listener).proceed();
    }

    /**
     * Proceeding on failure keeps the user from being stuck without a result.
     */
    @Override
    public void b(e.m.b.b.a.a adError) {
        // Ad failed to show, handle the failure
        Log.d("TAG", "The ad failed to show.");
        ((CutterAdListener) listener).proceed();
    }

    @Override
    public void d() {
        // Ad has been successfully shown, clear the interstitialAd reference
        activity.interstitialAd = null;
        Log.d("TAG", "The ad was shown.");
    }
}
