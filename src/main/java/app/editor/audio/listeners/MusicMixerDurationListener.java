/*
 * Switches the music mixer to the duration option tied to the first radio button. On check, it
 * selects that button, clears the second, recolours both labels, sets durationMode to 1 and stops
 * playback through the activity.
 */
package app.editor.audio.listeners;

import android.widget.CompoundButton;

import com.evnotec.editor.R;
import com.evnotec.editor.ui.activity.audio.AudioMusicMixerActivity;

public class MusicMixerDurationListener implements CompoundButton.OnCheckedChangeListener {

    public final AudioMusicMixerActivity activity;

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // Unchecking also calls this listener, but only the checked case acts.
        if (z) {
            this.activity.rb_duration[0].setChecked(true);
            // The second button is cleared here directly, so the pair stays mutually exclusive.
            this.activity.rb_duration[1].setChecked(false);
            activity.rb_duration[0].setTextColor(activity.getResources().getColor(R.color.white));
            activity.rb_duration[1].setTextColor(activity.getResources().getColor(R.color.ucrop_lightgray1));
            activity.durationMode = 1;
            // Every mode change also stops any playback that is running.
            activity.stopPlayback();
        }
    }

    public MusicMixerDurationListener(AudioMusicMixerActivity activity){
        this.activity = activity;
    }
}
