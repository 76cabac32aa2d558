package app.video.listeners;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.evnotec.editor.ui.activity.video.VideoCutterActivity;

/**
 * Keeps activity.interstitialAd set to the last loaded ad, or null after a failed load.
 */
public class CutterAdLoaderCallback extends InterstitialAdLoadCallback {
    public final VideoCutterActivity activity;

    public CutterAdLoaderCallback(VideoCutterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        // Log the error message when the ad fails to load
        Log.i(activity.logTag, loadAdError.getMessage());
        activity.interstitialAd = null; // Reset ad reference in case of failure
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd staticInterstitialAd) {

        activity.interstitialAd = staticInterstitialAd; // Assign the loaded ad to the activity variable

        // Log a success message once the ad is successfully loaded
        Log.i(activity.logTag, "onAdLoaded");
    }
}
