package app.video.listeners;

import android.util.Log;

import com.evnotec.editor.ui.activity.video.VideoFastSlowMotionCreatorActivity;

/**
 * Ad load callback for the fast/slow-motion screen; it keeps the activity's interstitialAd field
 * matched to the latest load result.
 */
public class FastSlowAdLoadCallback extends e.m.b.b.a.a0.b_2 {
    public final VideoFastSlowMotionCreatorActivity activity;

    public FastSlowAdLoadCallback(VideoFastSlowMotionCreatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(Object ad) {
        e.m.b.b.a.a0.a interstitialAd = (e.m.b.b.a.a0.a) ad;
        activity.interstitialAd = interstitialAd;
        Log.i(activity.logTag, "onAdLoaded");
    }

    @Override
    public void a(e.m.b.b.a.l_2 loadAdError) {
        Log.i(activity.logTag, loadAdError.b);
        // Clearing on failure leaves interstitialAd null, so no ad from an earlier load is kept.
        activity.interstitialAd = null;
    }
}
