/*
 * Closes the dialog and then finishes the ringtone maker when the dialog's button is clicked.
 */
package app.editor.audio.listeners;

import android.app.Dialog;
import android.view.View;

import com.evnotec.editor.ui.activity.audio.AudioRingtonMakerActivity;

public class RingtoneDialogExitListener implements View.OnClickListener {
    public final AudioRingtonMakerActivity activity;
    public final Dialog dialog;

    @Override
    public void onClick(View view) {
        // Dismissing before finish keeps the dialog from outliving the activity window.
        this.dialog.dismiss();
        this.activity.finish();
    }

    public RingtoneDialogExitListener(AudioRingtonMakerActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
