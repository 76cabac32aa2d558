/*
 * Closes only the given dialog; the activity passed in is not stored, so the mute screen stays
 * open.
 */
package app.video.listeners;

import android.app.Dialog;
import android.view.View;

import com.evnotec.editor.ui.activity.video.VideoMuteVideoActivity;

public class MuteDismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public MuteDismissClickListener(VideoMuteVideoActivity mainActivity, Dialog alertDialog) {
        dialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
