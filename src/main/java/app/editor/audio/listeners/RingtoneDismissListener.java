/*
 * Closes the given dialog on click and leaves the ringtone maker screen open. Only the dialog is
 * kept.
 */
package app.editor.audio.listeners;

import android.app.Dialog;
import android.view.View;

import com.evnotec.editor.ui.activity.audio.AudioRingtonMakerActivity;

public class RingtoneDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }

    public RingtoneDismissListener(AudioRingtonMakerActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }
}
