/*
 * Seek bar listener for the speed changer's playback position. When the user drags the bar, the
 * player seeks to the new progress value and tv_start shows that value as a formatted duration.
 */
package app.editor.audio.listeners;

import android.widget.SeekBar;

import com.evnotec.editor.ui.activity.audio.AudioMusicSpeedChangerActivity;
import app.media.codec.MediaUtils;

public class SpeedSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final AudioMusicSpeedChangerActivity activity;

    public SpeedSeekBarListener(AudioMusicSpeedChangerActivity activity) {
        this.activity = activity;
    }

    @Override  
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Progress set from code is ignored, so it neither seeks the player nor relabels
            // tv_start.
            if (fromUser) {
                // The progress value is used directly as the seek position, so the bar's range
                // must be in the same units as the player's position.
                activity.player.seekTo((long) progress);
                activity.tv_start.setText(MediaUtils.formatDuration((long) progress));
            }
    }

    @Override  
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override  
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
