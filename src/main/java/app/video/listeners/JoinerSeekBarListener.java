/*
 * Seek bar listener for the joiner screen. On user changes its only action is a null check of the
 * activity; programmatic changes and touch start and stop do nothing.
 */
package app.video.listeners;

import android.widget.SeekBar;

import com.evnotec.editor.ui.activity.video.VideoJoinerActivity;

import java.util.Objects;

// SeekBar listener for joiner activity
public class JoinerSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final VideoJoinerActivity activity;

    public JoinerSeekBarListener(VideoJoinerActivity videoJoinerActivity) {
        this.activity = videoJoinerActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        if (z) {
            VideoJoinerActivity videoJoinerActivity = this.activity;
            // Throws NullPointerException if the listener was built with a null activity; the
            // progress value i is not read.
            Objects.requireNonNull(videoJoinerActivity);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
