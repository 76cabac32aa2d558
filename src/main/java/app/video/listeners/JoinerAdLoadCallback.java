package app.video.listeners;

import android.util.Log;

import com.evnotec.editor.ui.activity.video.VideoJoinerActivity;

/**
 * Ad load callback for the joiner screen; it keeps the activity's interstitialAd field matched to
 * the latest load result.
 */
public class JoinerAdLoadCallback extends e.m.b.b.a.a0.b_2 {
    public final VideoJoinerActivity activity;

    public JoinerAdLoadCallback(VideoJoinerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(e.m.b.b.a.l_2 loadAdError) {
        Log.i(activity.logTag, loadAdError.b);
        // Clearing on failure leaves interstitialAd null, so no ad from an earlier load is kept.
        activity.interstitialAd = null;
    }

    @Override
    public void b(Object ad) {
        e.m.b.b.a.a0.a interstitialAd = (e.m.b.b.a.a0.a) ad;
        activity.interstitialAd = interstitialAd;
        Log.i(activity.logTag, "onAdLoaded");
    }
}
