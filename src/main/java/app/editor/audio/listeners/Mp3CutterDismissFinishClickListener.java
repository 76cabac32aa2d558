/*
 * On click, dismisses the dialog and then finishes AudioMp3CutterActivity. Closing the dialog
 * first means it is not still showing when the cutter screen goes away.
 */
package app.editor.audio.listeners;

import android.app.Dialog;
import android.view.View;

import com.evnotec.editor.ui.activity.audio.AudioMp3CutterActivity;

public class Mp3CutterDismissFinishClickListener implements View.OnClickListener {
    public final AudioMp3CutterActivity activity;
    public final Dialog dialog;

    public Mp3CutterDismissFinishClickListener(AudioMp3CutterActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.finish();
    }
}
