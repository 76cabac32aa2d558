/*
 * Dismisses the given dialog on click and leaves the split screen open, unlike the variant that
 * also finishes it.
 */
package app.video.listeners;

import android.app.Dialog;
import android.view.View;

import com.evnotec.editor.ui.activity.video.VideoSplitActivity;

public class SplitDismissClickListener implements View.OnClickListener{

    public final Dialog dialog;

    public SplitDismissClickListener(VideoSplitActivity activity, Dialog dialog) {
        this.dialog=dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
