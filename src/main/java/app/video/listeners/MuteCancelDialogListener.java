/*
 * Closes the given dialog and then finishes the mute activity, so a single click leaves the mute
 * screen.
 */
package app.video.listeners;

import android.app.Dialog;
import android.view.View;

import com.evnotec.editor.ui.activity.video.VideoMuteVideoActivity;

public class MuteCancelDialogListener implements View.OnClickListener {
    public final VideoMuteVideoActivity muteActivity;
    public final Dialog dialog;

    public MuteCancelDialogListener(VideoMuteVideoActivity mainActivity, Dialog alertDialog) {
        muteActivity = mainActivity;
        dialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        muteActivity.finish();
    }
}
