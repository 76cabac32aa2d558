/*
 * Keeps the split screen's player and its position label in step with the seek bar while the user
 * drags it.
 */
package app.editor.audio.listeners;

import android.widget.SeekBar;

import com.evnotec.editor.ui.activity.audio.AudioSplitActivity;

import app.media.codec.MediaUtils;

public class SplitSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final AudioSplitActivity activity;

    public SplitSeekBarListener(AudioSplitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set by code is ignored, and so is dragging before a media player exists. The
        // label is formatted from the same millisecond value that is passed to seekTo.
        if(fromUser && activity.mediaPlayer!=null){
            activity.tv_player[0].setText(MediaUtils.formatDuration(progress));
            activity.mediaPlayer.seekTo(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
