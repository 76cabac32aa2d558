package com.evnotec.editor.views;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoSliceSeekBarTest {

    @Test
    public void thumbsKeepTheMinimumRangeAndReportEachMove() {
        VideoSliceSeekBar bar = new VideoSliceSeekBar(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build());
        final List<String> ranges = new ArrayList<>();
        bar.setSeekBarChangeListener(new VideoSliceSeekBar.RangeChangeListener() {
            public void onRangeChanged(int left, int right) {
                ranges.add(left + "-" + right);
            }
        });
        // a 60 s song: the range starts as the whole song
        bar.setMaxValue(60000);
        assertEquals(60000, bar.getRightProgress());
        // 2% of 60 s: the thumbs stay 1.2 s apart
        bar.setProgressMinDiff(2);
        bar.setLeftProgress(59500);
        assertEquals("58800-60000", ranges.get(0));
        bar.setLeftProgress(0);

        // 600 px of bar between 10 px thumb radii: the right thumb dragged to the middle is 30 s
        bar.measure(View.MeasureSpec.makeMeasureSpec(620, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 620, 40);
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 610, 20, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 310, 20, 0));
        assertEquals("0-30000", ranges.get(ranges.size() - 1));
        // and no further left than 1.2 s past the left thumb
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, -50, 20, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, -50, 20, 0));
        assertEquals(1200, bar.getRightProgress());
        assertEquals(0, bar.getLeftProgress());
    }
}
