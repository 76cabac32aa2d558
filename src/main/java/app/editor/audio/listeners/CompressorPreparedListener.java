/*
 * Sets up the compressor screen once the player is prepared. The seek bar range and the end-time
 * label come from the track duration, and the player is left paused at the start.
 */
package app.editor.audio.listeners;

import android.media.MediaPlayer;

import com.evnotec.editor.ui.activity.audio.AudioCompressorActivity;
import app.media.codec.MediaUtils;

public class CompressorPreparedListener implements MediaPlayer.OnPreparedListener {
    public final AudioCompressorActivity activity;

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // getDuration is in milliseconds, so seek bar progress and player position use the same
        // scale.
        this.activity.sb_progress.setMax(this.activity.mediaPlayer.getDuration());
        this.activity.tv_end.setText(MediaUtils.formatDuration(this.activity.mediaPlayer.getDuration()));
        // Starting and then pausing at once puts the player in its paused state, so a later
        // start() resumes from here.
        this.activity.mediaPlayer.start();
        this.activity.mediaPlayer.pause();
    }

    public CompressorPreparedListener(AudioCompressorActivity activity) {
        this.activity = activity;
    }
}
