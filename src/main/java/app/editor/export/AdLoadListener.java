package app.editor.export;

import com.evnotec.editor.editor.GlitchArtVideoPhoto_MainActivity;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Keeps the activity's interstitialAd in step with the last load: set on success, null on failure.
 */
public class AdLoadListener extends InterstitialAdLoadCallback {

    public final GlitchArtVideoPhoto_MainActivity activity;

    public AdLoadListener(GlitchArtVideoPhoto_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        activity.interstitialAd = null;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        activity.interstitialAd = ad;
    }
}
