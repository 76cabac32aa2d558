/*
 * Toggles ringtone preview playback on each click. From stopped, it starts the thumbnail rotation
 * and the player, sets isPlaying, shows the pause icon and starts progress updates. When already
 * playing, it passes control to the activity's pausePlayback.
 */
package app.editor.audio.listeners;

import android.view.View;

import com.evnotec.editor.R;
import com.evnotec.editor.ui.activity.audio.AudioRingtonMakerActivity;

public class RingtonePlayPauseListener implements View.OnClickListener {
    public final AudioRingtonMakerActivity activity;

    @Override
    public void onClick(View view) {
        // The activity's isPlaying flag decides the branch, so it must be set to true here when
        // playback starts.
        if (!activity.isPlaying) {
            activity.image_screen.startAnimation(activity.rotateAnimation);
            activity.mediaPlayer.start();
            activity.isPlaying = true;
            activity.image_playpause.setImageDrawable(activity.getDrawable(R.drawable.ic_pause_editor_audio));
            activity.updateProgress();
            return;
        }
        // Reached only when isPlaying was already true.
        activity.pausePlayback();
    }
    public RingtonePlayPauseListener(AudioRingtonMakerActivity activity) {
        this.activity = activity;
    }
}
