package app.video.callbacks;

import com.evnotec.editor.views.VideoRangeSeekBarView;

/**
 * Listener interface for thumb events from {@link VideoRangeSeekBarView}.
 */
public interface RangeSeekBarListener {

    /**
     * Every event passes the view and thumb index, so one listener can serve several bars.
     */
    void onSeekStart(VideoRangeSeekBarView rangeSeekBarView, int whichThumb, float thumbValue);

    void onSeekStop(VideoRangeSeekBarView rangeSeekBarView, int whichThumb, float thumbValue);

    void onSeek(VideoRangeSeekBarView rangeSeekBarView, int whichThumb, float thumbValue);

    void onSeekTick(VideoRangeSeekBarView rangeSeekBarView, int whichThumb, float thumbValue);
}
