/*
 * Robolectric tests for the mute screen. The open helper builds the activity with the picked
 * clip's path and runs it to the resumed state, and each test closes the controller through
 * try-with-resources. One test taps create and waits for the result screen, then checks the
 * written file's name, its single video stream, its length against the trim range, and that the
 * screen finishes. The other taps create on a long clip and then cancels from the progress dialog,
 * expecting no result screen and the screen still open.
 */
package com.evnotec.editor.ui.activity.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.evnotec.editor.R;
import com.evnotec.editor.TempStorage;

import app.media.codec.MediaUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class VideoMuteVideoActivityTest {
    @Rule
    public TempStorage storage = new TempStorage();

    /**
     * setup() takes the activity through create, start and resume, so the views are ready for
     * clicks when this returns.
     */
    private ActivityController<VideoMuteVideoActivity> open(File clip) {
        Context ctx = RuntimeEnvironment.getApplication();
        // the hub sends the picked path under MediaUtils.pathIntentKey
        Intent intent = new Intent(ctx, VideoMuteVideoActivity.class).putExtra(MediaUtils.pathIntentKey, clip.getAbsolutePath());
        return Robolectric.buildActivity(VideoMuteVideoActivity.class, intent).setup();
    }

    @Test
    public void writesTheRangeWithoutAudioAndOpensTheResult() throws Exception {
        // A 3-second clip keeps the export well inside the 60-second wait below.
        File clip = VideoATestMedia.clip(RuntimeEnvironment.getApplication(), "mute in.mp4", 3, true);
        try (ActivityController<VideoMuteVideoActivity> c = open(clip)) {
            VideoMuteVideoActivity a = c.get();
            a.findViewById(R.id.btn_mute_create).performClick();
            // The click's work is posted to the main looper, so it has to be idled before polling
            // for a started screen.
            shadowOf(Looper.getMainLooper()).idle();
            String out = VideoATestMedia.resultPath(VideoATestMedia.awaitStarted(a, 60000));
            assertTrue(out, out.contains(a.getString(R.string.mutevideo)) && out.endsWith(".mp4"));
            // streams lists stream kinds one per line, so the lone "video" means no audio stream
            // was written.
            assertEquals("video", VideoATestMedia.streams(out));
            // The output must last as long as the chosen range, give or take 200 ms: for a range
            // of 500..2500 it must last 1800 to 2200 ms.
            assertEquals(a.trimRange[1] - a.trimRange[0], VideoATestMedia.durationMs(out), 200);
            assertTrue(a.isFinishing());
        }
    }

    @Test
    public void cancelStopsTheRunningJobAndOpensNothing() throws Exception {
        // A 60-second clip keeps the job running long enough to be cancelled.
        File clip = VideoATestMedia.clip(RuntimeEnvironment.getApplication(), "mute-cancel.mp4", 60, true);
        try (ActivityController<VideoMuteVideoActivity> c = open(clip)) {
            VideoMuteVideoActivity a = c.get();
            a.findViewById(R.id.btn_mute_create).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // A positive execution id shows the job really started before cancel is tapped.
            assertTrue(a.executionId > 0);
            // The cancel button belongs to the progress dialog, which is the latest dialog shown.
            TextView cancel = ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel);
            cancel.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(a.progressDialog.isShowing());
            // the cancelled run ends with no result screen
            assertNull(VideoATestMedia.awaitStarted(a, 3000));
            // A cancelled run leaves the user on the mute screen.
            assertFalse(a.isFinishing());
        }
    }
}
