/*
 * Click handler that dismisses the given dialog and then finishes the split activity.
 */
package app.editor.audio.listeners;

import android.app.Dialog;
import android.view.View;

import com.evnotec.editor.ui.activity.audio.AudioSplitActivity;

public class SplitDialogCloseListener implements View.OnClickListener {
    public final AudioSplitActivity activity;

    public final Dialog dialog;

    public SplitDialogCloseListener(AudioSplitActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissing before finish keeps the dialog from outliving the finishing activity's
        // window.
        dialog.dismiss();
        activity.finish();
    }
}
