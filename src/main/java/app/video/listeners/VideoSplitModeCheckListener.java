/*
 * Switches the split screen between its two modes. A user press checks and whitens the chosen
 * rb_opration button and grays the other. Mode 0 then calls EqualParts; any other mode calls
 * CustomSplit. Both receive the currently focused view.
 */
package app.video.listeners;

import android.widget.CompoundButton;

import com.evnotec.editor.R;
import com.evnotec.editor.ui.activity.video.VideoSplitActivity;

public class VideoSplitModeCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final VideoSplitActivity activity;
    public final int mode;

    public VideoSplitModeCheckListener(VideoSplitActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only real presses act; the programmatic setChecked calls below fire while the other
        // button is not pressed.
        if (buttonView.isPressed()) {
            if (mode == 0) {
                activity.rb_opration[0].setChecked(true);
                activity.rb_opration[0].setTextColor(activity.getResources().getColor(R.color.white));
                activity.rb_opration[1].setChecked(false);
                activity.rb_opration[1].setTextColor(activity.getResources().getColor(R.color.ucrop_lightgray1));
                activity.EqualParts(activity.getCurrentFocus());
                return;
            }
            activity.rb_opration[1].setChecked(true);
            activity.rb_opration[1].setTextColor(activity.getResources().getColor(R.color.white));
            activity.rb_opration[0].setChecked(false);
            activity.rb_opration[0].setTextColor(activity.getResources().getColor(R.color.ucrop_lightgray1));
            activity.CustomSplit(activity.getCurrentFocus());
        }
    }
}
