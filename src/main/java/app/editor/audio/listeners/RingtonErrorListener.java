/*
 * Reports a playback error in the ringtone maker by logging the extra code and showing a short
 * toast.
 */
package app.editor.audio.listeners;

import android.media.MediaPlayer;
import android.util.Log;
import android.widget.Toast;

import com.evnotec.editor.ui.activity.audio.AudioRingtonMakerActivity;

public class RingtonErrorListener implements MediaPlayer.OnErrorListener {
    public final AudioRingtonMakerActivity activity;

    public RingtonErrorListener(AudioRingtonMakerActivity activity) {
        this.activity = activity;
    }

    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        Log.e("TAG", "onError: " + extra);
        Toast.makeText(activity, "Can not play this file!", Toast.LENGTH_SHORT).show();
        // Returning false tells MediaPlayer the error was not handled, so it then calls its
        // OnCompletionListener if one is set.
        return false;
    }
}
