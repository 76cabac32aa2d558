/*
 * Is registered as a MediaPlayer prepared listener for the split screen, but it does not keep the
 * activity it is given and does nothing once preparation completes.
 */
package app.editor.audio.listeners;

import android.media.MediaPlayer;

import com.evnotec.editor.ui.activity.audio.AudioSplitActivity;

public class AudioSplitPreparedListener implements MediaPlayer.OnPreparedListener {
    public AudioSplitPreparedListener(AudioSplitActivity activity) {
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {

    }
}
