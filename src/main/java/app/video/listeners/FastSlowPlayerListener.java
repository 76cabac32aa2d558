/*
 * Reacts to player state changes on the fast/slow-motion screen. When the player becomes ready,
 * the video surface is mirrored horizontally. When playback ends, the screen's controls are reset
 * and the separate music player is stopped.
 */
package app.video.listeners;

import com.google.android.exoplayer2.Player;
import com.evnotec.editor.R;
import com.evnotec.editor.ui.activity.video.VideoFastSlowMotionCreatorActivity;


/**
 * Player listener for the fast/slow-motion screen. Only the playback-state callback does work; the
 * rest keep the interface defaults.
 */
public class FastSlowPlayerListener implements Player.EventListener {
    public final VideoFastSlowMotionCreatorActivity activity;
    public FastSlowPlayerListener(VideoFastSlowMotionCreatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // 3: ready
        if (playbackState == 3)
            activity.baseVideoPlayer.getVideoSurfaceView().setScaleX(-1);
        // 4: ended
        if (playbackState == 4) {
            // At the end, the range bar's position marker is hidden and playWhenReady is cleared
            // so the player stays stopped. The button shows the play icon again.
            activity.rsb_video.hideCurrentPosition();
            activity.exoPlayer.setPlayWhenReady(false);
            activity.iv_playpause.setImageResource(R.drawable.ic_play_editor_video);

            // musicPlayer may be null, so it is checked before pausing.
            if (activity.musicPlayer != null)
                activity.musicPlayer.pause();

        }
    }
}
