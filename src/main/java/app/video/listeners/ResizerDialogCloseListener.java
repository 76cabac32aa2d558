/*
 * Click handler for a dialog on the resizer screen: it dismisses the dialog and then finishes the
 * activity.
 */
package app.video.listeners;

import android.app.Dialog;
import android.view.View;

import com.evnotec.editor.ui.activity.video.VideoResizerActivity;

public class ResizerDialogCloseListener implements View.OnClickListener {

    private final VideoResizerActivity activity;
    private final Dialog dialog;

    public ResizerDialogCloseListener(VideoResizerActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed before finish, so it does not outlive the activity's window.
        dialog.dismiss();
        activity.finish();
    }
}
