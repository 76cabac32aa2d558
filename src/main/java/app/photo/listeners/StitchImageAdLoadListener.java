package app.photo.listeners;

import android.util.Log;

import com.evnotec.editor.ui.activity.photo.PhotoStitchImageCreatorActivity;

/**
 * Keeps activity.interstitialAd matching the last result: cleared to null in a, set to the
 * received object in b.
 */
public class StitchImageAdLoadListener extends e.m.b.b.a.a0.b_2 {
    public final PhotoStitchImageCreatorActivity activity;

    public StitchImageAdLoadListener(PhotoStitchImageCreatorActivity photoStichImageCreatorActivity) {
        this.activity = photoStichImageCreatorActivity;
    }

    @Override
    public void a(e.m.b.b.a.l_2 loadAdError) {
        Log.i(activity.tag, loadAdError.b);
        activity.interstitialAd = null;
    }

    @Override
    public void b(Object obj) {
        activity.interstitialAd = (e.m.b.b.a.a0.a) obj;
        Log.i(activity.tag, "onAdLoaded");
    }
}
