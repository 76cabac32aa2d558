/*
 * Closes the given dialog and then finishes the cutter activity, so a single click leaves the
 * cutter screen.
 */
package app.video.listeners;

import android.app.Dialog;
import android.view.View;

import com.evnotec.editor.ui.activity.video.VideoCutterActivity;

public class CutterCancelClickListener implements View.OnClickListener {
    public final VideoCutterActivity cutterActivity;
    public final Dialog dialog;

    public CutterCancelClickListener(VideoCutterActivity mainActivity, Dialog alertDialog) {
        cutterActivity = mainActivity;
        dialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        cutterActivity.finish();
    }
}
