/*
 * Toggles play and pause for the speed changer's player.
 */
package app.editor.audio.listeners;

import android.view.View;

import com.evnotec.editor.R;
import com.evnotec.editor.ui.activity.audio.AudioMusicSpeedChangerActivity;

public class PlayPauseClickListener implements View.OnClickListener {
    public final AudioMusicSpeedChangerActivity activity;

    public PlayPauseClickListener(AudioMusicSpeedChangerActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // playWhenReady is true while playing or waiting to play, so the click counts as pause and
        // stopPlayback handles it.
        if(activity.player.getPlayWhenReady()){
            activity.stopPlayback();
        }else{
            // The start path sets playWhenReady, starts the thumbnail's rotation animation,
            // switches the button to the pause icon, and starts progress updates.
            activity.player.setPlayWhenReady(true);
            activity.iv_musicthumb.startAnimation(activity.rotateAnimation);
            activity.btn_play.setImageResource(R.drawable.ic_pause_editor_audio);
            activity.updateProgress();


        }
    }
}
