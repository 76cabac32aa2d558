/*
 * Resets the compressor screen when the player reaches the end: playback is stopped through the
 * activity, the seek bar goes back to 0 and the player rewinds to the start.
 */
package app.editor.audio.listeners;

import android.media.MediaPlayer;

import com.evnotec.editor.ui.activity.audio.AudioCompressorActivity;

public class CompressorCompletionListener implements MediaPlayer.OnCompletionListener {
    public final AudioCompressorActivity activity;

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        activity.stopPlayback();
        activity.sb_progress.setProgress(0);
        // Rewinding keeps the player position matched with the seek bar, which was just reset to
        // 0.
        activity.mediaPlayer.seekTo(0);
    }

    public CompressorCompletionListener(AudioCompressorActivity activity) {
        this.activity = activity;
    }
}
