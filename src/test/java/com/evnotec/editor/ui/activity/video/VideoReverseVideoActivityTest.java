/*
 * Robolectric tests for the reverse screen. reverse opens the screen on a clip, sets the order
 * spinner, and can switch off the movie audio. It then taps done, waits for the result screen, and
 * checks the output's name and length before returning its path. Each test then checks which
 * streams the output holds.
 */
package com.evnotec.editor.ui.activity.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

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

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class VideoReverseVideoActivityTest {
    @Rule
    public TempStorage storage = new TempStorage();

    /**
     * order is a spinner index. keepMovieAudio false turns off the movie-audio switch before the
     * export.
     */
    private static String reverse(File clip, int order, boolean keepMovieAudio) throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // the hub sends the picked path under MediaUtils.pathIntentKey
        Intent intent = new Intent(ctx, VideoReverseVideoActivity.class).putExtra(MediaUtils.pathIntentKey, clip.getAbsolutePath());
        try (ActivityController<VideoReverseVideoActivity> c = Robolectric.buildActivity(VideoReverseVideoActivity.class, intent).setup()) {
            VideoReverseVideoActivity a = c.get();
            a.sp_reverseorder.setSelection(order);
            if (!keepMovieAudio) {
                a.sw_movieaudio.setChecked(false);
            }
            // Idling delivers the spinner selection, which the next assertion checks made it into
            // reverseOrderIndex.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(order, a.reverseOrderIndex);
            a.findViewById(R.id.btn_reverse_done).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            String out = VideoATestMedia.resultPath(VideoATestMedia.awaitStarted(a, 60000));
            assertTrue(out, out.contains(a.getString(R.string.reverse)) && out.endsWith(".mp4"));
            assertTrue(a.isFinishing());
            // The span is the difference of the two musicViewIds entries, compared in
            // milliseconds. With a 2000 ms span and order 1, the output must last 4000 ± 250 ms.
            int range = a.musicViewIds[1] - a.musicViewIds[0];
            // orders 1 and 2 join the reversed range with the original one
            assertEquals(order == 0 ? range : 2 * range, VideoATestMedia.durationMs(out), 250);
            return out;
        }
    }

    @Test
    public void reversesTheRangeWithItsOwnAudioReversed() throws Exception {
        File clip = VideoATestMedia.clip(RuntimeEnvironment.getApplication(), "reverse in.mp4", 3, true);
        // Order 0 with movie audio kept writes both a video and an audio stream.
        assertEquals("video\naudio", VideoATestMedia.streams(reverse(clip, 0, true)));
    }

    @Test
    public void reversedThenOriginalDoublesTheLength() throws Exception {
        File clip = VideoATestMedia.clip(RuntimeEnvironment.getApplication(), "reverse-twice.mp4", 2, true);
        assertEquals("video\naudio", VideoATestMedia.streams(reverse(clip, 1, true)));
    }

    @Test
    public void withoutMovieAudioOrMusicOnlyTheVideoIsWritten() throws Exception {
        File clip = VideoATestMedia.clip(RuntimeEnvironment.getApplication(), "reverse-silent.mp4", 2, true);
        // Order 2 with the movie audio off and no music picked writes a video stream only.
        assertEquals("video", VideoATestMedia.streams(reverse(clip, 2, false)));
    }
}
