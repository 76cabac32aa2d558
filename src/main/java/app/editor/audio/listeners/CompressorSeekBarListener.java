/*
 * Seeks the compressor screen's media player to wherever the user drags the seek bar.
 */
package app.editor.audio.listeners;

import android.widget.SeekBar;

import com.evnotec.editor.ui.activity.audio.AudioCompressorActivity;

public class CompressorSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final AudioCompressorActivity activity;

    public CompressorSeekBarListener(AudioCompressorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set by code arrives with fromUser false and is ignored, so updating the bar
        // during playback does not seek the player back to where it already is.
        if (fromUser) {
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
