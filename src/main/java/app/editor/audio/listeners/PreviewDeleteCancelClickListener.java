/*
 * Closes the delete confirmation dialog when "No" is clicked. The preview activity argument is not
 * kept, so nothing is deleted.
 */
package app.editor.audio.listeners;

import android.app.Dialog;
import android.view.View;

import com.evnotec.editor.ui.activity.audio.AudioPreviewActivity;

public class PreviewDeleteCancelClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public PreviewDeleteCancelClickListener(AudioPreviewActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
