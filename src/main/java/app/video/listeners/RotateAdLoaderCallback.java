package app.video.listeners;

import android.util.Log;

import com.evnotec.editor.ui.activity.video.VideoRotateActivity;

/**
 * Keeps activity.interstitialAd set to the last loaded ad, or null after a failed load.
 */
public class RotateAdLoaderCallback extends e.m.b.b.a.a0.b_2 {
    public final VideoRotateActivity activity;

    public RotateAdLoaderCallback(VideoRotateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(e.m.b.b.a.l_2 adError) {
        // Log the error message when the ad fails to load
        Log.i(activity.tag, adError.b);
        // Set the interstitialAd in the activity to null
        activity.interstitialAd = null;
    }

    @Override
    public void b(Object ad) {
        // The loaded object must be of this type, or the cast throws ClassCastException.
        e.m.b.b.a.a0.a interstitialAd = (e.m.b.b.a.a0.a) ad;
        // Set the loaded interstitial ad in the activity
        activity.interstitialAd = interstitialAd;
        // Log that the ad has been successfully loaded
        Log.i(activity.tag, "onAdLoaded");
    }
}
