/*
 * When playback ends, pauses through the fragment, moves the player to the 100 ms position and
 * puts the seek bar back at 0, so it is ready to play again.
 */
package app.editor.preview;

import android.media.MediaPlayer;

import com.evnotec.editor.ui.fragments.AudioPreviewFragment;

public class AudioCompletionListener implements MediaPlayer.OnCompletionListener {
    public final AudioPreviewFragment fragment;

    public AudioCompletionListener(AudioPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        fragment.pausePlayback();

        fragment.mediaPlayer.seekTo(100);
        fragment.sb_progress.setProgress(0);
    }
}
