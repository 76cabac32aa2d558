package com.evnotec.editor.ui.activity.video;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;

import com.evnotec.editor.R;
import com.evnotec.editor.TempStorage;
import com.evnotec.editor.views.VideoCropperCropOverlayView;
import com.evnotec.editor.views.VideoCropperImageView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class VideoCropperActivityTest {
    @Rule
    public TempStorage tmp = new TempStorage();

    /**
     * Opens the screen as the video hub does, then has its VideoView report the clip as loaded, as
     * the platform's player would (Robolectric's VideoView never prepares one), so the cropper is
     * laid over the video.
     */
    private static ActivityController<VideoCropperActivity> open(File clip) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoCropperActivity.class)
                .putExtra("PATHINTENT", clip.getPath());
        ActivityController<VideoCropperActivity> c = Robolectric.buildActivity(VideoCropperActivity.class, intent).setup();
        VideoJobs.idle();
        int[] wh = VideoJobs.size(clip.getPath());
        ShadowVideoView video = shadowOf(c.get().trimmerview.getVideoView());
        video.setDuration(VideoJobs.durationMs(clip.getPath()));
        video.getOnPreparedListener().onPrepared(new MediaPlayer() {
            @Override
            public int getVideoWidth() {
                return wh[0];
            }

            @Override
            public int getVideoHeight() {
                return wh[1];
            }
        });
        VideoJobs.idle();
        return c;
    }

    /** Picks the crop choice: the row around its label is what takes the tap. */
    private static void choose(VideoCropperActivity a, String label) {
        ((View) VideoJobs.findText(a.rv_crop, label).getParent()).performClick();
        VideoJobs.idle();
    }

    private static String done(VideoCropperActivity a) throws Exception {
        VideoJobs.clickText(a, "Done");
        String out = VideoJobs.previewPaths(VideoJobs.awaitStarted(a, 60000)).get(0);
        assertTrue(out, new File(out).getName().matches("clip_\\d+\\.mp4"));
        assertTrue(a.isFinishing());
        return out;
    }

    private static void drag(View v, float x0, float y0, float x1, float y1) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x0, y0, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x1, y1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    @Test
    public void squareCropWritesTheSquareAndOpensThePreview() throws Exception {
        File clip = VideoJobs.makeClip(tmp.getRoot(), "clip.mp4", "320x240", 2);
        try (ActivityController<VideoCropperActivity> c = open(clip)) {
            VideoCropperActivity a = c.get();
            choose(a, "Square");
            String out = done(a);
            // the square starts centred at 80% of the short side
            assertArrayEquals(new int[]{192, 192}, VideoJobs.size(out));
            assertEquals(2000, VideoJobs.durationMs(out), 150);
            new File(out).delete();
        }
    }

    /**
     * The free ("Custom") rectangle keeps any shape, and where it is dragged on the view is the part
     * of the video written, in the video's own pixels.
     */
    @Test
    public void aFreeRectangleDraggedAndStretchedWritesThatPartOfTheVideo() throws Exception {
        File clip = VideoJobs.makeClip(tmp.getRoot(), "clip.mp4", "320x240", 2);
        try (ActivityController<VideoCropperActivity> c = open(clip)) {
            VideoCropperActivity a = c.get();
            choose(a, "Custom");
            VideoCropperCropOverlayView o = ((VideoCropperImageView) a.findViewById(R.id.cropper)).cropOverlay;
            float k = a.trimmerview.layW / 320f; // view pixels per video pixel
            drag(o, o.cropRect.centerX(), o.cropRect.centerY(), 1000, 1000); // into the bottom-right corner
            drag(o, o.cropRect.right, o.cropRect.top, 208 * k, 100 * k); // its top-right corner to video (208, 100)
            a.trimmerview.startPosition = 621; // the written part starts there, not at the whole second before it
            String out = done(a);
            // 80% of the picture is 256x192, so the left edge sits at 320 - 256 = 64
            assertArrayEquals(new int[]{144, 140}, VideoJobs.size(out));
            byte[] src = VideoJobs.frameRgbAt(clip.getPath(), "0.621");
            byte[] got = VideoJobs.firstFrameRgb(out);
            double hit = Frames.meanDiff(got, region(src, 64, 100, 144, 140));
            assertTrue("differs by " + hit, hit < 3);
            assertTrue(hit < Frames.meanDiff(got, region(src, 0, 0, 144, 140)));
            new File(out).delete();
        }
    }

    /** The w x h part at (x, y) of a 320 pixel wide RGB frame. */
    private static byte[] region(byte[] rgb, int x, int y, int w, int h) {
        byte[] r = new byte[w * h * 3];
        for (int row = 0; row < h; row++) System.arraycopy(rgb, ((y + row) * 320 + x) * 3, r, row * w * 3, w * 3);
        return r;
    }
}
