/*
 * Prepared-listener for the joiner screen that takes no action. The constructor argument is
 * ignored and nothing is kept.
 */
package app.video.listeners;

import android.media.MediaPlayer;

import com.evnotec.editor.ui.activity.video.VideoJoinerActivity;

public class JoinerPreparedListener implements MediaPlayer.OnPreparedListener {
    public JoinerPreparedListener(VideoJoinerActivity videoJoinActivity) {
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
    }
}
