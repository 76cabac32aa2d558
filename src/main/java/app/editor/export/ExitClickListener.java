package app.editor.export;

import android.app.Dialog;
import android.view.View;

import com.evnotec.editor.editor.GlitchArtVideoPhoto_MainActivity;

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
        // Nulling videoPlayer at the end means a repeat click skips this block instead of calling
        // the old player again.
        if (current.videoPlayer != null) {
            current.videoView.onPause();
            current.videoPlayer.b0(false);
            current.videoPlayer.Q();
            current.videoPlayer = null;
        }

        activity.onBackPressed();

        // The callback is attached before d(current) runs, so its d() can clear rewardedAd later.
        if (current.rewardedAd != null) {
            AdDismissCallback callback = new AdDismissCallback(current);
            e.m.b.b.a.a0.a rewardedAd = current.rewardedAd;
            rewardedAd.b(callback);
            current.rewardedAd.d(current);
        }

        dialog.dismiss();

    }

}
