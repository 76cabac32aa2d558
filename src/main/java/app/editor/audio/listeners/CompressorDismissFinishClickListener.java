/*
 * On click, dismisses the dialog and then finishes AudioCompressorActivity, taking the user off
 * the compressor screen. Because the dialog is closed first, it is no longer showing when the
 * activity finishes.
 */
package app.editor.audio.listeners;

import android.app.Dialog;
import android.view.View;

import com.evnotec.editor.ui.activity.audio.AudioCompressorActivity;

public class CompressorDismissFinishClickListener implements View.OnClickListener {
    public final AudioCompressorActivity activity;
    public final Dialog dialog;

    public CompressorDismissFinishClickListener(AudioCompressorActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.finish();
    }
}
