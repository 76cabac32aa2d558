/*
 * When the converter screen's video finishes playing, this shows the play button again with the
 * play icon.
 */
package app.video.listeners;

import android.media.MediaPlayer;
import android.view.View;

import app.media.codec.MediaUtils;
import com.evnotec.editor.R;
import com.evnotec.editor.ui.activity.video.VideoConverterActivity;

public class ConverterCompletionListener implements MediaPlayer.OnCompletionListener {

    private final VideoConverterActivity activity;

    public ConverterCompletionListener(VideoConverterActivity activity){
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        MediaUtils.logDebug("Stopvideo", "onCompletion   ");

        // The button is made visible first, so the play icon shows whatever state the button was
        // left in during playback.
        activity.btnPlay.setVisibility(View.VISIBLE);
        activity.btnPlay.setImageResource(R.drawable.ic_play_editor_video);
    }

}
