/*
 * When playback ends on the watermark screen, hands control to the activity's pausePlayback.
 */
package app.video.listeners;

import android.media.MediaPlayer;

import com.evnotec.editor.ui.activity.video.VideoAddWatermarkActivity;

public class WatermarkCompletionListener implements MediaPlayer.OnCompletionListener {
    public final VideoAddWatermarkActivity activity;

    public WatermarkCompletionListener(VideoAddWatermarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.pausePlayback();
    }
}
