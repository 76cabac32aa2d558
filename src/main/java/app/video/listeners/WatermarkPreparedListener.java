/*
 * Once the watermark screen's player is prepared, moves the video view to 10, a position in
 * milliseconds.
 */
package app.video.listeners;

import android.media.MediaPlayer;

import com.evnotec.editor.ui.activity.video.VideoAddWatermarkActivity;

public class WatermarkPreparedListener implements MediaPlayer.OnPreparedListener {
    public final VideoAddWatermarkActivity activity;

    public WatermarkPreparedListener(VideoAddWatermarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        activity.vv.seekTo(10);
    }
}
