/*
 * One click closes the dialog and then ends the split screen.
 */
package app.video.listeners;

import android.app.Dialog;
import android.view.View;

import com.evnotec.editor.ui.activity.video.VideoSplitActivity;

public class SplitDismissFinishClickListener implements View.OnClickListener {

    public final VideoSplitActivity activity;
    public final Dialog dialog;

    public SplitDismissFinishClickListener(VideoSplitActivity activity, Dialog dialog) {
        this.activity= activity;
        this.dialog=dialog;
    }


    @Override
    public void onClick(View v) {
        // Dismissing before finish keeps the dialog from outliving the screen it belongs to.
        dialog.dismiss();
        activity.finish();
    }
}
