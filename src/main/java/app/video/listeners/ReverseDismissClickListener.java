/*
 * Click handler that dismisses its dialog and then finishes the reverse screen.
 */
package app.video.listeners;

import android.app.Dialog;
import android.view.View;

import com.evnotec.editor.ui.activity.video.VideoReverseVideoActivity;

public class ReverseDismissClickListener implements View.OnClickListener{

    public final VideoReverseVideoActivity activity;
    public final Dialog dialog;

    public ReverseDismissClickListener(VideoReverseVideoActivity activity, Dialog dialog) {
        this.activity= activity;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View view) {
        // The dialog goes first so it is not left open on a finishing activity.
        dialog.dismiss();
        activity.finish();
    }
}
