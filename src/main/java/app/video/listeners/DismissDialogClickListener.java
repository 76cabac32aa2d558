/*
 * Click handler on the watermark screen: it dismisses the dialog given to its constructor, and the
 * activity argument is not stored.
 */
package app.video.listeners;

import android.app.Dialog;
import android.view.View;

import com.evnotec.editor.ui.activity.video.VideoAddWatermarkActivity;

// Listener to dismiss watermark dialog
public class DismissDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogClickListener(VideoAddWatermarkActivity addWatermarkActivity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
