/*
 * Click handler for a dialog on the rotate screen: it dismisses the dialog and then finishes the
 * activity.
 */
package app.video.listeners;

import android.app.Dialog;
import android.view.View;

import com.evnotec.editor.ui.activity.video.VideoRotateActivity;

public class RotateDialogCloseListener implements View.OnClickListener{

    private final VideoRotateActivity activity;
    private final Dialog dialog;

    public RotateDialogCloseListener(VideoRotateActivity activity, Dialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        // The dialog is dismissed before finish, so it does not outlive the activity's window.
        dialog.dismiss();
        activity.finish();
    }
}
