package app.video.listeners;

import com.evnotec.editor.ui.activity.video.VideoSplitActivity;
import com.google.android.exoplayer2.Player;

/**
 * Player listener for the split screen. Only the playback-state callback does work.
 */
public class PlayerEventListener implements Player.EventListener {
    public final VideoSplitActivity activity;

    public PlayerEventListener(VideoSplitActivity activity) {
        this.activity = activity;
    }

    /**
     * playWhenReady is ignored; only playbackState is checked.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // 4: playback ended
        if (playbackState == 4) {
            // On end, playback is paused, the splitter is scrolled back to 0 and the player seeks
            // to 0, so the screen starts over from the beginning.
            activity.pausePlayback();
            activity.vspliter.scrollToPlayPosition(0L);
            activity.player.seekTo(0L);
        }
    }
}
