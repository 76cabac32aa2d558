/*
 * Dismisses the dialog given at construction when the bound view is clicked.
 */
package app.video.listeners;

import android.app.Dialog;
import android.view.View;

import com.evnotec.editor.ui.activity.video.VideoTrimmerActivity;

public class VideoTrimmerDismissClickListener implements View.OnClickListener {

    public final Dialog dialog;

    public VideoTrimmerDismissClickListener(VideoTrimmerActivity act, Dialog progressDialog) {
        this.dialog = progressDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
