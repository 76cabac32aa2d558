/*
 * Keeps the photo creator's fps value and frame-count label in step with the FPS seek bar. Only
 * user moves are handled, and programmatic changes are ignored. A user move to 0 is pushed back to
 * 1, so this listener never sets fps to 0.
 */
package app.video.listeners;

import android.widget.SeekBar;

import com.evnotec.editor.ui.activity.video.VideoToPhotoCreatorActivity;

// Listener for FPS seekbar
public class FpsSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final VideoToPhotoCreatorActivity activity;

    public FpsSeekBarListener(VideoToPhotoCreatorActivity videoToPhotoCreatorActivity) {
        this.activity = videoToPhotoCreatorActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        if (z) {
            // 0 is raised to 1. The setProgress call reports fromUser false, so tv_framecount is
            // set here.
            if (i == 0) {
                this.activity.fps = 1;
                this.activity.sb_fps.setProgress(1);
                this.activity.tv_framecount.setText("1");
                return;
            }
            // Example: dragging to 12 sets fps to 12 and shows "12".
            this.activity.fps = i;
            this.activity.tv_framecount.setText(i + "");
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
