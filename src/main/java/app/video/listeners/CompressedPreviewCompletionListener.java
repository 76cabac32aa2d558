/*
 * When preview playback reaches its end, pauses through the activity and rewinds the seek bar to
 * zero.
 */
package app.video.listeners;

import android.media.MediaPlayer;

import com.evnotec.editor.ui.activity.video.VideoCompressedPreviewActivity;

public class CompressedPreviewCompletionListener implements MediaPlayer.OnCompletionListener {
    public final VideoCompressedPreviewActivity activity;

    public CompressedPreviewCompletionListener(VideoCompressedPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The null check skips both steps when the activity has no video view.
        if (activity.videoView != null) {
            activity.pauseVideo();
            activity.videoseekbar.setProgress(0);
        }
    }
}
