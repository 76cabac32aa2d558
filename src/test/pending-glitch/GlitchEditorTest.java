package com.evnotec.editor.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.exoplayer2.Player;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

/** The glitch editor, opened as the video hub opens it: the picked video's path under "uri". */
@RunWith(RobolectricTestRunner.class)
public class GlitchEditorTest {
    private File video;

    @Before
    public void makeVideo() throws Exception {
        video = GlitchMedia.video(new File(Environment.getExternalStorageDirectory(), "Movies"), "clip.mp4", true);
        GlitchMedia.register(ApplicationProvider.getApplicationContext(), video, true);
    }

    private GlitchArtVideoPhoto_MainActivity open() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), GlitchArtVideoPhoto_MainActivity.class);
        intent.putExtra("uri", video.getAbsolutePath());
        ActivityController<GlitchArtVideoPhoto_MainActivity> controller =
                Robolectric.buildActivity(GlitchArtVideoPhoto_MainActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    @Test
    public void openReadsTheVideoAndPreparesPlayerAndTimelines() throws Exception {
        GlitchArtVideoPhoto_MainActivity editor = open();
        assertEquals(320, editor.sourceWidth);
        assertEquals(240, editor.sourceHeight);
        assertEquals(GlitchMedia.durationMs(video), editor.videoDuration);
        assertEquals(0L, editor.mediaItems.get(0).startTime);
        assertEquals(editor.videoDuration, editor.mediaItems.get(0).endTime);
        // the five timelines share the one media list, whose thumbnails the loader fills in
        assertSame(editor.mediaItems, editor.stickerTimeline.mediaList);
        assertSame(editor.mediaItems, editor.effectTimeline.mediaList);
        assertSame(editor.mediaItems, editor.musicTimeline.mediaList);
        assertSame(editor.mediaItems, editor.trimmerTimeline.mediaList);
        assertSame(editor.mediaItems, editor.defaultTimeline.mediaList);
        GlitchMedia.idleUntil("thumbnails", 10000, () -> editor.mediaItems.get(0).frames != null
                && editor.mediaItems.get(0).frames.size() == 3);
        // the player has the video and the preview holds the player and the glitch filter
        assertNotNull(editor.videoPlayer.getCurrentMediaItem());
        assertTrue(editor.videoPlayer.getPlaybackState() != Player.STATE_IDLE);
        assertSame(editor.videoPlayer, editor.videoView.player);
        assertSame(editor.glitchFilter, editor.videoView.renderer.filter);
        // output starts as a 720x720 square; the 4:3 source is pillarboxed in it
        assertEquals(720, editor.outputWidth);
        assertEquals(720, editor.outputHeight);
        assertEquals(0.75f, editor.glitchFilter.scaleX, 1e-4);
        assertEquals(1.0f, editor.glitchFilter.scaleY, 1e-4);
    }
}
