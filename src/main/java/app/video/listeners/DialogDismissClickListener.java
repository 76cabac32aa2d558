/*
 * Click handler that only dismisses the given dialog and leaves the speed-change screen open. The
 * activity passed to the constructor is not kept.
 */
package app.video.listeners;

import android.app.Dialog;
import android.view.View;

import com.evnotec.editor.ui.activity.video.VideoFastSlowMotionCreatorActivity;

public class DialogDismissClickListener implements View.OnClickListener {
    public final Dialog mdialog;

    public DialogDismissClickListener(VideoFastSlowMotionCreatorActivity videoFastSlowMotionCreateActivity, Dialog dialog) {
        this.mdialog = dialog;
    }

    @Override
    public void onClick(View v) {
        mdialog.dismiss();
    }
}
