/*
 * One Robolectric test for watermark removal. It makes a 320x240, 2-second clip and opens the
 * screen with it. It waits for the first frame to size the cropper, then takes the offered
 * rectangle and taps Done. It then decodes the first frame of the output and of the source at the
 * same size as raw RGB. Inside the rectangle the output must differ strongly from the source,
 * while the strip to its left must stay nearly the same.
 */
package com.evnotec.editor.ui.activity.video;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.RectF;

import com.evnotec.editor.TempStorage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class VideoRemoveWatermarkActivityTest {
    @Rule
    public TempStorage tmp = new TempStorage();

    /** Mean difference of two RGB pictures of width w over the rectangle [x0,x1) x [y0,y1). */
    private static double diff(byte[] a, byte[] b, int w, int x0, int y0, int x1, int y1) {
        // n counts channel samples, so the sum becomes a per-channel mean. Pixel (10,20,30)
        // against (12,20,25) gives (2+0+5)/3, about 2.33. An empty rectangle leaves n at zero, and
        // the double division then gives NaN.
        long sum = 0, n = 0;
        for (int y = y0; y < y1; y++)
            for (int x = x0; x < x1; x++)
                for (int c = 0; c < 3; c++, n++) sum += Math.abs((a[(y * w + x) * 3 + c] & 0xff) - (b[(y * w + x) * 3 + c] & 0xff));
        return (double) sum / n;
    }

    @Test
    public void theChosenRectangleIsBlurredAndTheRestKept() throws Exception {
        File clip = VideoJobs.makeClip(tmp.getRoot(), "clip.mp4", "320x240", 2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoRemoveWatermarkActivity.class)
                .putExtra("PATHINTENT", clip.getPath());
        try (ActivityController<VideoRemoveWatermarkActivity> c = Robolectric.buildActivity(VideoRemoveWatermarkActivity.class, intent).setup()) {
            VideoRemoveWatermarkActivity a = c.get();
            VideoJobs.runFor(1500); // the first frame loads and sizes the cropper
            // Halving and doubling rounds each side down to even, so 321 becomes 320. The output
            // is expected at that size.
            int w = a.videoWidth / 2 * 2, h = a.videoHeight / 2 * 2;
            assertTrue("frame size " + w + "x" + h, w > 0 && h > 0);
            RectF r = a.civ.getActualCropRect();
            // The rectangle must have a real area and must start past x = 10, so that a strip
            // remains on its left to compare.
            assertTrue("a rectangle is offered: " + r, r.width() > 20 && r.height() > 20 && r.left > 10);
            VideoJobs.clickText(a, "Done");
            String out = VideoJobs.previewPaths(VideoJobs.awaitStarted(a, 60000)).get(0);
            assertTrue(out, new File(out).getName().matches("clip_\\d+\\.mp4"));
            assertArrayEquals(new int[]{w, h}, VideoJobs.size(out));
            byte[] frame = VideoJobs.firstFrameRgb(out);
            // ffmpeg writes the source's first frame, scaled to w by h, as raw rgb24 to stdout, so
            // its bytes line up index for index with the output frame.
            byte[] source = VideoJobs.run("ffmpeg", "-loglevel", "error", "-i", clip.getPath(), "-frames:v", "1", "-vf", "scale=" + w + ":" + h,
                    "-f", "rawvideo", "-pix_fmt", "rgb24", "-");
            // The cropper's float rectangle is truncated to whole pixels and used directly in
            // video pixel coordinates.
            int x0 = (int) r.left, y0 = (int) r.top, x1 = x0 + (int) r.width(), y1 = y0 + (int) r.height();
            // Shrinking by 2 px on each side keeps the blur's soft edge out of the "inside" mean.
            double inside = diff(frame, source, w, x0 + 2, y0 + 2, x1 - 2, y1 - 2);
            // The outside strip runs from x = 0 up to 2 px short of the rectangle, over the full
            // height.
            double outside = diff(frame, source, w, 0, 0, x0 - 2, h);
            assertTrue("inside the rectangle differs by " + inside, inside > 15);
            assertTrue("left of the rectangle differs by " + outside, outside < 10);
            assertTrue(a.isFinishing());
            new File(out).delete();
        }
    }
}
