/*
 * Click handler that only dismisses the given dialog and leaves the mixer activity running.
 */
package app.editor.audio.listeners;

import android.app.Dialog;
import android.view.View;

import com.evnotec.editor.ui.activity.audio.AudioMusicMixerActivity;

public class MixerDialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;


    /**
     * The activity argument is accepted but not stored; only the dialog is kept.
     */
    public MixerDialogDismissListener(AudioMusicMixerActivity audioMusicMixerActivity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
