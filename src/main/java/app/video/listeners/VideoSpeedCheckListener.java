/*
 * Turns a press on one of three speed buttons into a speed setting for the fast/slow-motion
 * screen. Each instance holds its own speedIndex. A user press stops playback, checks only the
 * matching rb_speed button, and writes the mapped value to editSettings.speedIndex.
 */
package app.video.listeners;

import android.widget.CompoundButton;

import com.evnotec.editor.ui.activity.video.VideoFastSlowMotionCreatorActivity;

public class VideoSpeedCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final VideoFastSlowMotionCreatorActivity activity;
    public final int speedIndex;

    public VideoSpeedCheckListener(VideoFastSlowMotionCreatorActivity activity, int speedIndex) {
        this.activity = activity;
        this.speedIndex = speedIndex;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // isPressed() filters out the setChecked calls below, which run while the other buttons
        // are not pressed, so they do not re-trigger this logic.
        if (buttonView.isPressed()) {
            activity.stopPlayback();
            int i = this.speedIndex;
            if (i == 0) {
                this.activity.rb_speed[0].setChecked(true);
                this.activity.rb_speed[1].setChecked(false);
                this.activity.rb_speed[2].setChecked(false);
                // Index 0 maps to 1, index 1 to 2, and index 2 to 4.
                activity.editSettings.speedIndex = 1;
            } else if (i == 1) {
                this.activity.rb_speed[1].setChecked(true);
                this.activity.rb_speed[0].setChecked(false);
                this.activity.rb_speed[2].setChecked(false);
                activity.editSettings.speedIndex = 2;
            } else if (i == 2) {
                this.activity.rb_speed[2].setChecked(true);
                this.activity.rb_speed[0].setChecked(false);
                this.activity.rb_speed[1].setChecked(false);
                activity.editSettings.speedIndex = 4;
            }
        }
    }
}
