/*
 * Closes the given dialog when its view is clicked. The activity argument is not kept, so the
 * compressor screen stays open.
 */
package app.editor.audio.listeners;

import android.app.Dialog;
import android.view.View;

import com.evnotec.editor.ui.activity.audio.AudioCompressorActivity;

public class CompressorDismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public CompressorDismissClickListener(AudioCompressorActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
