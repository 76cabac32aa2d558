/*
 * Clears the activity's interstitialAd once the full-screen ad is shown, so ExitClickListener's
 * null check skips that ad afterwards. A failed show and a dismissal leave the field as it is.
 */
package app.editor.export;

import com.evnotec.editor.editor.GlitchArtVideoPhoto_MainActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class AdDismissCallback extends FullScreenContentCallback {

    public final GlitchArtVideoPhoto_MainActivity activity;

    public AdDismissCallback(GlitchArtVideoPhoto_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError s) {

    }

    @Override
    public void onAdDismissedFullScreenContent() {

    }

    @Override
    public void onAdShowedFullScreenContent() {
        activity.interstitialAd = null;
    }
}
