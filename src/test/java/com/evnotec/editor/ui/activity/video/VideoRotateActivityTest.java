/*
 * Robolectric tests for the rotate screen. open passes the clip path, runs setup and idles. The
 * tests tap the turn and flip buttons, press Done, and wait for the preview to start. They then
 * check the output's name, size and length, and compare its first frame against the source turned
 * and flipped the same way. Other tests cover a source without an extension, cancelling from the
 * progress dialog, and a failed export caused by deleting the source.
 */
package com.evnotec.editor.ui.activity.video;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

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
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoRotateActivityTest {
    @Rule
    public TempStorage tmp = new TempStorage();

    /**
     * The caller owns the returned controller and closes it.
     */
    private ActivityController<VideoRotateActivity> open(File clip) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoRotateActivity.class)
                .putExtra("PATHINTENT", clip.getPath());
        ActivityController<VideoRotateActivity> c = Robolectric.buildActivity(VideoRotateActivity.class, intent).setup();
        VideoJobs.idle();
        return c;
    }

    @Test
    public void rotatingRightWritesTheTurnedClipAndOpensThePreview() throws Exception {
        File clip = VideoJobs.makeClip(tmp.getRoot(), "clip.mp4", "320x240", 3);
        try (ActivityController<VideoRotateActivity> c = open(clip)) {
            VideoRotateActivity a = c.get();
            a.findViewById(R.id.ll_rightrotation).performClick();
            VideoJobs.clickText(a, "Done");
            List<String> out = VideoJobs.previewPaths(VideoJobs.awaitStarted(a, 60000));
            assertEquals(1, out.size());
            File result = new File(out.get(0));
            assertTrue(result.getName().matches("clip_\\d+\\.mp4"));
            // One right turn swaps the sides, so 320x240 comes out 240x320.
            assertArrayEquals(new int[]{240, 320}, VideoJobs.size(result.getPath()));
            // Turning keeps the 3-second length within 150 ms.
            assertEquals(3000, VideoJobs.durationMs(result.getPath()), 150);
            assertTrue(a.isFinishing());
            result.delete();
        }
    }

    /** Each turn and flip writes the picture the screen showed: the source flipped, then turned clockwise. */
    @Test
    public void everyTurnAndFlipWritesWhatThePreviewShows() throws Exception {
        // A small 128x96 clip keeps the 16 exports of the loop below quick.
        File clip = VideoJobs.makeClip(tmp.getRoot(), "pattern.mp4", "128x96", 1);
        byte[] source = VideoJobs.firstFrameRgb(clip.getPath());
        // turns by taps: none, right, right twice, left once (-90, kept as 270)
        int[][] taps = {{0, 0}, {1, 0}, {2, 0}, {0, 1}};
        // angles[t] is the angle that taps[t] should leave in rotationAngle, in the same order as
        // the taps.
        int[] angles = {0, 90, 180, 270};
        for (int t = 0; t < taps.length; t++) {
            // Bit 0 of flips is the horizontal flip and bit 1 the vertical one, so 0..3 covers
            // none, horizontal, vertical and both. With four turns that makes 16 runs.
            for (int flips = 0; flips < 4; flips++) {
                boolean h = (flips & 1) != 0, v = (flips & 2) != 0;
                // A fresh activity for each run starts the angle and flips from zero.
                try (ActivityController<VideoRotateActivity> c = open(clip)) {
                    VideoRotateActivity a = c.get();
                    for (int i = 0; i < taps[t][0]; i++) a.findViewById(R.id.ll_rightrotation).performClick();
                    for (int i = 0; i < taps[t][1]; i++) a.findViewById(R.id.ll_leftrotation).performClick();
                    if (h) a.findViewById(R.id.ll_rotationhorizontal).performClick();
                    if (v) a.findViewById(R.id.ll_rotationvertical).performClick();
                    // The angle is checked before export, so a failure points at the taps rather
                    // than at the encoding.
                    assertEquals(angles[t], a.rotationAngle);
                    VideoJobs.clickText(a, "Done");
                    String out = VideoJobs.previewPaths(VideoJobs.awaitStarted(a, 60000)).get(0);
                    String label = "turn " + angles[t] + (h ? " hflip" : "") + (v ? " vflip" : "");
                    // The expected angle and flips go to Frames.assertClosest along with the
                    // source and output frames.
                    Frames.assertClosest(label, source, 128, 96, VideoJobs.firstFrameRgb(out), angles[t], h, v);
                    new File(out).delete();
                }
            }
        }
    }

    @Test
    public void aClipNamedWithoutAnExtensionIsExported() throws Exception {
        File clip = new File(tmp.getRoot(), "clip");
        // The clip is made with an .mp4 name and then renamed, so the screen receives a path with
        // no extension.
        assertTrue(VideoJobs.makeClip(tmp.getRoot(), "clip.mp4", "320x240", 1).renameTo(clip));
        // The renamed path is registered with VideoJobs before the screen opens it.
        VideoJobs.register(clip.getPath());
        try (ActivityController<VideoRotateActivity> c = open(clip)) {
            VideoJobs.clickText(c.get(), "Done");
            File result = new File(VideoJobs.previewPaths(VideoJobs.awaitStarted(c.get(), 60000)).get(0));
            // With no turn tapped, the output keeps the 320x240 size.
            assertArrayEquals(new int[]{320, 240}, VideoJobs.size(result.getPath()));
            result.delete();
        }
    }

    @Test
    public void cancellingTheExportClosesTheDialogAndOpensNoPreview() throws Exception {
        // A 30-second 640x480 clip keeps the export running when cancel is tapped.
        File clip = VideoJobs.makeClip(tmp.getRoot(), "long.mp4", "640x480", 30);
        try (ActivityController<VideoRotateActivity> c = open(clip)) {
            VideoRotateActivity a = c.get();
            a.findViewById(R.id.ll_rightrotation).performClick();
            VideoJobs.clickText(a, "Done");
            // The progress dialog is already showing right after Done.
            assertTrue(a.lProgressDialog.isShowing());
            a.lProgressDialog.findViewById(R.id.tv_cancel).performClick();
            VideoJobs.idle();
            assertFalse(a.lProgressDialog.isShowing());
            // Waiting 1.5 s gives a cancelled job time to report anything late. It must start no
            // preview, must not finish the screen, and must show no toast.
            VideoJobs.runFor(1500);
            assertNull(shadowOf(a).getNextStartedActivity());
            assertFalse(a.isFinishing());
            assertNull(ShadowToast.getLatestToast());
        }
    }

    @Test
    public void aFailedExportSaysSoAndStaysOnTheScreen() throws Exception {
        File clip = VideoJobs.makeClip(tmp.getRoot(), "gone.mp4", "320x240", 3);
        try (ActivityController<VideoRotateActivity> c = open(clip)) {
            VideoRotateActivity a = c.get();
            // The source is deleted after the screen has opened it, so the export fails.
            assertTrue(clip.delete());
            VideoJobs.clickText(a, "Done");
            long end = System.currentTimeMillis() + 30000;
            while (ShadowToast.getLatestToast() == null && System.currentTimeMillis() < end) VideoJobs.runFor(50);
            assertEquals(a.getString(R.string.ffmpegfailed), ShadowToast.getTextOfLatestToast());
            // On failure the dialog closes, no preview starts, and the user stays on the screen.
            assertFalse(a.lProgressDialog.isShowing());
            assertNull(shadowOf(a).getNextStartedActivity());
            assertFalse(a.isFinishing());
        }
    }
}
