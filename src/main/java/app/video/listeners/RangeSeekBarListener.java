/*
 * Keeps the watermark screen's trim range and time labels in step with the range seek bar. Only
 * range changes do anything; touch start and stop are ignored.
 */
package app.video.listeners;

import com.evnotec.editor.ui.activity.video.VideoAddWatermarkActivity;
import com.evnotec.editor.views.RangeSeekBar;

import app.media.codec.MediaUtils;

public class RangeSeekBarListener implements RangeSeekBar.SeekBarChangeListener {
    public final VideoAddWatermarkActivity activity;

    public RangeSeekBarListener(VideoAddWatermarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartTrackingTouch() {
    }

    @Override
    public void onRangeChanged(int i, int b) {
        // Seeking to the new start shows the selection's first frame in the video view.
        activity.vv.seekTo(i);
        activity.trimRange[0] = i;
        activity.trimRange[1] = b;
        activity.tv_time[0].setText(MediaUtils.formatDuration(i));
        activity.tv_time[1].setText(MediaUtils.formatDuration(b));
        // The length is end minus start: a range of 2000 to 7000 passes 5000 to formatDuration.
        activity.tv_time[2].setText(MediaUtils.formatDuration(activity.trimRange[1] - activity.trimRange[0]));
    }

    @Override
    public void onStopTrackingTouch() {
    }
}
