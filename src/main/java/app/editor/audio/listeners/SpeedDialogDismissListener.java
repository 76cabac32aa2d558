/*
 * Click handler that only dismisses the dialog, leaving the speed changer screen open.
 */
package app.editor.audio.listeners;

import android.app.Dialog;
import android.view.View;

import com.evnotec.editor.ui.activity.audio.AudioMusicSpeedChangerActivity;

public class SpeedDialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    /**
     * Only the dialog is kept; the activity argument is not stored.
     */
    public SpeedDialogDismissListener(AudioMusicSpeedChangerActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
