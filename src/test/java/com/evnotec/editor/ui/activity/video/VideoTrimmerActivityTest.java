/*
 * Robolectric tests check what VideoTrimmerActivity hands to the next screen. The trim helper
 * opens it on a generated 3-second clip, takes Done and returns the intent it started. The first
 * test inspects that intent for each launch mode: convert when no mode is given, fast for 1 and
 * slow for 2. The second test gives a missing file and expects a toast and a finished activity.
 * The extra keys are literal strings, so a renamed key in the activity has to be renamed here too.
 */
package com.evnotec.editor.ui.activity.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class VideoTrimmerActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Opens the trimmer as the hub does for convert (no mode), fast (1) or slow motion (2) and takes Done. */
    private Intent trim(File clip, Integer mode, Boolean speed) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoTrimmerActivity.class)
                .putExtra("PATHINTENT", clip.getPath());
        // The speed flag is unboxed only when a mode is given, so callers pass both or neither.
        if (mode != null) intent.putExtra("PATHINTENT1", mode.intValue()).putExtra("MOTIONSPEED", speed.booleanValue());
        // The controller is closed when trim returns, so each call opens a fresh activity.
        try (ActivityController<VideoTrimmerActivity> c = Robolectric.buildActivity(VideoTrimmerActivity.class, intent).setup()) {
            VideoTrimmerActivity a = c.get();
            VideoJobs.idle();
            // A 100 ms delta absorbs the difference between the requested 3 s and the duration the
            // encoded clip reports.
            assertEquals(3000, a.videoDuration, 100);
            VideoJobs.clickText(a, "Done");
            // Done's handoff is awaited for up to 10000 ms, and the activity must be finishing
            // once it has started the next screen.
            Intent next = VideoJobs.awaitStarted(a, 10000);
            assertTrue(a.isFinishing());
            return next;
        }
    }

    /** The whole clip is the range until the user narrows it; it goes on in the keys each next screen reads. */
    @Test
    public void theRangeGoesOnToTheConverterOrTheSpeedScreen() throws Exception {
        // The clip is 160x120 and 3 s long.
        File clip = VideoJobs.makeClip(tmp.getRoot(), "clip.mp4", "160x120", 3);
        Intent convert = trim(clip, null, null);
        assertEquals(VideoConverterActivity.class.getName(), convert.getComponent().getClassName());
        assertEquals(clip.getPath(), convert.getStringExtra("videofilename"));
        // With no thumb moved the range starts at 0 and ends near the full 3000 ms.
        assertEquals(0, convert.getIntExtra("starttime", -1));
        assertEquals(3000, convert.getIntExtra("endtime", -1), 100);
        assertEquals(3000, convert.getIntExtra("duration", -1), 100);

        // Mode 1 with speed true leads to the fast/slow screen, and the flag is passed through
        // unchanged.
        Intent fast = trim(clip, 1, true);
        assertEquals(VideoFastSlowMotionCreatorActivity.class.getName(), fast.getComponent().getClassName());
        assertEquals(clip.getPath(), fast.getStringExtra("PATHINTENT"));
        assertEquals(0, fast.getIntExtra("INTENTTRIMSTART", -1));
        assertEquals(3000, fast.getIntExtra("INTENTTRIMEND", -1), 100);
        assertTrue(fast.getBooleanExtra("MOTIONSPEED", false));

        Intent slow = trim(clip, 2, false);
        assertEquals(VideoFastSlowMotionCreatorActivity.class.getName(), slow.getComponent().getClassName());
        // The default of true makes a false read prove the extra was really set to false.
        assertFalse(slow.getBooleanExtra("MOTIONSPEED", true));
    }

    @Test
    public void aClipThatCannotBeReadClosesTheScreenWithAMessage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoTrimmerActivity.class)
                .putExtra("PATHINTENT", new File(tmp.getRoot(), "gone.mp4").getPath());
        VideoTrimmerActivity a = Robolectric.buildActivity(VideoTrimmerActivity.class, intent).setup().get();
        // The exact toast text is compared, so any change of wording breaks this test.
        assertEquals("Failed to create player! video is corrupted.", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }
}
