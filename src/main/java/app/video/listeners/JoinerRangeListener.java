/*
 * Copies the joiner's range seek bar bounds into musicTrimRange on every value change, with index
 * 0 the start and index 1 the end. The start-seeking and stop-seeking events do nothing.
 */
package app.video.listeners;

import com.innovattic.rangeseekbar.RangeSeekBar;
import com.evnotec.editor.ui.activity.video.VideoJoinerActivity;

// Range seekbar listener for joiner activity
public class JoinerRangeListener implements RangeSeekBar.SeekBarChangeListener {
    public final VideoJoinerActivity activity;

    public JoinerRangeListener(VideoJoinerActivity videoJoinerActivity) {
        this.activity = videoJoinerActivity;
    }

    @Override
    public void onStartedSeeking() {
    }

    @Override
    public void onValueChanged(int i, int i2) {
        this.activity.musicTrimRange[0] = i;
        this.activity.musicTrimRange[1] = i2;
    }

    @Override
    public void onStoppedSeeking() {
    }
}
