package app.video.listeners;

import android.media.MediaPlayer;

import com.evnotec.editor.ui.activity.video.VideoRemoveWatermarkActivity;

/**
 * When the media player is prepared, it seeks the activity's vv to position 10.
 */
public class VideoRemoveWatermarkPreparedListener implements MediaPlayer.OnPreparedListener {

    public final VideoRemoveWatermarkActivity activity;

    public VideoRemoveWatermarkPreparedListener(VideoRemoveWatermarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        activity.vv.seekTo(10);
    }
}
