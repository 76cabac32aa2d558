/*
 * Click handler that dismisses the given dialog and then finishes the joiner activity.
 */
package app.editor.audio.listeners;

import android.app.Dialog;
import android.view.View;

import com.evnotec.editor.ui.activity.audio.AudioJoinerActivity;

public class JoinDialogCloseListener implements View.OnClickListener {
    public final AudioJoinerActivity activity;

    public final Dialog dialog;

    public JoinDialogCloseListener(AudioJoinerActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissing before finish keeps the dialog from outliving the finishing activity's
        // window.
        dialog.dismiss();
        activity.finish();
    }
}
