/*
 * Click handler that only closes the dialog passed in; the stitch image creator activity stays
 * open and its selections are not touched.
 */
package app.photo.listeners;

import android.app.Dialog;
import android.view.View;

import com.evnotec.editor.ui.activity.photo.PhotoStitchImageCreatorActivity;

public class StitchImageDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public StitchImageDismissListener(PhotoStitchImageCreatorActivity photoStichImageCreatorActivity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }

}
