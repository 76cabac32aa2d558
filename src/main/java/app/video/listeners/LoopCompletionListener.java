/*
 * Loops the reverse screen's background music: each time it completes, it is rewound to the start
 * and started again.
 */
package app.video.listeners;

import android.media.MediaPlayer;

import com.evnotec.editor.ui.activity.video.VideoReverseVideoActivity;

public class LoopCompletionListener implements MediaPlayer.OnCompletionListener {
    public final VideoReverseVideoActivity activity;
    public LoopCompletionListener(VideoReverseVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // This acts on activity.musicPlayer, not the mp argument, so that field must be the player
        // that completed.
        activity.musicPlayer.seekTo(0);
        activity.musicPlayer.start();
    }
}
