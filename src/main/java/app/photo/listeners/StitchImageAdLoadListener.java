/*
 * Interstitial load callback for the stitch image creator. Each outcome is logged under the
 * activity's tag and stored on the activity, where a null interstitialAd means there is no ad to
 * show.
 */
package app.photo.listeners;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import android.util.Log;

import com.evnotec.editor.ui.activity.photo.PhotoStitchImageCreatorActivity;

/**
 * Keeps activity.interstitialAd matching the last result: cleared to null in onAdFailedToLoad, set to the
 * received ad in onAdLoaded.
 */
public class StitchImageAdLoadListener extends InterstitialAdLoadCallback {
    public final PhotoStitchImageCreatorActivity activity;

    public StitchImageAdLoadListener(PhotoStitchImageCreatorActivity photoStichImageCreatorActivity) {
        this.activity = photoStichImageCreatorActivity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // A failure is only logged at info level; nothing is retried here.
        Log.i(activity.tag, loadAdError.getMessage());
        activity.interstitialAd = null;
    }

    @Override
    public void onAdLoaded(InterstitialAd obj) {
        activity.interstitialAd = obj;
        Log.i(activity.tag, "onAdLoaded");
    }
}
