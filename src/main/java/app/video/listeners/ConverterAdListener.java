/*
 * Receives the outcome of loading a converter interstitial ad. On success the ad is stored in the
 * activity's interstitialAd field. On failure the message is logged and the field is set to null,
 * so a null check tells whether an ad can be shown.
 */
package app.video.listeners;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import android.util.Log;

import com.evnotec.editor.ui.activity.video.VideoConverterActivity;

public class ConverterAdListener extends InterstitialAdLoadCallback {
    public final VideoConverterActivity converterActivity;

    public ConverterAdListener(VideoConverterActivity mainActivity) {
        converterActivity = mainActivity;
    }


    @Override
    public void onAdLoaded(InterstitialAd o) {
        converterActivity.interstitialAd = o;
        Log.i(converterActivity.tag, "onAdLoaded");
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.i(converterActivity.tag, loadAdError.getMessage());
        // Set to null on failure, so an ad kept from an earlier successful load is dropped as
        // well.
        converterActivity.interstitialAd = null;
    }
}
