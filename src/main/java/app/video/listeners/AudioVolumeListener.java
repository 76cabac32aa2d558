/*
 * Maps the music volume bar onto the mixer. Only user drags change the activity's musicVolume and
 * the player gain.
 */
package app.video.listeners;

import android.widget.SeekBar;

import com.evnotec.editor.ui.activity.video.VideoAudioMixerActivity;

public class AudioVolumeListener implements SeekBar.OnSeekBarChangeListener{

    private final VideoAudioMixerActivity activity;

    public AudioVolumeListener(VideoAudioMixerActivity activity){
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Calls to setProgress from code also reach this listener; they are ignored, so restoring
        // the bar leaves the stored volume as it is.
        if (fromUser) {
            activity.musicVolume = progress;
            // The progress is taken as a percentage: 75 becomes a gain of 0.75f.
            activity.vt_audiovideomixer.setAudioVolume ((float) progress / 100f);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
