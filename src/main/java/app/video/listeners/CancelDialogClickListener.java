/*
 * Click handler for a dialog's cancel button: on click it dismisses the dialog given to the
 * constructor and does nothing else.
 */
package app.video.listeners;

import android.app.Dialog;
import android.view.View;

import com.evnotec.editor.ui.activity.video.VideoPreviewActivity;

// Listener to cancel dialog
public class CancelDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public CancelDialogClickListener(VideoPreviewActivity videoPreviewActivity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
