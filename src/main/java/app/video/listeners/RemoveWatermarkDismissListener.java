/*
 * Click handler that closes only the given dialog on the watermark-removal screen. The activity
 * argument is not stored.
 */
package app.video.listeners;

import android.app.Dialog;
import android.view.View;

import com.evnotec.editor.ui.activity.video.VideoRemoveWatermarkActivity;

public class RemoveWatermarkDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public RemoveWatermarkDismissListener(VideoRemoveWatermarkActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
