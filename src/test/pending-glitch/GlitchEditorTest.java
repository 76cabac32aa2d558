package com.evnotec.editor.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.google.android.exoplayer2.Player;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.evnotec.editor.GlitchArtVideoPhotoPlayerActivityAfterSave;
import com.evnotec.editor.R;

import app.media.model.SegmentRegistry;
import app.media.model.SharedLists;
import app.ui.textinput.ImageStickerView;

/** The glitch editor, opened as the video hub opens it: the picked video's path under "uri". */
@RunWith(RobolectricTestRunner.class)
public class GlitchEditorTest {
    private File video;

    @Before
    public void makeVideo() throws Exception {
        GlitchMedia.forgetFileProviderRoots();
        video = GlitchMedia.video(new File(Environment.getExternalStorageDirectory(), "Movies"), "clip.mp4", true);
        GlitchMedia.register(RuntimeEnvironment.getApplication(), video, true);
    }

    private GlitchArtVideoPhoto_MainActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GlitchArtVideoPhoto_MainActivity.class);
        intent.putExtra("uri", video.getAbsolutePath());
        ActivityController<DeviceAssetsEditor> controller =
                Robolectric.buildActivity(DeviceAssetsEditor.class, intent).setup();
        // layout, then the ratio the editor applies again once the layout is measured
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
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
        // output starts as a 720x720 square; the 4:3 source is letterboxed in it
        assertEquals(720, editor.outputWidth);
        assertEquals(720, editor.outputHeight);
        assertEquals(1.0f, editor.glitchFilter.scaleX, 1e-4);
        assertEquals(0.75f, editor.glitchFilter.scaleY, 1e-4);
    }

    @Test
    public void exportWritesTheVideoWithStickerAndMusicAndOpensTheResult() throws Exception {
        GlitchArtVideoPhoto_MainActivity editor = open();
        // a sticker from the picker's grid
        editor.findViewById(R.id.btn_sticker).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = editor.findViewById(R.id.stciker_list_rv);
        GlitchMedia.idleUntil("sticker grid", 5000, () -> grid.getChildCount() > 0);
        grid.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, SharedLists.views.size());
        // a music track, handed over as the music picker hands it
        File song = GlitchMedia.song(editor.getFilesDir(), "tune.mp3");
        editor.onAudioPicked(Uri.parse(song.getAbsolutePath()));
        assertEquals(1, SegmentRegistry.segments.size());

        // the player that reads the first pass's size reports what that file holds
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            ReflectionHelpers.setField(shadow, "videoWidth", 720);
            ReflectionHelpers.setField(shadow, "videoHeight", 720);
        });
        editor.findViewById(R.id.saveButton).performClick();
        GlitchMedia.idleUntil("the result screen", 60000, () -> shadowOf(editor).peekNextStartedActivity() != null);
        Intent result = shadowOf(editor).getNextStartedActivity();
        assertEquals(GlitchArtVideoPhotoPlayerActivityAfterSave.class.getName(), result.getComponent().getClassName());
        File out = new File(result.getStringExtra("videourl"));
        out.deleteOnExit();
        assertTrue(out.getAbsolutePath(), out.isFile());
        assertEquals("video\naudio", GlitchMedia.probe(out, "stream=codec_type"));
        assertEquals(3.0, Double.parseDouble(GlitchMedia.probe(out, "format=duration")), 0.2);
        // the first pass's file is gone, the sticker PNG was written
        assertFalse(new File(editor.tempFilePath).exists());
        assertTrue(new File(((ImageStickerView) SharedLists.views.get(0)).getStickerPath()).isFile());
        // the sticker (the first category's yellow square) sits in the middle of the 720x720 frame
        Bitmap frame = GlitchMedia.frame(out, 1000);
        assertEquals(720, frame.getWidth());
        int c = frame.getPixel(360, 360);
        assertEquals(0xFF, Color.red(c), 30);
        assertEquals(0xEB, Color.green(c), 30);
        assertEquals(0x3B, Color.blue(c), 40);
        // the music's 660 Hz tone is mixed in: far louder there than in the source
        assertTrue(GlitchMedia.toneLevel(out, 660) > GlitchMedia.toneLevel(video, 660) + 10);
    }
}
