/*
 * When the split screen's MediaPlayer reaches the end of the track, this delegates to the
 * activity's pausePlayback so the playback state is reset.
 */
package app.editor.audio.listeners;

import android.media.MediaPlayer;

import com.evnotec.editor.ui.activity.audio.AudioSplitActivity;

public class SplitCompletionListener implements MediaPlayer.OnCompletionListener {
    public final AudioSplitActivity activity;

    public SplitCompletionListener(AudioSplitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        activity.pausePlayback();
    }
}
