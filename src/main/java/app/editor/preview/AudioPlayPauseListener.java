/*
 * Toggles the fragment's audio player from the play/pause button. A playing player is paused
 * through the fragment. Otherwise the pause icon, the thumbnail rotation and the player all start
 * together.
 */
package app.editor.preview;

import android.view.View;

import com.evnotec.editor.R;
import com.evnotec.editor.ui.fragments.AudioPreviewFragment;

import app.media.codec.MediaUtils;

public class AudioPlayPauseListener implements View.OnClickListener {
    public final AudioPreviewFragment fragment;

    public AudioPlayPauseListener(AudioPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The branch depends only on isPlaying, so a paused player and one that never started both
        // take the start path.
        if (fragment.mediaPlayer.isPlaying()) {
            fragment.pausePlayback();
        }else{

            MediaUtils.logDebug(fragment.logTag,"start player::");
            fragment.btn_playpause.setImageResource(R.drawable.ic_pause_editor_audio);

            fragment.iv_musicthumb.startAnimation(fragment.rotateAnimation);

            fragment.mediaPlayer.start();

            // This runs after start, so seek-progress updates begin with the player already
            // running.
            fragment.updateSeekProgress();
        }
    }
}
