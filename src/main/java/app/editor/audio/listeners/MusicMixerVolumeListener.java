/*
 * Applies the first volume slider to the mixer's first track. The raw value is stored in
 * music1.width, scaled for player1 and shown in the first volume label.
 */
package app.editor.audio.listeners;

import android.widget.SeekBar;

import com.evnotec.editor.ui.activity.audio.AudioMusicMixerActivity;

public class MusicMixerVolumeListener implements SeekBar.OnSeekBarChangeListener {
    public final AudioMusicMixerActivity activity;

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // Only user drags act; a setProgress call from code passes false and changes nothing.
        if (b) {
            activity.music1.width = i;
            // Progress is divided by 100, so 75 gives a volume of 0.75.
            activity.player1.setVolume(((float) i) / 100.0f);
            activity.tv_volume[0].setText(i + "");
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public MusicMixerVolumeListener(AudioMusicMixerActivity activity) {
        this.activity = activity;
    }
}
