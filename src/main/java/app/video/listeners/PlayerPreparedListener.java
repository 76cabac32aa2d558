/*
 * Once the media player is prepared, starts and immediately pauses the activity's musicPlayer.
 */
package app.video.listeners;

import android.media.MediaPlayer;

import com.evnotec.editor.ui.activity.video.VideoFastSlowMotionCreatorActivity;

// Listener for media player preparation
public class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    public final VideoFastSlowMotionCreatorActivity activity;

    public PlayerPreparedListener(VideoFastSlowMotionCreatorActivity videoFastSlowMotionCreatorActivity) {
        this.activity = videoFastSlowMotionCreatorActivity;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Acts on activity.musicPlayer, not on the mediaPlayer argument. Start followed by pause
        // leaves it paused at its current position.
        this.activity.musicPlayer.start();
        this.activity.musicPlayer.pause();
    }
}
