/*
 * Handles the second volume slider in the mixer. For the second track it keeps the raw value in
 * music2.width, sets player2's volume from it and shows it in the second label.
 */
package app.editor.audio.listeners;

import android.widget.SeekBar;

import com.evnotec.editor.ui.activity.audio.AudioMusicMixerActivity;

public class MusicMixerVolumeTwoListener implements SeekBar.OnSeekBarChangeListener {
    public final AudioMusicMixerActivity activity;

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // Progress set from code arrives with b false and is ignored.
        if (b) {
           AudioMusicMixerActivity activity = this.activity;
            activity.music2.width = i;
            // Scales progress by 1/100 for the player; 40 becomes 0.4.
            activity.player2.setVolume(((float) i) / 100.0f);
            // Appending "" turns the int into label text.
            activity.tv_volume[1].setText(i + "");
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public MusicMixerVolumeTwoListener(AudioMusicMixerActivity activity) {
        this.activity = activity;
    }
}
