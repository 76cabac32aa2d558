/*
 * When its radio button becomes checked, switches the mixer activity to its second duration
 * option. It unchecks rb_duration[0], checks rb_duration[1], sets durationMode to 2, greys the
 * first label and whitens the second, and then stops playback. A change to unchecked does nothing.
 */
package app.editor.audio.listeners;

import android.widget.CompoundButton;

import com.evnotec.editor.R;
import com.evnotec.editor.ui.activity.audio.AudioMusicMixerActivity;

public class DurationCheckedListener  implements CompoundButton.OnCheckedChangeListener {
    public final AudioMusicMixerActivity activity;

    public DurationCheckedListener(AudioMusicMixerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {

            activity.rb_duration[0].setChecked(false);
            activity. rb_duration[1].setChecked(true);
            activity.durationMode = 2;
            activity.rb_duration[0].setTextColor(activity.getResources().getColor(R.color.ucrop_lightgray1));
            activity. rb_duration[1].setTextColor(activity.getResources().getColor(R.color.white));
            activity.stopPlayback();

        }
    }
}
