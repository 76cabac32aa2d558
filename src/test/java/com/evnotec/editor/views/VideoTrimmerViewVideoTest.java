package com.evnotec.editor.views;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evnotec.editor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import app.video.callbacks.VideoPlayerCallback;

@RunWith(RobolectricTestRunner.class)
public class VideoTrimmerViewVideoTest {

    private Activity activity;
    private VideoTrimmerViewVideo trimmer;
    private final Uri uri = Uri.parse("file:///sdcard/clip.mp4");
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        trimmer = new VideoTrimmerViewVideo(activity, Robolectric.buildAttributeSet().build());
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(activity, uri), MediaMetadataRetriever.METADATA_KEY_DURATION, "20000");
        trimmer.setMaxDurationInMs(20000);
        trimmer.setOnK4LVideoListener(new VideoPlayerCallback() {
            public void onRangeSelected(Uri u, long start, long end, long duration) {
                events.add("range " + start + " " + end + " " + duration);
            }
            public void onSizeChanged(int width, int height) { }
            public void onPlay() { }
            public void onPause2() { events.add("pause"); }
        });
        trimmer.setVideoURI(uri);
        trimmer.initialize();
        // the range bar gets 1000 px between its 27 px thumbs
        trimmer.measure(View.MeasureSpec.makeMeasureSpec(1027, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        trimmer.layout(0, 0, 1027, 800);
        trimmer.videoDuration = 20000;
    }

    private void drag(View view, float fromX, float toX, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, toX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void draggingTheThumbsSetsTheRangeThatTrimmingReports() {
        VideoRangeSeekBarView bar = trimmer.rangeSeekBarView;
        assertEquals(27, bar.thumbWidth);
        assertEquals(1000f, bar.usableWidth, 0f);
        TextView range = trimmer.findViewById(R.id.trimTimeRangeTextView);
        assertEquals("00:00:00 - 00:00:20", range.getText().toString());

        // left thumb from 0 to 250 px: 25% plus its share of the thumb width, 25.675% of 20 s
        drag(bar, 27, 277, 10);
        assertEquals(25.675f, bar.thumbs[0].value, 0.001f);
        assertEquals(5135, trimmer.startPosition);
        // right thumb from 1000 to 750 px: 74.325%
        drag(bar, 1000, 750, 10);
        assertEquals(14865, trimmer.endPosition);
        assertEquals("00:00:05 - 00:00:14", range.getText().toString());
        // the left thumb stops one thumb width before the right one, and on release the thumbs
        // spring back to 200 px apart
        drag(bar, 277, 900, 10);
        assertEquals(750f - 200f, bar.thumbs[0].position, 0f);

        trimmer.startPosition = 5135;
        trimmer.selectedLength = 14865 - 5135;
        trimmer.prepareTrimRange();
        assertEquals("pause", events.get(0));
        assertEquals("range 5135 14865 20000", events.get(1));
    }

    @Test
    public void trimmingWidensARangeUnderOneSecond() {
        // room after the end: the end moves out
        trimmer.startPosition = 1000;
        trimmer.endPosition = 1300;
        trimmer.selectedLength = 300;
        trimmer.prepareTrimRange();
        // no room after the end: the start moves back
        trimmer.startPosition = 19500;
        trimmer.endPosition = 19800;
        trimmer.selectedLength = 300;
        trimmer.prepareTrimRange();
        assertEquals("range 1000 2000 20000", events.get(1));
        assertEquals("range 18800 19800 20000", events.get(3));
    }

    @Test
    public void theCropRectangleIsGivenInVideoPixels() {
        // a 1280x720 video laid out at 640x360, as the prepared listener sets it up
        trimmer.ovW = 1280;
        trimmer.ovH = 720;
        trimmer.layW = 640;
        trimmer.layH = 360;
        VideoCropperImageView cropper = trimmer.getCropper();
        cropper.setVisibility(View.VISIBLE);
        cropper.setLayoutParams(new FrameLayout.LayoutParams(640, 360));
        cropper.setImageBitmap(Bitmap.createBitmap(640, 360, Bitmap.Config.ARGB_8888));
        trimmer.measure(View.MeasureSpec.makeMeasureSpec(1027, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        trimmer.layout(0, 0, 1027, 800);

        // free: 80% of the frame, centred; {width, height, y, x}
        assertArrayEquals(new int[]{1024, 576, 72, 128}, trimmer.getCropRectangle());
        // square: the largest square, at 80%
        trimmer.setCropRatio(true, 1, 1);
        assertArrayEquals(new int[]{576, 576, 72, 352}, trimmer.getCropRectangle());
        // moved right by 100 px of the view, then pushed against the right edge
        drag(cropper.cropOverlay, 300, 400, 150);
        assertArrayEquals(new int[]{576, 576, 72, 552}, trimmer.getCropRectangle());
        drag(cropper.cropOverlay, 400, 1400, 150);
        assertArrayEquals(new int[]{576, 576, 72, 704}, trimmer.getCropRectangle());
        // the bottom-left corner (352, 324) dragged left by 50 px keeps the square, which stops
        // growing at the bottom edge: 324 view px
        long t = SystemClock.uptimeMillis();
        cropper.cropOverlay.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 352, 324, 0));
        cropper.cropOverlay.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 302, 324, 0));
        assertArrayEquals(new int[]{648, 648, 72, 632}, trimmer.getCropRectangle());
    }
}
