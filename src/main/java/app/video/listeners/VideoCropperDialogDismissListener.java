package app.video.listeners;

import android.app.Dialog;
import android.view.View;

import com.evnotec.editor.ui.activity.video.VideoCropperActivity;

/**
 * Dismisses the dialog it was built with whenever the bound view is clicked.
 */
public class VideoCropperDialogDismissListener implements View.OnClickListener {

    public final Dialog dialog;

    public VideoCropperDialogDismissListener(VideoCropperActivity activity, Dialog build) {
        this.dialog = build;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
