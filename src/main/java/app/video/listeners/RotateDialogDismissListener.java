/*
 * Click handler that only dismisses the given dialog and leaves the rotate screen open. The
 * activity argument is accepted but not stored.
 */
package app.video.listeners;

import android.app.Dialog;
import android.view.View;

import com.evnotec.editor.ui.activity.video.VideoRotateActivity;

public class RotateDialogDismissListener implements View.OnClickListener{

    private final Dialog dialog;

    public RotateDialogDismissListener(VideoRotateActivity activity, Dialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
