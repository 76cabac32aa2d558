/*
 * Once the ringtone maker's player is prepared, resets the selection to cover the whole track and
 * fills in the time labels. startMs becomes 0 and endMs the track duration. The left pointer and
 * current-time labels show the player's current position, while the right pointer, end and
 * cut-duration labels show the full duration.
 */
package app.editor.audio.listeners;

import android.media.MediaPlayer;

import com.evnotec.editor.ui.activity.audio.AudioRingtonMakerActivity;

public class RingtonPreparedListener implements MediaPlayer.OnPreparedListener {
    public final AudioRingtonMakerActivity activity;

    public RingtonPreparedListener(AudioRingtonMakerActivity activity) {
        this.activity = activity;
    }

    public void onPrepared(MediaPlayer mediaPlayer) {

        activity.startMs = 0;
        // This reads the activity's mediaPlayer field rather than the callback argument, so that
        // field must already refer to the player being prepared.
        activity.endMs = activity.mediaPlayer.getDuration();

        activity. tv_leftpointer.setText(AudioRingtonMakerActivity.formatTime(activity.mediaPlayer.getCurrentPosition(), false));
        activity.tv_rightpointer.setText(AudioRingtonMakerActivity.formatTime(activity.mediaPlayer.getDuration(), false));

        activity.tv_current.setText(AudioRingtonMakerActivity.formatTime(activity.mediaPlayer.getCurrentPosition(), false));

        activity. tv_end.setText(AudioRingtonMakerActivity.formatTime(activity.mediaPlayer.getDuration(), false));
        activity. tv_cutterduration.setText(AudioRingtonMakerActivity.formatTime(activity.mediaPlayer.getDuration(), false));


    }


}
