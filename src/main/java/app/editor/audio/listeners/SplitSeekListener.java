/*
 * Records the part count chosen on the indicator seek bar while the user drags it, logging each
 * value under the activity's tag.
 */
package app.editor.audio.listeners;

import com.evnotec.editor.ui.activity.audio.AudioSplitActivity;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import app.util.AdUtils;

public class SplitSeekListener implements OnSeekChangeListener {
    public final AudioSplitActivity activity;

    public SplitSeekListener(AudioSplitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
    }

    @Override
    public void onSeeking(SeekParams seekParams) {
        String tag = activity.tag;
        // Builds the log text as "parts:" followed by the progress value, for example "parts:4".
        AdUtils.appendAndLog(AdUtils.newStringBuilder("parts:"), seekParams.progress, tag);
        // Stored without clamping, so the range of partCount is whatever the seek bar itself
        // allows.
        activity.partCount = seekParams.progress;
    }
}
