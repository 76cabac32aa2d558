package app.video.listeners;

import android.media.MediaPlayer;

import com.evnotec.editor.ui.activity.video.VideoRemoveWatermarkActivity;

/**
 * When the media player reaches the end, it calls the remove-watermark activity's pausePlayback().
 */
public class VideoRemoveWatermarkCompletionListener implements MediaPlayer.OnCompletionListener {

    public final VideoRemoveWatermarkActivity activity;

    public VideoRemoveWatermarkCompletionListener(VideoRemoveWatermarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.pausePlayback();
    }
}
