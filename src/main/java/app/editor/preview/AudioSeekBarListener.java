/*
 * Moves the fragment's audio player to wherever the user drags the seek bar, using the progress
 * value directly as a millisecond position.
 */
package app.editor.preview;

import android.widget.SeekBar;

import com.evnotec.editor.ui.fragments.AudioPreviewFragment;

public class AudioSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final AudioPreviewFragment fragment;

    public AudioSeekBarListener(AudioPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
        // Only changes the user makes trigger a seek, so code that sets progress, such as the
        // completion reset to 0, leaves the player where it is.
        if (b) {
            fragment.mediaPlayer.seekTo(progress);

        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
