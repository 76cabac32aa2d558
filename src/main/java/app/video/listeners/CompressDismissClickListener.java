/*
 * Click handler that only dismisses the dialog given at construction, leaving the compress screen
 * open.
 */
package app.video.listeners;

import android.app.Dialog;
import android.view.View;

import com.evnotec.editor.ui.activity.video.VideoCompreessActivity;

public class CompressDismissClickListener implements View.OnClickListener {

    public final Dialog dialog;

    public CompressDismissClickListener(VideoCompreessActivity activity, Dialog dialog) {
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
