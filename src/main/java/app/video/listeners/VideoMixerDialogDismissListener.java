/*
 * Dismisses the dialog passed in at construction when the view is clicked.
 */
package app.video.listeners;

import android.app.Dialog;
import android.view.View;

import com.evnotec.editor.ui.activity.video.VideoAudioMixerActivity;

public class VideoMixerDialogDismissListener implements View.OnClickListener {

    public final Dialog dialog;

    public VideoMixerDialogDismissListener(VideoAudioMixerActivity activity, Dialog build) {
        this.dialog = build;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
