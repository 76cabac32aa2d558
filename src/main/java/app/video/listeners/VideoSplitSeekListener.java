package app.video.listeners;

import com.evnotec.editor.ui.activity.video.VideoSplitActivity;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import app.util.AdUtils;

/**
 * Takes the split count from an IndicatorSeekBar. Every seeking event logs the progress with a
 * "parts:" prefix and stores it as the activity's splitCount.
 */
public class VideoSplitSeekListener implements OnSeekChangeListener {

    public final VideoSplitActivity activity;

    public VideoSplitSeekListener(VideoSplitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSeeking(SeekParams seekParams) {
        AdUtils.appendAndLog(AdUtils.newStringBuilder("parts:"), seekParams.progress, activity.logTag);
        // Updated on each seeking event, so splitCount follows the thumb live; e.g. dragging to 4
        // sets splitCount to 4.
        activity.splitCount = seekParams.progress;
    }

    @Override
    public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

    }
}
