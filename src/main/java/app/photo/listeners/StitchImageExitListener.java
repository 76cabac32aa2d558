/*
 * Closes the given dialog and then finishes the stitch image creator activity when clicked.
 */
package app.photo.listeners;

import android.app.Dialog;
import android.view.View;

import com.evnotec.editor.ui.activity.photo.PhotoStitchImageCreatorActivity;

public class StitchImageExitListener implements View.OnClickListener {
    public final PhotoStitchImageCreatorActivity activity;
    public final Dialog dialog;

    public StitchImageExitListener(PhotoStitchImageCreatorActivity photoStichImageCreatorActivity, Dialog dialog) {
        this.activity = photoStichImageCreatorActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed before finish so it does not outlive the activity's window.
        dialog.dismiss();
        activity.finish();
    }

}
