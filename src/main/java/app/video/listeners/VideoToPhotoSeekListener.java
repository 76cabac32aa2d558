/*
 * Tracks which video frame the user picks on the activity's seek bar, showing its index and
 * storing it as the current frame.
 */
package app.video.listeners;

import android.widget.SeekBar;

import com.evnotec.editor.ui.activity.video.VideoToPhotoCreatorActivity;

public class VideoToPhotoSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final VideoToPhotoCreatorActivity activity;

    public VideoToPhotoSeekListener(VideoToPhotoCreatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
        // Only the user's drags update the label and currentFrameIndex, so progress set by code
        // leaves both as they were.
        if (b) {
            activity.tv_currentIndex.setText(progress +"");
            activity.currentFrameIndex=progress;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int duration=activity.trimmedDuration;
        int currentFrame=activity.currentFrameIndex;
        int totalFrames=activity.frameCount;
    }
}
