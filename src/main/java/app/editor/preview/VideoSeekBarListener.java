/*
 * Seeks the fragment's video player to the seek bar's progress, read as milliseconds, whenever the
 * user drags the bar.
 */
package app.editor.preview;

import android.widget.SeekBar;

import com.evnotec.editor.ui.fragments.VideoPreviewFragment;

public class VideoSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final VideoPreviewFragment fragment;

    public VideoSeekBarListener(VideoPreviewFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
        // Changes made by code, such as the reset to 0 on completion, are ignored here, so they
        // never trigger a seek.
        if (b) {
            fragment.baseVideoPlayer.seekTo(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
