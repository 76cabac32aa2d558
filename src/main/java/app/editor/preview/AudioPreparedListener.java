/*
 * Once the fragment's player is prepared, leaves it paused and sizes the seek bar and the end-time
 * label to the track duration.
 */
package app.editor.preview;

import android.media.MediaPlayer;

import com.evnotec.editor.ui.fragments.AudioPreviewFragment;

import app.media.codec.MediaUtils;

public class AudioPreparedListener implements MediaPlayer.OnPreparedListener {
    public final AudioPreviewFragment fragment;

    public AudioPreparedListener(AudioPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        MediaUtils.logDebug(fragment.logTag,"onprepared:");
        fragment.mediaPlayer.start();
        // Calling start and then pause at once leaves the player in the paused state rather than
        // just prepared.
        fragment.mediaPlayer.pause();

        // The maximum is in milliseconds, which puts seek bar progress on the same scale that
        // AudioSeekBarListener passes straight to seekTo.
        fragment.sb_progress.setMax(fragment.mediaPlayer.getDuration());

        fragment.tv_end.setText(MediaUtils.formatDuration(
                fragment.mediaPlayer.getDuration()));

    }
}
