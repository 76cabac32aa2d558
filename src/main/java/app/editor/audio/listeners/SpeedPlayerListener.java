/*
 * Reacts to player state changes on the speed changer. When the player is ready, it sizes the seek
 * bar, sets the end label and sets the end position from the total duration. When playback ends,
 * it rewinds to the start.
 */
package app.editor.audio.listeners;

import com.evnotec.editor.ui.activity.audio.AudioMusicSpeedChangerActivity;
import com.google.android.exoplayer2.Player;

import app.media.codec.MediaUtils;

public class SpeedPlayerListener implements Player.EventListener {
    public final AudioMusicSpeedChangerActivity activity;

    public SpeedPlayerListener(AudioMusicSpeedChangerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // 3: ready
        if(playbackState==3){
            // This runs on each change into the ready state, which can happen more than once, so
            // these three values are reset from totalDuration every time.
            activity.sb_progress.setMax(activity.totalDuration);
            activity.tv_end.setText(MediaUtils.formatDuration(activity.totalDuration));
            activity.endPosition=activity.totalDuration;

        }
        // 4: ended, rewind to the start
        if(playbackState==4){
            // Only the position is reset here; playWhenReady is left as it was.
            activity.player.seekTo(0L);
        }
    }
}
