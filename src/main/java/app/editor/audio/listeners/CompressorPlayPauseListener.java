/*
 * Toggles compressor playback on each click. A playing player is passed to the activity's
 * stopPlayback. Otherwise the button shows the pause icon, the thumbnail starts rotating, the
 * player starts and progress updates begin.
 */
package app.editor.audio.listeners;

import android.view.View;

import com.evnotec.editor.R;
import com.evnotec.editor.ui.activity.audio.AudioCompressorActivity;

public class CompressorPlayPauseListener implements View.OnClickListener {
    public final AudioCompressorActivity activity;

    @Override
    public void onClick(View view) {
        // The player's own isPlaying state decides the branch; there is no separate flag.
        if (this.activity.mediaPlayer.isPlaying()) {
            this.activity.stopPlayback();
            return;
        }
        activity.btn_playpause.setImageResource(R.drawable.ic_pause_editor_audio);
        activity.iv_musicthumb.startAnimation(activity.rotateAnimation);
        this.activity.mediaPlayer.start();
        // updateProgress is called after start, so it runs while the player is already playing.
        this.activity.updateProgress();

    }

    public CompressorPlayPauseListener(AudioCompressorActivity activity) {
        this.activity = activity;
    }
}
