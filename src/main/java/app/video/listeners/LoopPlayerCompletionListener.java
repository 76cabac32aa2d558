/*
 * Makes the fast/slow screen's music player loop by restarting it from the beginning each time it
 * completes.
 */
package app.video.listeners;

import android.media.MediaPlayer;

import com.evnotec.editor.ui.activity.video.VideoFastSlowMotionCreatorActivity;

/**
 * Listener called when playing is completed
 */
public class LoopPlayerCompletionListener implements MediaPlayer.OnCompletionListener{

    public final VideoFastSlowMotionCreatorActivity activity;

    public LoopPlayerCompletionListener(VideoFastSlowMotionCreatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The restart acts on activity.musicPlayer, not on the mp argument passed in.
        activity.musicPlayer.seekTo(0);
        activity.musicPlayer.start();
    }
}
