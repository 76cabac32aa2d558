/*
 * Click handler that dismisses the given dialog and then finishes the blank-audio creator
 * activity.
 */
package app.editor.audio.listeners;

import android.app.Dialog;
import android.view.View;

import com.evnotec.editor.ui.activity.audio.AudioBlankAudioCreatorActivity;

public class BlankDialogCloseListener implements View.OnClickListener {
    public final AudioBlankAudioCreatorActivity activity;

    public final Dialog dialog;

    public BlankDialogCloseListener(AudioBlankAudioCreatorActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissing before finish keeps the dialog from outliving the window of the finishing
        // activity.
        dialog.dismiss();
        activity.finish();
    }
}
