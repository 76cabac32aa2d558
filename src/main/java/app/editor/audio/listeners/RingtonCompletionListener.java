/*
 * When the ringtone maker's media player reaches the end of playback, hands control back to the
 * activity by calling its pausePlayback method.
 */
package app.editor.audio.listeners;

import android.media.MediaPlayer;

import com.evnotec.editor.ui.activity.audio.AudioRingtonMakerActivity;

public class RingtonCompletionListener  implements MediaPlayer.OnCompletionListener {
    public final AudioRingtonMakerActivity activity;

    public RingtonCompletionListener(AudioRingtonMakerActivity activity) {
        this.activity = activity;
    }

    public void onCompletion(MediaPlayer mediaPlayer) {
        int i = AudioRingtonMakerActivity.ZERO;
        activity.pausePlayback();
    }
}
