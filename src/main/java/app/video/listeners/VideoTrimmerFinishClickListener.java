/*
 * Closes the trimmer on click. On the UI thread, it dismisses the given dialog and then finishes
 * the activity.
 */
package app.video.listeners;

import android.app.Dialog;
import android.view.View;

import com.evnotec.editor.ui.activity.video.VideoTrimmerActivity;

public class VideoTrimmerFinishClickListener implements View.OnClickListener {

    public final VideoTrimmerActivity activity;
    public final Dialog dialog;

    public VideoTrimmerFinishClickListener(VideoTrimmerActivity act, Dialog progressDialog) {
        this.activity = act;
        dialog = progressDialog;
    }

    @Override
    public void onClick(View v) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog goes first, so it is no longer showing when its activity finishes.
                dialog.dismiss();
                activity.finish();
            }
        });
    }
}
