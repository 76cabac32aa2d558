/*
 * Robolectric tests for the split screen. open passes the clip path and idles. Equal-parts mode
 * sets a part count on the seek bar. Custom mode goes through customMode, which switches the mode
 * and accepts the hint, and then places markers with markAt by scrolling the timeline and tapping
 * Split. Each export waits for the preview and checks the part names, their order and their
 * lengths. The other tests cover cancelling, refused markers, clearing markers, exporting with no
 * marker, and a clip too short to split.
 */
package com.evnotec.editor.ui.activity.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RadioButton;

import org.robolectric.RuntimeEnvironment;

import com.evnotec.editor.R;
import com.evnotec.editor.TempStorage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoSplitActivityTest {
    @Rule
    public TempStorage tmp = new TempStorage();

    private ActivityController<VideoSplitActivity> open(File clip) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoSplitActivity.class)
                .putExtra("PATHINTENT", clip.getPath());
        ActivityController<VideoSplitActivity> c = Robolectric.buildActivity(VideoSplitActivity.class, intent).setup();
        VideoJobs.idle();
        return c;
    }

    /**
     * Deletes the written parts so later tests do not find them. Failed deletes are ignored.
     */
    private static void deleteAll(List<String> paths) {
        for (String p : paths) new File(p).delete();
    }

    /** Switches to custom split the way a tap does and takes the hint's OK, which unlocks the timeline. */
    private static void customMode(VideoSplitActivity a) {
        RadioButton custom = a.findViewById(R.id.rb_customsplit);
        custom.setPressed(true);
        // A real tap shows pressed while clicking, so the pressed state is set around
        // performClick.
        custom.performClick();
        custom.setPressed(false);
        VideoJobs.idle();
        // OK on the hint dialog is what enables "split now", which the assertion then checks.
        VideoJobs.clickText(a, "OK");
        assertTrue(a.tv_splitnow.isEnabled());
    }

    /** Scrolls the timeline to x and taps Split. */
    private static void markAt(VideoSplitActivity a, int x) {
        // The timeline's scroll offset is the spot a marker will stand for.
        a.vspliter.scrollTo(x, 0);
        VideoJobs.idle();
        a.findViewById(R.id.tv_splitnow).performClick();
        VideoJobs.idle();
    }

    @Test
    public void equalPartsWritesThatManyClipsInOrder() throws Exception {
        // A 12-second clip in 3 equal parts gives 4000 ms each.
        File clip = VideoJobs.makeClip(tmp.getRoot(), "clip.mp4", "160x120", 12);
        try (ActivityController<VideoSplitActivity> c = open(clip)) {
            VideoSplitActivity a = c.get();
            // Seek bar progress 3 becomes a splitCount of 3 once the change is delivered.
            a.seekBar.setProgress(3);
            VideoJobs.idle();
            assertEquals(3, a.splitCount);
            VideoJobs.clickText(a, "Done");
            List<String> parts = VideoJobs.previewPaths(VideoJobs.awaitStarted(a, 60000));
            assertEquals(3, parts.size());
            for (int i = 0; i < 3; i++) {
                // Part i ends in 000 followed by i, so the preview list must hold the parts in
                // order.
                assertTrue(parts.get(i), parts.get(i).matches(".*/clip_\\d+000" + i + "\\.mp4"));
                assertEquals(4000, VideoJobs.durationMs(parts.get(i)), 150);
            }
            assertTrue(a.isFinishing());
            deleteAll(parts);
        }
    }

    @Test
    public void cancellingStopsEveryPartAndOpensNoPreview() throws Exception {
        // A 30-second 640x480 clip keeps the three parts running when cancel is tapped.
        File clip = VideoJobs.makeClip(tmp.getRoot(), "big.mp4", "640x480", 30);
        try (ActivityController<VideoSplitActivity> c = open(clip)) {
            VideoSplitActivity a = c.get();
            a.seekBar.setProgress(3);
            VideoJobs.idle();
            VideoJobs.clickText(a, "Done");
            assertTrue(a.progressDialog.isShowing());
            a.progressDialog.findViewById(R.id.tv_cancel).performClick();
            VideoJobs.idle();
            assertFalse(a.progressDialog.isShowing());
            VideoJobs.runFor(1500);
            // No FFmpeg execution may remain after cancelling, which covers every part, not just
            // the one that was running.
            assertTrue(com.arthenica.mobileffmpeg.FFmpeg.listExecutions().isEmpty());
            assertNull(shadowOf(a).getNextStartedActivity());
        }
    }

    /** Markers split the clip at the times they stand for on the timeline, parts named in timeline order. */
    @Test
    public void markersSplitAtTheirTimesAndOneMarkerGivesTwoParts() throws Exception {
        // A 60-second clip gives a timeline wider than 1600 px, so offsets 600 and 1200 fall well
        // inside it.
        File clip = VideoJobs.makeClip(tmp.getRoot(), "long.mp4", "64x48", 60);
        for (int markers = 1; markers <= 2; markers++) {
            try (ActivityController<VideoSplitActivity> c = open(clip)) {
                VideoSplitActivity a = c.get();
                customMode(a);
                int width = a.vspliter.paddingLayout.getWidth();
                assertTrue("timeline too short: " + width, width > 1600);
                markAt(a, 600);
                if (markers == 2) markAt(a, 1200);
                assertEquals(markers, a.vspliter.splitPositions.size());
                // The times are read before export and are the original-clip milliseconds each
                // marker stands for.
                ArrayList<Long> times = a.vspliter.getSplitOriginalDurationList();
                VideoJobs.clickText(a, "Done");
                List<String> parts = VideoJobs.previewPaths(VideoJobs.awaitStarted(a, 60000));
                assertEquals(markers + 1, parts.size());
                long start = 0;
                for (int i = 0; i <= markers; i++) {
                    assertTrue(parts.get(i), parts.get(i).matches(".*/splitvideo_\\d+_000" + i + "\\.mp4"));
                    // Each part runs from the previous marker time to its own, and the last part
                    // runs to the clip's end. With one marker at 15000 ms in a 60000 ms clip, the
                    // parts last 15000 and 45000 ms, each within 150 ms.
                    long end = i < markers ? times.get(i) : a.videoDuration;
                    assertEquals(parts.get(i), end - start, VideoJobs.durationMs(parts.get(i)), 150);
                    start = end;
                }
                deleteAll(parts);
            }
        }
    }

    @Test
    public void markersTooCloseOrAtTheStartAreRefusedAndClearRemovesThem() throws Exception {
        File clip = VideoJobs.makeClip(tmp.getRoot(), "long.mp4", "64x48", 60);
        try (ActivityController<VideoSplitActivity> c = open(clip)) {
            VideoSplitActivity a = c.get();
            customMode(a);
            // An offset of 300 px lies too near the start, so the marker is refused with the
            // minimum-duration toast.
            markAt(a, 300);
            assertEquals("minimum split duration should be 5 second", ShadowToast.getTextOfLatestToast());
            markAt(a, 900);
            // 1100 px lies too close to the marker at 900, so it is not added and the count stays
            // at one.
            markAt(a, 1100);
            assertEquals(1, a.vspliter.splitPositions.size());
            // A second marker at the same spot is refused with its own toast.
            markAt(a, 900);
            assertEquals("can not split single time seconds to multiple times!", ShadowToast.getTextOfLatestToast());
            assertEquals(1, a.vspliter.splitPositions.size());
            a.findViewById(R.id.tv_clear).performClick();
            assertTrue(a.vspliter.splitPositions.isEmpty());
        }
    }

    @Test
    public void noMarkerClosesTheDialogWithoutStartingAnything() throws Exception {
        File clip = VideoJobs.makeClip(tmp.getRoot(), "long.mp4", "64x48", 20);
        try (ActivityController<VideoSplitActivity> c = open(clip)) {
            VideoSplitActivity a = c.get();
            customMode(a);
            VideoJobs.clickText(a, "Done");
            // Done with no marker closes the dialog and starts nothing.
            assertFalse(a.progressDialog.isShowing());
            VideoJobs.runFor(500);
            assertNull(shadowOf(a).getNextStartedActivity());
            assertFalse(a.isFinishing());
        }
    }

    @Test
    public void aClipUnderFourSecondsIsRefused() throws Exception {
        File clip = VideoJobs.makeClip(tmp.getRoot(), "short.mp4", "64x48", 3);
        try (ActivityController<VideoSplitActivity> c = open(clip)) {
            // A 3-second clip is refused as soon as the screen opens, and the screen finishes
            // itself.
            assertEquals("Failed! try with large video.", ShadowToast.getTextOfLatestToast());
            assertTrue(c.get().isFinishing());
        }
    }
}
