/*
 * Click handler that closes the given dialog and then finishes the slideshow creator activity,
 * leaving the screen.
 */
package app.photo.listeners;

import android.app.Dialog;
import android.view.View;

import com.evnotec.editor.ui.activity.photo.PhotoSlideShowCreatorActivity;

public class SlideShowExitListener implements View.OnClickListener {
    public final PhotoSlideShowCreatorActivity activity;
    public final Dialog dialog;

    public SlideShowExitListener(PhotoSlideShowCreatorActivity photoStichImageCreatorActivity, Dialog dialog) {
        this.activity = photoStichImageCreatorActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Dismissing first keeps the dialog from outliving the activity's window.
        dialog.dismiss();
        activity.finish();
    }

}
