package app.video.listeners;

import android.widget.CompoundButton;

import com.evnotec.editor.ui.activity.video.VideoFastSlowMotionCreatorActivity;

public class VideoFastSlowMotionCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final VideoFastSlowMotionCreatorActivity activity;

    public VideoFastSlowMotionCheckListener(VideoFastSlowMotionCreatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean b) {
        // Only user presses act. Playback stops, then isModified is set to the inverse of the checked
        // state.
        if (buttonView.isPressed()) {
            activity.stopPlayback();
            activity.musicSettings.isModified = !b;
        }
    }
}
