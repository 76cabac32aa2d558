/*
 * Robolectric test for the resize screen. resize opens the screen on a clip, picks a spinner
 * entry, idles so the selection is applied, taps Done, waits for the preview, checks the output
 * name and that the screen finished, and returns the written path. The test resizes a wide clip
 * twice and a tall clip once, checking the output sizes and one duration.
 */
package com.evnotec.editor.ui.activity.video;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.evnotec.editor.R;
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
public class VideoResizerActivityTest {
    @Rule
    public TempStorage tmp = new TempStorage();

    /**
     * Each call builds and closes its own activity, so a choice made in one call does not carry
     * over to the next.
     */
    private String resize(File clip, int choice) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoResizerActivity.class)
                .putExtra("PATHINTENT", clip.getPath());
        try (ActivityController<VideoResizerActivity> c = Robolectric.buildActivity(VideoResizerActivity.class, intent).setup()) {
            VideoResizerActivity a = c.get();
            // The first idle lets the spinner finish loading before a selection is made.
            VideoJobs.idle();
            a.sp_resolution.setSelection(choice);
            VideoJobs.idle();
            VideoJobs.clickText(a, "Done");
            String out = VideoJobs.previewPaths(VideoJobs.awaitStarted(a, 60000)).get(0);
            assertTrue(out, new File(out).getName().matches("resize_\\d+\\.mp4"));
            assertTrue(a.isFinishing());
            return out;
        }
    }

    /** The chosen resolution goes on the short side: the height of a wide clip, the width of a tall one. */
    @Test
    public void resizingScalesTheShortSideToTheChosenResolution() throws Exception {
        File wide = VideoJobs.makeClip(tmp.getRoot(), "wide.mp4", "320x240", 2);
        String out = resize(wide, 7); // 240p
        // A 320x240 clip already has a 240-pixel short side, so the 240p entry leaves it
        // unchanged.
        assertArrayEquals(new int[]{320, 240}, VideoJobs.size(out));
        new File(out).delete();
        out = resize(wide, 8); // 144p
        // 144p scales by 144/240 = 0.6, so the long side becomes 320 × 0.6 = 192.
        assertArrayEquals(new int[]{192, 144}, VideoJobs.size(out));
        // Resizing keeps the 2-second length within 150 ms.
        assertEquals(2000, VideoJobs.durationMs(out), 150);
        new File(out).delete();
        File tall = VideoJobs.makeClip(tmp.getRoot(), "tall.mp4", "240x320", 2);
        out = resize(tall, 8); // 144p across
        // On the tall clip the short side is the width: 144 across, and 320 × 0.6 = 192 down.
        assertArrayEquals(new int[]{144, 192}, VideoJobs.size(out));
        new File(out).delete();
    }
}
