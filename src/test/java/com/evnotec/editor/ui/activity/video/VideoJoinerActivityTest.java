/*
 * Robolectric tests for the two-clip joiner. open passes both paths the way the hub does.
 * thumbnailsLoaded stands in for Glide by handing every thumbnail listener a 120x90 frame, which
 * gives the clips their canvas sizes. create then taps the create button and waits up to 90 s for
 * the result screen. The tests check the output's length, streams and frame size against the
 * chosen mode, trim and mute.
 */
package com.evnotec.editor.ui.activity.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.RequestListener;

import org.robolectric.RuntimeEnvironment;

import com.evnotec.editor.R;
import com.evnotec.editor.TempStorage;

import app.media.codec.MediaUtils;
import app.video.listeners.VideoJoinerImage1SeqSizeListener;
import app.video.listeners.VideoJoinerImage1SizeListener;
import app.video.listeners.VideoJoinerImage2AltSizeListener;
import app.video.listeners.VideoJoinerImage2SeqSizeListener;
import app.video.listeners.VideoJoinerImage2SizeListener;
import app.video.listeners.VideoJoinerImageLoadListener;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class VideoJoinerActivityTest {
    /**
     * Rule that provides temporary storage for each test.
     */
    @Rule
    public TempStorage storage = new TempStorage();

    /** A user tap: the joiner's check listeners act only on pressed buttons. */
    private static void tap(View v) {
        v.setPressed(true);
        v.performClick();
        v.setPressed(false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The caller closes the returned controller; both tests do it with try-with-resources.
     */
    private static ActivityController<VideoJoinerActivity> open(File one, File two) {
        Context ctx = RuntimeEnvironment.getApplication();
        // the hub sends the two picked paths under pathIntentKey and pathIntent1Key
        Intent intent = new Intent(ctx, VideoJoinerActivity.class)
                .putExtra(MediaUtils.pathIntentKey, one.getAbsolutePath())
                .putExtra(MediaUtils.pathIntent1Key, two.getAbsolutePath());
        return Robolectric.buildActivity(VideoJoinerActivity.class, intent).setup();
    }

    /**
     * Plays Glide's part (it cannot read video frames under Robolectric): each thumbnail listener
     * gets the first frame fitted into 120x90, the size that clip then gets on the canvas.
     */
    @SuppressWarnings("unchecked")
    private static void thumbnailsLoaded(VideoJoinerActivity a) {
        // One instance of each thumbnail listener is built on the activity; each reads the frame
        // size it is given.
        RequestListener<Object>[] listeners = new RequestListener[]{new VideoJoinerImageLoadListener(a),
                new VideoJoinerImage2AltSizeListener(a), new VideoJoinerImage1SizeListener(a),
                new VideoJoinerImage2SizeListener(a), new VideoJoinerImage1SeqSizeListener(a),
                new VideoJoinerImage2SeqSizeListener(a)};
        for (RequestListener<Object> listener : listeners) {
            // Each listener gets its own new bitmap.
            BitmapDrawable frame = new BitmapDrawable(a.getResources(), Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888));
            // The last argument marks this as the first resource for that request.
            listener.onResourceReady(frame, null, null, DataSource.LOCAL, true);
        }
    }

    private static String create(VideoJoinerActivity a) throws Exception {
        thumbnailsLoaded(a);
        // Checks that the second clip recorded the 120-pixel width before creating, since the
        // canvas layout depends on it.
        assertEquals(120, a.videoInfos[1].extraRect3[0]);
        tap(a.findViewById(R.id.btn_joiner_create));
        // Joining real clips runs in the background, so the wait allows up to 90 s for the next
        // screen.
        String out = VideoATestMedia.resultPath(VideoATestMedia.awaitStarted(a, 90000));
        // The output name must contain the app's videojoiner string and end in .mp4.
        assertTrue(out, out.contains(a.getString(R.string.videojoiner)) && out.endsWith(".mp4"));
        assertTrue(a.isFinishing());
        return out;
    }

    @Test
    public void joinsTwoClipsInSequenceWithTheTrimAndMuteChosen() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // The space in this name checks that a path with a space survives the join.
        File one = VideoATestMedia.clip(ctx, "join one.mp4", 3, true);
        File two = VideoATestMedia.clip(ctx, "join-two.mp4", 2, true);
        try (ActivityController<VideoJoinerActivity> c = open(one, two)) {
            VideoJoinerActivity a = c.get();
            // The clips are read; their frames are dropped now, so the trim panel's frame strip
            // stays empty (Robolectric's native graphics cannot scale bitmaps off the main thread).
            ShadowMediaMetadataRetriever.reset();
            // The third operation button sets operationMode to 3 and shows the matching theme
            // panel.
            tap(a.rb_operation[2]);
            assertEquals(3, a.operationMode);
            assertEquals(View.VISIBLE, a.ll_theme[2].getVisibility());
            // trim the first clip to 1000..2500 ms and mute it, as its range bar and switch do
            tap(a.iv_seq_thumb[0]);
            assertEquals(0, a.selectedIndex);
            // The range listener stores 1000 as the first clip's trim start in cropRect[0].
            new app.video.listeners.JoinerRangeSeekListener(a).onRangeChanged(1000, 2500);
            tap(a.sw_mutevideo);
            assertTrue(a.videoInfos[0].isMuted);
            assertEquals(1000, a.videoInfos[0].cropRect[0]);
            String out = create(a);
            // The trimmed first clip gives 2500 − 1000 = 1500 ms, plus the second clip's 2000 ms,
            // for 3500 ms allowed to be off by 300 ms.
            assertEquals(1500 + 2000, VideoATestMedia.durationMs(out), 300);
            // Audio survives because only the first clip is muted.
            assertEquals("video\naudio", VideoATestMedia.streams(out));
            // The expected frame size is taken from the sequence canvas: the width of its first
            // base view and the height of its second.
            int[] canvas = {a.rl_seq_base[0].getWidth(), a.rl_seq_base[1].getHeight()};
            assertEquals(canvas[0] + "\n" + canvas[1], VideoATestMedia.probe(out, "stream=width,height", "v:0"));
        }
    }

    @Test
    public void sideBySidePlaysOneClipBesideTheStillOfTheOther() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        File one = VideoATestMedia.clip(ctx, "join-sbs1.mp4", 2, true);
        // The second clip has no audio track.
        File two = VideoATestMedia.clip(ctx, "join-sbs2.mp4", 2, false);
        try (ActivityController<VideoJoinerActivity> c = open(one, two)) {
            VideoJoinerActivity a = c.get();
            // Without any tap, the joiner starts in operationMode 1.
            assertEquals(1, a.operationMode);
            String out = create(a);
            // each half of the output runs for its clip's length
            assertEquals(4000, VideoATestMedia.durationMs(out), 300);
            int[] canvas = {a.rl_ssb_base[0].getWidth(), a.rl_ssb_base[1].getHeight()};
            // The two clips sit side by side, so the output is twice the canvas width and the same
            // height.
            assertEquals(2 * canvas[0] + "\n" + canvas[1], VideoATestMedia.probe(out, "stream=width,height", "v:0"));
        }
    }
}
