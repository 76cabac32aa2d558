/*
 * When clicked, sets the splitter view's touchConsumed flag and redraws the view, then enables the
 * split and clear buttons.
 */
package app.editor.audio.listeners;

import android.view.View;

import com.evnotec.editor.ui.activity.audio.AudioSplitActivity;

public class SplitEnableClickListener implements View.OnClickListener {
    public final AudioSplitActivity activity;

    public SplitEnableClickListener(AudioSplitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.vspliter.touchConsumed=true;
        // The view is invalidated so it redraws with the updated flag.
        activity.vspliter.invalidate();
        activity.tv_splitnow.setEnabled(true);
        activity.tv_clear.setEnabled(true);

    }
}
