/*
 * Tracks the rotate screen's trim range. On every range change it pauses playback if playing and
 * stores min and max into trimRange. It then updates three labels with the formatted start, end
 * and length.
 */
package app.video.listeners;

import app.media.codec.MediaUtils;
import com.evnotec.editor.ui.activity.video.VideoRotateActivity;
import com.evnotec.editor.views.RangeSeekBar;

public class VideoRotateRangeListener implements RangeSeekBar.SeekBarChangeListener {

    public final VideoRotateActivity activity;

    public VideoRotateRangeListener(VideoRotateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRangeChanged(int min, int max) {
        // Pausing first keeps playback from running while the range is being changed.
        activity.pausePlayerIfPlaying();
        activity.trimRange[0] = min;
        activity.trimRange[1] = max;
        activity.tv_time[0].setText(MediaUtils.formatDuration(activity.trimRange[0]));
        activity.tv_time[1].setText(MediaUtils.formatDuration(activity.trimRange[1]));
        // The third label shows the length; e.g. min 2000 and max 7500 display
        // formatDuration(5500).
        activity.tv_time[2].setText(MediaUtils.formatDuration(activity.trimRange[1] - activity.trimRange[0]));
    }

    @Override
    public void onStartTrackingTouch() {
    }

    @Override
    public void onStopTrackingTouch() {
    }
}
