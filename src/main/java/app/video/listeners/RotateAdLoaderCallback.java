package app.video.listeners;

import android.util.Log;
import androidx.annotation.NonNull;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.evnotec.editor.ui.activity.video.VideoRotateActivity;

/**
 * Keeps activity.interstitialAd set to the last loaded ad, or null after a failed load.
 */
public class RotateAdLoaderCallback extends InterstitialAdLoadCallback {
    public final VideoRotateActivity activity;

    public RotateAdLoaderCallback(VideoRotateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
        // Log the error message when the ad fails to load
        Log.i(activity.tag, adError.getMessage());
        // Set the interstitialAd in the activity to null
        activity.interstitialAd = null;
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
        // Set the loaded interstitial ad in the activity
        activity.interstitialAd = interstitialAd;
        // Log that the ad has been successfully loaded
        Log.i(activity.tag, "onAdLoaded");
    }
}
