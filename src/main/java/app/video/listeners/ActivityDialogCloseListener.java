/*
 * Click handler for a dialog on the speed-change screen that closes the dialog and then ends the
 * whole activity.
 */
package app.video.listeners;

import android.app.Dialog;
import android.view.View;

import com.evnotec.editor.ui.activity.video.VideoFastSlowMotionCreatorActivity;

public class ActivityDialogCloseListener implements View.OnClickListener {
    public final Dialog dialog;
    public final VideoFastSlowMotionCreatorActivity activity;

    public ActivityDialogCloseListener(VideoFastSlowMotionCreatorActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissing first means the dialog is no longer showing when the activity finishes.
        dialog.dismiss();
        activity.finish();
    }
}
