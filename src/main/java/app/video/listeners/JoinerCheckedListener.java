/*
 * Stores a checkbox's state as the mute flag of the clip selected in the joiner.
 */
package app.video.listeners;

import android.widget.CompoundButton;

import com.evnotec.editor.ui.activity.video.VideoJoinerActivity;

public class JoinerCheckedListener implements CompoundButton.OnCheckedChangeListener{
    public final VideoJoinerActivity activity;

    public JoinerCheckedListener(VideoJoinerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only changes made while the button is pressed count; a setChecked call from code leaves
        // every flag unchanged.
        if (buttonView.isPressed()) {
            activity.videoInfos[activity.selectedIndex].isMuted = isChecked;
        }
    }
}
