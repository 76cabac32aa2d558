/*
 * One click closes the given dialog and then ends the compress screen.
 */
package app.video.listeners;

import android.app.Dialog;
import android.view.View;

import com.evnotec.editor.ui.activity.video.VideoCompreessActivity;

public class CompressDismissFinishClickListener implements View.OnClickListener {
    public final VideoCompreessActivity activity;
    public final Dialog dialog;

    public CompressDismissFinishClickListener(VideoCompreessActivity activity, Dialog dialog) {
        this.activity= activity;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before finish so it does not outlive the screen that shows it.
        dialog.dismiss();
        activity.finish();
    }
}
