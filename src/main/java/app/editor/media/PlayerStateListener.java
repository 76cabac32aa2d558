package app.editor.media;

import app.media.codec.MediaUtils;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

/**
 * Acts only on play-state changes; the other callbacks keep their default empty bodies.
 */
public final class PlayerStateListener implements Player.EventListener {
    public final BaseVideoView editor;

    public PlayerStateListener(BaseVideoView videoEditor) {
        editor = videoEditor;
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Only states 3 and 4 are handled. Any other state is ignored.
        switch (playbackState) {
            case 3: // ready
                MediaUtils.logDebug(editor.TAG, "Ready:");
                break;
            case 4: // ended
                MediaUtils.logDebug(editor.TAG, "State Ended:");
                //This method will automatically executed when the player finishes playing the video
                ExoPlayer musicPlayer = editor.musicPlayer;
                // This is the same seekTo(0L) call that CompletionListener uses to rewind the music
                // player. Here it runs when the player reaches state 4.
                musicPlayer.seekTo(0L);
                // musicPlayer is read again, and the result is used through its SimpleExoPlayer type
                // for setPlayWhenReady(true).
                SimpleExoPlayer player = editor.musicPlayer;
                player.setPlayWhenReady(true);

                break;
        }
    }
}
