/*
 * Click handler for a dialog on the joiner screen that dismisses the dialog and then finishes the
 * activity.
 */
package app.video.listeners;

import android.app.Dialog;
import android.view.View;

import com.evnotec.editor.ui.activity.video.VideoJoinerActivity;

public class JoinerDialogCloseListener implements View.OnClickListener {
    public final Dialog dialog;
    public final VideoJoinerActivity activity;

    public JoinerDialogCloseListener(VideoJoinerActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismiss comes first, so the dialog is closed before its activity ends.
        dialog.dismiss();
        activity.finish();
    }
}
