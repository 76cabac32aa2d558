/*
 * Handles the exit button. It marks the custom panel open, stops and releases any live video
 * player, and runs the activity's back handling. It then shows a loaded interstitial ad if there
 * is one, and finally closes the dialog.
 */
package app.editor.export;

import android.app.Dialog;
import android.view.View;

import com.evnotec.editor.editor.GlitchArtVideoPhoto_MainActivity;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public class ExitClickListener implements View.OnClickListener {

    public final GlitchArtVideoPhoto_MainActivity activity;
    public final Dialog dialog;

    public ExitClickListener(GlitchArtVideoPhoto_MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View view) {

        GlitchArtVideoPhoto_MainActivity current = activity;
        current.isCustomPanelOpen = true;
        if (current.videoPlayer != null) {
            current.videoView.onPause();
            current.videoPlayer.stop(false);
            current.videoPlayer.release();
            // Nulling the field after release keeps later null checks from reaching a released
            // player.
            current.videoPlayer = null;
        }

        // Back handling runs before the ad is shown, so the ad appears after the activity has
        // started to leave.
        activity.onBackPressed();

        // The callback is attached before show(current) runs, so it can clear interstitialAd later.
        if (current.interstitialAd != null) {
            AdDismissCallback callback = new AdDismissCallback(current);
            InterstitialAd ad = current.interstitialAd;
            ad.setFullScreenContentCallback(callback);
            current.interstitialAd.show(current);
        }

        // The dialog is dismissed last, whether or not an ad was shown.
        dialog.dismiss();

    }

}
