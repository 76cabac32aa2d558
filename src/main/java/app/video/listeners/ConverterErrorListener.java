/*
 * Absorbs every MediaPlayer error on the converter screen without acting on it.
 */
package app.video.listeners;

import android.media.MediaPlayer;

import com.evnotec.editor.ui.activity.video.VideoConverterActivity;

public class ConverterErrorListener implements MediaPlayer.OnErrorListener {

    public ConverterErrorListener(VideoConverterActivity activity){
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning true marks the error as handled, so MediaPlayer does not go on to call the
        // completion listener.
        return true;
    }
}
