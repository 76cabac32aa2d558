/*
 * Records the fast/slow-motion range from the RangeSeekBar. Each change logs both ends under the
 * activity's logTag and stores them in editSettings.x and editSettings.y. Touch start and stop are
 * ignored.
 */
package app.video.listeners;

import com.evnotec.editor.ui.activity.video.VideoFastSlowMotionCreatorActivity;
import com.evnotec.editor.views.RangeSeekBar;

import app.util.AdUtils;

public class VideoFastSlowRangeListener implements RangeSeekBar.SeekBarChangeListener {

    public final VideoFastSlowMotionCreatorActivity activity;

    public VideoFastSlowRangeListener(VideoFastSlowMotionCreatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRangeChanged(int left, int right) {

        AdUtils.logConcat("seek:min : ",left, activity.logTag);
        AdUtils.logConcat("seek:max : ",right, activity.logTag);

        // Left goes to x and right to y on every change; e.g. dragging to 3 and 9 stores x=3, y=9.
        activity.editSettings.x = left;
        activity.editSettings.y = right;
    }

    @Override
    public void onStartTrackingTouch() {

    }

    @Override
    public void onStopTrackingTouch() {

    }
}
