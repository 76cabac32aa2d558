package app.video.listeners;

import android.util.Log;

import com.evnotec.editor.ui.activity.video.VideoCutterActivity;

/**
 * Keeps activity.interstitialAd set to the last loaded ad, or null after a failed load.
 */
public class CutterAdLoaderCallback extends e.m.b.b.a.a0.b_2 {
    public final VideoCutterActivity activity;

    public CutterAdLoaderCallback(VideoCutterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(e.m.b.b.a.l_2 loadAdError) {
        // Log the error message when the ad fails to load
        Log.i(activity.logTag, loadAdError.b);
        activity.interstitialAd = null; // Reset ad reference in case of failure
    }

    @Override
    public void b(Object ad) {
        // The loaded object must be of this type, or the cast throws ClassCastException.
        e.m.b.b.a.a0.a staticInterstitialAd = (e.m.b.b.a.a0.a) ad;

        activity.interstitialAd = staticInterstitialAd; // Assign the loaded ad to the activity variable

        // Log a success message once the ad is successfully loaded
        Log.i(activity.logTag, "onAdLoaded");
    }
}
