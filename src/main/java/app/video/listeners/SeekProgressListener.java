/*
 * Lets the user scrub the compressed-video preview: dragging the seek bar moves the video to the
 * bar's progress value.
 */
package app.video.listeners;

import android.widget.SeekBar;

import com.evnotec.editor.ui.activity.video.VideoCompressedPreviewActivity;

public class SeekProgressListener implements SeekBar.OnSeekBarChangeListener {
    public final VideoCompressedPreviewActivity activity;

    public SeekProgressListener(VideoCompressedPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags seek, so progress changes made by code do not trigger a seek; a null
        // videoView is skipped.
        if (fromUser && activity.videoView != null)
            activity.videoView.seekTo(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
