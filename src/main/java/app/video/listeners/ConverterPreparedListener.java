/*
 * Once the converter screen's player is prepared, jumps the video view to the activity's
 * startTimeMs, so playback begins at the chosen start rather than at zero.
 */
package app.video.listeners;

import android.media.MediaPlayer;

import com.evnotec.editor.ui.activity.video.VideoConverterActivity;

public class ConverterPreparedListener implements MediaPlayer.OnPreparedListener {

    private final VideoConverterActivity activity;

    public ConverterPreparedListener(VideoConverterActivity activity){
        this.activity = activity;
    }


    @Override
    public void onPrepared(MediaPlayer mp) {
        activity.videoView.seekTo(activity.startTimeMs);
    }
}
