/*
 * Click handler for a dialog button that closes the dialog and then finishes the mixer activity.
 */
package app.editor.audio.listeners;

import android.app.Dialog;
import android.view.View;

import com.evnotec.editor.ui.activity.audio.AudioMusicMixerActivity;

public class MixerDialogCloseListener implements View.OnClickListener {
    public final AudioMusicMixerActivity activity;
    public final Dialog dialog;

    public MixerDialogCloseListener(AudioMusicMixerActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first so it is not left attached to the finishing activity's
        // window.
        dialog.dismiss();
        activity.finish();
    }
}
