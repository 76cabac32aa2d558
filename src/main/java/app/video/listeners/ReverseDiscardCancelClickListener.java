/*
 * Click handler for a cancel button on the reverse-video screen: it dismisses the dialog given to
 * its constructor and keeps no reference to the activity.
 */
package app.video.listeners;

import android.app.Dialog;
import android.view.View;

import com.evnotec.editor.ui.activity.video.VideoReverseVideoActivity;

// Listener for cancel button action
public class ReverseDiscardCancelClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public ReverseDiscardCancelClickListener(VideoReverseVideoActivity videoReverseVideoActivity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
