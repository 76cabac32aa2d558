/*
 * Arms the splitter when clicked: the split view starts taking touches and is redrawn, and the
 * split-now and clear controls are enabled.
 */
package app.video.listeners;

import android.view.View;

import com.evnotec.editor.ui.activity.video.VideoSplitActivity;

public class SplitClickListener implements View.OnClickListener {
    public final VideoSplitActivity activity;

    public SplitClickListener(VideoSplitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.vspliter.consumeTouch = true;
        // invalidate forces a redraw so the changed touch state shows at once.
        activity.vspliter.invalidate();
        activity.tv_splitnow.setEnabled(true);
        activity.tv_clear.setEnabled(true);
    }
}
