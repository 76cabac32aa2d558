/*
 * Shows or hides the current-frame row on the video-to-photo screen when its switch is toggled.
 * Checked hides the row and unchecked shows it.
 */
package app.video.listeners;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.evnotec.editor.ui.activity.video.VideoToPhotoCreatorActivity;

public class VideoFrameToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final VideoToPhotoCreatorActivity activity;

    public VideoFrameToggleListener(VideoToPhotoCreatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Acting only while the button is pressed ignores changes made with setChecked from code,
        // so they leave the row's visibility as it was.
        if (buttonView.isPressed()) {
            LinearLayout seekBarVisibility = activity.ll_currentvideoframe;
            if (isChecked) {
                seekBarVisibility.setVisibility(View.GONE);
            } else {
                seekBarVisibility.setVisibility(View.VISIBLE);
                VideoToPhotoCreatorActivity activity = this.activity;
                int trimmedDuration = activity.trimmedDuration;
                int currentFrameIndex = activity.currentFrameIndex;
                int frameCount = activity.frameCount;
            }
        }
    }
}
