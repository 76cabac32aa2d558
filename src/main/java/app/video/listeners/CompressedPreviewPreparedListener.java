/*
 * Reacts to the preview player becoming prepared.
 */
package app.video.listeners;

import android.media.MediaPlayer;

import com.evnotec.editor.ui.activity.video.VideoCompressedPreviewActivity;

public class CompressedPreviewPreparedListener implements MediaPlayer.OnPreparedListener {
    public final VideoCompressedPreviewActivity activity;

    public CompressedPreviewPreparedListener(VideoCompressedPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Starting and at once pausing leaves the prepared video paused, so playback waits for the
        // user.
        activity.videoView.start();
        activity.videoView.pause();
    }
}
