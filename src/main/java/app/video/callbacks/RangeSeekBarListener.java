/*
 * Four thumb callbacks from VideoRangeSeekBarView. Each one receives the seek bar, an int
 * identifying the thumb, and that thumb's current value.
 */
package app.video.callbacks;

import com.evnotec.editor.views.VideoRangeSeekBarView;

/**
 * Listener interface for thumb events from {@link VideoRangeSeekBarView}.
 */
public interface RangeSeekBarListener {

    void onHandleDown(VideoRangeSeekBarView rangeSeekBarView, int whichThumb, float thumbValue);

    void onHandleUp(VideoRangeSeekBarView rangeSeekBarView, int whichThumb, float thumbValue);

    void onHandleMoved(VideoRangeSeekBarView rangeSeekBarView, int whichThumb, float thumbValue);

    void onHandleReleased(VideoRangeSeekBarView rangeSeekBarView, int whichThumb, float thumbValue);
}
