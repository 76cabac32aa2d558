/*
 * Closes the given dialog and then finishes the watermark-removal activity, so one click leaves
 * the screen entirely.
 */
package app.video.listeners;

import android.app.Dialog;
import android.view.View;

import com.evnotec.editor.ui.activity.video.VideoRemoveWatermarkActivity;

public class DismissClickListener implements android.view.View.OnClickListener {
    public final Dialog dialog;
    public final VideoRemoveWatermarkActivity activity;

    public DismissClickListener(VideoRemoveWatermarkActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before finish so it is not left attached to a finishing
        // activity.
        dialog.dismiss();
        activity.finish();
    }
}
