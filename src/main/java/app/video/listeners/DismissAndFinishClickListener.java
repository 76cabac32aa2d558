/*
 * Click handler that dismisses the given dialog and then finishes the watermark activity, so one
 * tap closes both.
 */
package app.video.listeners;

import android.app.Dialog;
import android.view.View;

import com.evnotec.editor.ui.activity.video.VideoAddWatermarkActivity;

// Listener to cancel dialog and finish activity
public class DismissAndFinishClickListener implements View.OnClickListener {
    public final VideoAddWatermarkActivity activity;
    public final Dialog dialog;

    public DismissAndFinishClickListener(VideoAddWatermarkActivity videoAddWatermarkActivity, Dialog dialog) {
        this.activity = videoAddWatermarkActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        this.activity.finish();
    }
}
