package com.evnotec.editor.ui.activity.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.evnotec.editor.R;

import app.media.codec.MediaUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class VideoJoinerActivityTest {

    /** A user tap: the joiner's check listeners act only on pressed buttons. */
    private static void tap(View v) {
        v.setPressed(true);
        v.performClick();
        v.setPressed(false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ActivityController<VideoJoinerActivity> open(File one, File two) {
        Context ctx = ApplicationProvider.getApplicationContext();
        // the hub sends the two picked paths under pathIntentKey and pathIntent1Key
        Intent intent = new Intent(ctx, VideoJoinerActivity.class)
                .putExtra(MediaUtils.pathIntentKey, one.getAbsolutePath())
                .putExtra(MediaUtils.pathIntent1Key, two.getAbsolutePath());
        return Robolectric.buildActivity(VideoJoinerActivity.class, intent).setup();
    }

    private static String create(VideoJoinerActivity a) throws Exception {
        // the thumbnails report the size each clip gets on the canvas
        assertTrue(VideoATestMedia.awaitTrue(() -> a.videoInfos[1].extraRect3[0] > 0 && a.videoInfos[1].extraRect1[0] > 0, 10000));
        tap(a.findViewById(R.id.btn_joiner_create));
        String out = VideoATestMedia.resultPath(VideoATestMedia.awaitStarted(a, 90000));
        assertTrue(out, out.contains(a.getString(R.string.videojoiner)) && out.endsWith(".mp4"));
        assertTrue(a.isFinishing());
        return out;
    }

    @Test
    public void joinsTwoClipsInSequenceWithTheTrimAndMuteChosen() throws Exception {
        Context ctx = ApplicationProvider.getApplicationContext();
        File one = VideoATestMedia.clip(ctx, "join one.mp4", 3, true);
        File two = VideoATestMedia.clip(ctx, "join-two.mp4", 2, true);
        try (ActivityController<VideoJoinerActivity> c = open(one, two)) {
            VideoJoinerActivity a = c.get();
            tap(a.rb_operation[2]);
            assertEquals(3, a.operationMode);
            assertEquals(View.VISIBLE, a.ll_theme[2].getVisibility());
            // trim the first clip to 1000..2500 ms and mute it, as its range bar and switch do
            tap(a.iv_seq_thumb[0]);
            assertEquals(0, a.selectedIndex);
            new app.video.listeners.JoinerRangeSeekListener(a).onRangeChanged(1000, 2500);
            tap(a.sw_mutevideo);
            assertTrue(a.videoInfos[0].isMuted);
            assertEquals(1000, a.videoInfos[0].cropRect[0]);
            String out = create(a);
            assertEquals(1500 + 2000, VideoATestMedia.durationMs(out), 300);
            assertEquals("video\naudio", VideoATestMedia.streams(out));
            int[] canvas = {a.rl_seq_base[0].getWidth(), a.rl_seq_base[1].getHeight()};
            assertEquals(canvas[0] + "\n" + canvas[1], VideoATestMedia.probe(out, "stream=width,height", "v:0"));
        }
    }

    @Test
    public void sideBySidePlaysOneClipBesideTheStillOfTheOther() throws Exception {
        Context ctx = ApplicationProvider.getApplicationContext();
        File one = VideoATestMedia.clip(ctx, "join-sbs1.mp4", 2, true);
        File two = VideoATestMedia.clip(ctx, "join-sbs2.mp4", 2, false);
        try (ActivityController<VideoJoinerActivity> c = open(one, two)) {
            VideoJoinerActivity a = c.get();
            assertEquals(1, a.operationMode);
            String out = create(a);
            // each half of the output runs for its clip's length
            assertEquals(4000, VideoATestMedia.durationMs(out), 300);
            int[] canvas = {a.rl_ssb_base[0].getWidth(), a.rl_ssb_base[1].getHeight()};
            assertEquals(2 * canvas[0] + "\n" + canvas[1], VideoATestMedia.probe(out, "stream=width,height", "v:0"));
        }
    }
}
