/*
 * Robolectric tests that drive the cutter screen end to end. Each test makes a real clip with
 * ffmpeg through VideoJobs and passes its path under "PATHINTENT". It taps "Done", waits up to 60
 * s for the preview screen to start, and then probes the written file. TempStorage gives each test
 * its own root folder.
 */
package com.evnotec.editor.ui.activity.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.evnotec.editor.TempStorage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoCutterActivityTest {
    @Rule
    public TempStorage tmp = new TempStorage();

    @Test
    public void cuttingWritesTheSelectedRangeAndOpensThePreview() throws Exception {
        // Seven seconds is long enough to hold the chosen range of 2621..6252 ms.
        File clip = VideoJobs.makeClip(tmp.getRoot(), "clip.mp4", "320x240", 7);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoCutterActivity.class)
                .putExtra("PATHINTENT", clip.getPath());
        // Try-with-resources closes the controller, so the activity is torn down even when an
        // assertion fails.
        try (ActivityController<VideoCutterActivity> c = Robolectric.buildActivity(VideoCutterActivity.class, intent).setup()) {
            VideoCutterActivity a = c.get();
            // Runs the work that setup posted to the main looper before the test overwrites the
            // range.
            VideoJobs.idle();
            // The test sets the range on the trimmer view's fields directly; 6252 − 2621 gives a
            // cut of 3631 ms.
            a.trimmerview.startPosition = 2621;
            a.trimmerview.endPosition = 6252;
            VideoJobs.clickText(a, "Done");
            List<String> out = VideoJobs.previewPaths(VideoJobs.awaitStarted(a, 60000));
            File result = new File(out.get(0));
            // the source name without its extension, then the time stamp
            assertTrue(result.getName(), result.getName().matches("clip_\\d+\\.mp4"));
            // The stored ratio must match the output's probed length within 150 ms.
            assertEquals(a.ratio, VideoJobs.durationMs(result.getPath()), 150);
            assertEquals(3631, a.ratio, 1);
            // the first frame is the source's at the start picked, not at the whole second before it
            double hit = Frames.meanDiff(VideoJobs.firstFrameRgb(result.getPath()), VideoJobs.frameRgbAt(clip.getPath(), "2.621"));
            // A mean difference under 2 means the first output frame is nearly the same as the
            // source frame at 2.621 s.
            assertTrue("differs by " + hit, hit < 2);
            assertTrue(a.isFinishing());
            result.delete();
        }
    }

    @Test
    public void aNameWithAnApostropheIsCut() throws Exception {
        // Only the default range is used here, so the test checks that a quote in the name reaches
        // the output name unchanged.
        File clip = VideoJobs.makeClip(tmp.getRoot(), "it's clip.mp4", "320x240", 2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoCutterActivity.class)
                .putExtra("PATHINTENT", clip.getPath());
        try (ActivityController<VideoCutterActivity> c = Robolectric.buildActivity(VideoCutterActivity.class, intent).setup()) {
            VideoJobs.idle();
            VideoJobs.clickText(c.get(), "Done");
            File result = new File(VideoJobs.previewPaths(VideoJobs.awaitStarted(c.get(), 60000)).get(0));
            assertTrue(result.getName(), result.getName().matches("it's clip_\\d+\\.mp4"));
            // With no range picked, the output length still has to match ratio within 150 ms.
            assertEquals(c.get().ratio, VideoJobs.durationMs(result.getPath()), 150);
            result.delete();
        }
    }
}
