/*
 * Toggles playback of the compressed-video preview on click. A playing video is paused through the
 * activity; a stopped one is started, shows the pause icon and is handed to updateProgress.
 */
package app.video.listeners;

import android.view.View;

import app.media.codec.MediaUtils;
import com.evnotec.editor.R;
import com.evnotec.editor.ui.activity.video.VideoCompressedPreviewActivity;

public class PlayPauseClickListener implements View.OnClickListener {
    public final VideoCompressedPreviewActivity activity;

    public PlayPauseClickListener(VideoCompressedPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MediaUtils.logDebug(activity.logTag, "onclicks:");
        // Nothing happens while videoView is null.
        if (activity.videoView != null) {
            if (activity.videoView.isPlaying()) {
                // Pausing goes through pauseVideo, while starting is done inline in the else
                // branch.
                activity.pauseVideo();
            } else {
                activity.videoView.start();
                activity.iv_playpause.setImageResource(R.drawable.ic_pause_editor_video);
                activity.updateProgress();
            }
        }
    }
}
