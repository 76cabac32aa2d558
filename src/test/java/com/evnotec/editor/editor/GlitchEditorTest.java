/*
 * Robolectric tests that drive the glitch editor activity end to end. Each test opens the editor
 * through the video hub's picker result. It then clicks buttons, drags timelines or calls editor
 * methods, and checks the editor's fields, the static lists SharedLists.views and
 * SegmentRegistry.segments, and, for saves, the exported file through ffprobe and ffmpeg. Before
 * each test a real 3 s clip is built with GlitchMedia and its metadata and frames are registered
 * with the media shadows, so the editor can read it. The counts the tests assert on those static
 * lists assume they hold nothing from earlier tests.
 */
package com.evnotec.editor.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.google.android.exoplayer2.Player;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.graphics.Color;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.evnotec.editor.GlitchArtVideoPhotoPlayerActivityAfterSave;
import com.evnotec.editor.R;
import com.evnotec.editor.TempStorage;
import com.evnotec.editor.ui.activity.video.VideoEditorOperationSelectionActivity;

import app.effects.ui.EffectsPanel;
import app.media.model.SegmentRegistry;
import app.media.model.VideoSegment;
import app.ui.textinput.TextStickerView;
import editor.aspect.AspectRatio;
import editor.aspect.TimeSegment;
import editor.glitch.filter.GlitchFilter;
import editor.util.EffectSupport;
import java.util.concurrent.ScheduledExecutorService;
import org.robolectric.shadows.ShadowDialog;
import app.media.model.SharedLists;
import app.ui.textinput.ImageStickerView;
import com.evnotec.editor.editor.customview.TrimmerTimeline.GlitchArtVideoPhoto_Editor_TrimmerTimelineView;

/** The glitch editor, opened by the video hub from its "all operations" pick (the picked video's path under "uri"). */
@RunWith(RobolectricTestRunner.class)
public class GlitchEditorTest {
    @Rule
    public TempStorage storage = new TempStorage();
    /**
     * The clip open() hands to the hub; the trim test reassigns it to a longer clip before calling
     * open().
     */
    private File video;

    @Before
    public void makeVideo() throws Exception {
        // The clip sits under the emulated external storage's Movies folder, and the hub is given
        // its absolute path.
        video = GlitchMedia.video(new File(Environment.getExternalStorageDirectory(), "Movies"), "clip.mp4", true);
        // Registers both the plain path and the FileProvider content URI, so the editor's duration
        // reads and frame grabs succeed whichever form it uses.
        GlitchMedia.register(RuntimeEnvironment.getApplication(), video, true);
    }

    /**
     * Goes through the real hub rather than launching the editor directly, so the editor gets
     * exactly the intent the hub builds.
     */
    private GlitchArtVideoPhoto_MainActivity open() {
        // the video hub's "all operations" pick hands the video to the editor
        VideoEditorOperationSelectionActivity hub = Robolectric.buildActivity(VideoEditorOperationSelectionActivity.class).setup().get();
        // Request code 1002 and the "extra_result_selection_path" list stand in for the picker's
        // result; the hub reacts by starting the editor.
        hub.onActivityResult(1002, Activity.RESULT_OK, new Intent().putStringArrayListExtra("extra_result_selection_path",
                new ArrayList<>(List.of(video.getAbsolutePath()))));
        // The started intent is only recorded by the shadow, so it is taken here and used to build
        // the editor.
        Intent intent = shadowOf(hub).getNextStartedActivity();
        // setup() runs create, start and resume in order.
        ActivityController<GlitchArtVideoPhoto_MainActivity> controller =
                Robolectric.buildActivity(GlitchArtVideoPhoto_MainActivity.class, intent).setup();
        // layout, then the ratio the editor applies again once the layout is measured
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        return controller.get();
    }

    @Test
    public void openReadsTheVideoAndPreparesPlayerAndTimelines() throws Exception {
        GlitchArtVideoPhoto_MainActivity editor = open();
        // 320x240 is the testsrc size GlitchMedia.video encodes.
        assertEquals(320, editor.sourceWidth);
        assertEquals(240, editor.sourceHeight);
        // The expected duration comes from ffprobe rather than a fixed 3000, since the encoded
        // length can differ by a few milliseconds.
        assertEquals(GlitchMedia.durationMs(video), editor.videoDuration);
        assertEquals(0L, editor.mediaItems.get(0).startTime);
        assertEquals(editor.videoDuration, editor.mediaItems.get(0).endTime);
        // the five timelines share the one media list, whose thumbnails the loader fills in
        assertSame(editor.mediaItems, editor.stickerTimeline.mediaList);
        assertSame(editor.mediaItems, editor.effectTimeline.mediaList);
        assertSame(editor.mediaItems, editor.musicTimeline.mediaList);
        assertSame(editor.mediaItems, editor.trimmerTimeline.mediaList);
        assertSame(editor.mediaItems, editor.defaultTimeline.mediaList);
        // For a clip of about 3 s, register adds frames at 0, 1500 and 3000 ms, so three
        // thumbnails are expected. idleUntil also sleeps in real time, which gives work on other
        // threads time to finish.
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
        // Worked example: the 720x720 output has ratio 1 and the source has 4/3. The source is the
        // wider one, so it fills the width (scaleX 1) and its height shrinks to 1 / (4/3) = 0.75.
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
        // The grid's first row is the first sticker of the first category.
        grid.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Each added sticker view is appended to SharedLists.views.
        assertEquals(1, SharedLists.views.size());
        // the tapped sticker is highlighted in the grid
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 720, 800);
        assertEquals(R.drawable.imgsticker_selected, shadowOf(grid.getChildAt(0).findViewById(R.id.ll_stickerbackground).getBackground()).getCreatedFromResId());
        // a music track, handed over as the music picker hands it
        File song = GlitchMedia.song(editor.getFilesDir(), "tune.mp3");
        // Calls the music hand-over directly with a path-form Uri, skipping the picker screen.
        editor.onAudioPicked(Uri.parse(song.getAbsolutePath()));
        // Each picked track becomes one entry in SegmentRegistry.segments.
        assertEquals(1, SegmentRegistry.segments.size());

        File out = save(editor);
        assertTrue(out.getAbsolutePath(), out.isFile());
        // ffprobe prints one codec_type per line, so this means exactly one video stream followed
        // by one audio stream.
        assertEquals("video\naudio", GlitchMedia.probe(out, "stream=codec_type"));
        assertEquals(3.0, Double.parseDouble(GlitchMedia.probe(out, "format=duration")), 0.2);
        // the first pass's file is gone, the sticker PNG was written
        assertFalse(new File(editor.tempFilePath).exists());
        assertTrue(new File(((ImageStickerView) SharedLists.views.get(0)).getStickerPath()).isFile());
        // the sticker (the first category's yellow square) sits in the middle of the 720x720 frame
        Bitmap frame = GlitchMedia.frame(out, 1000);
        assertEquals(720, frame.getWidth());
        // Pixel (360, 360) is the centre of the 720-pixel frame; the tolerances allow for encoding
        // loss.
        int c = frame.getPixel(360, 360);
        assertEquals(0xFF, Color.red(c), 30);
        assertEquals(0xEB, Color.green(c), 30);
        assertEquals(0x3B, Color.blue(c), 40);
        // the music's 660 Hz tone is mixed in: far louder there than in the source
        assertTrue(GlitchMedia.toneLevel(out, 660) > GlitchMedia.toneLevel(video, 660) + 10);
    }

    /** Saves, waits for the result screen, opens it, and returns the video it is given under "videourl". */
    private File save(GlitchArtVideoPhoto_MainActivity editor) throws Exception {
        startSave(editor);
        // The export runs real ffmpeg passes, so a generous timeout is used. Waiting on the next
        // started activity means the save has finished.
        GlitchMedia.idleUntil("the result screen", 60000, () -> shadowOf(editor).peekNextStartedActivity() != null);
        Intent result = shadowOf(editor).getNextStartedActivity();
        assertEquals(GlitchArtVideoPhotoPlayerActivityAfterSave.class.getName(), result.getComponent().getClassName());
        File out = new File(result.getStringExtra("videourl"));
        // Saved videos go to the app's folder under Android/media on external storage.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Android/media/com.evnotec.editor/VideoEditors"), out.getParentFile());
        // the result screen opens the saved video
        Robolectric.buildActivity(GlitchArtVideoPhotoPlayerActivityAfterSave.class, result).setup();
        return out;
    }

    private static void startSave(GlitchArtVideoPhoto_MainActivity editor) {
        // the player that reads the first pass's size reports what that file holds
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            ReflectionHelpers.setField(shadow, "videoWidth", 720);
            ReflectionHelpers.setField(shadow, "videoHeight", 720);
        });
        // Clicking save starts the export; callers wait for its outcome themselves.
        editor.findViewById(R.id.saveButton).performClick();
    }

    @Test
    public void aSaveWhoseLastRunFailsClosesTheSavingDialog() throws Exception {
        GlitchArtVideoPhoto_MainActivity editor = open();
        File song = GlitchMedia.song(editor.getFilesDir(), "gone.mp3");
        editor.onAudioPicked(Uri.parse(song.getAbsolutePath()));
        // The song is deleted after it was registered as a segment, so the export run that reads
        // it cannot find it.
        assertTrue(song.delete());
        startSave(editor);
        // The dialog is shown during the click itself, before any idling.
        assertTrue(editor.savingDialog.isShowing());
        GlitchMedia.idleUntil("the failed save to end", 60000, () -> !editor.savingDialog.isShowing());
        assertFalse(editor.isSaving);
        // No result screen is started when the save fails.
        assertNull(shadowOf(editor).peekNextStartedActivity());
    }

    @Test
    public void exportWithoutStickersOrMusicAndWithSeveralOfEach() throws Exception {
        // The plain export still carries an audio stream, taken from the source's own 440 Hz tone.
        File plain = save(open());
        assertEquals("video\naudio", GlitchMedia.probe(plain, "stream=codec_type"));
        assertEquals(3.0, Double.parseDouble(GlitchMedia.probe(plain, "format=duration")), 0.2);

        GlitchArtVideoPhoto_MainActivity editor = open();
        editor.findViewById(R.id.btn_sticker).performClick();
        idle(50);
        // Row 1 is the second sticker of the grid.
        row(editor.findViewById(R.id.stciker_list_rv), 1).performClick();
        editor.findViewById(R.id.add_new_text).performClick();
        editor.textInputDialog.inputField.setText("Hi");
        editor.textInputDialog.doneButton.performClick();
        editor.onAudioPicked(Uri.parse(GlitchMedia.song(editor.getFilesDir(), "a.mp3").getAbsolutePath()));
        editor.onAudioPicked(Uri.parse(GlitchMedia.song(editor.getFilesDir(), "b.mp3").getAbsolutePath()));
        // One image sticker and one text sticker, in the order they were added. That order is why
        // index 1 is cast to TextStickerView below.
        assertEquals(2, SharedLists.views.size());
        assertEquals(2, SegmentRegistry.segments.size());
        File mixed = save(editor);
        assertEquals("video\naudio", GlitchMedia.probe(mixed, "stream=codec_type"));
        assertEquals(3.0, Double.parseDouble(GlitchMedia.probe(mixed, "format=duration")), 0.2);
        assertTrue(new File(((TextStickerView) SharedLists.views.get(1)).getStickerPath()).isFile());
        assertTrue(GlitchMedia.toneLevel(mixed, 660) > GlitchMedia.toneLevel(video, 660) + 10);
    }

    /**
     * Advances the main looper's clock by ms and runs every task due by then.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
    }

    /**
     * Waits until more than position rows are attached and returns the child at that index. It
     * matches the adapter position only while the list is unscrolled.
     */
    private static View row(RecyclerView list, int position) throws InterruptedException {
        GlitchMedia.idleUntil("list rows", 5000, () -> list.getChildCount() > position);
        return list.getChildAt(position);
    }

    private static void touch(View view, int action) {
        // Down time and event time are both 0, and (10, 10) lies inside the view.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, 10, 0));
    }

    @Test
    public void playPauseTogglesThePlayerAndOnlyOneTickerRuns() throws Exception {
        GlitchArtVideoPhoto_MainActivity editor = open();
        // Kept so the test can check that the executor running before the pause is the one shut
        // down.
        ScheduledExecutorService first = editor.tickerExecutor;
        editor.onPause();
        editor.onResume();
        // onPause stops the old ticker and onResume starts a fresh one, so only one runs at a
        // time.
        assertTrue(first.isShutdown());
        assertFalse(editor.tickerExecutor.isShutdown());
        ImageView playPause = editor.findViewById(R.id.play_pause_main);
        // The starting state depends on autoplay, so each toggle is checked against it rather than
        // a fixed value.
        boolean playing = editor.videoPlayer.getPlayWhenReady();
        playPause.performClick();
        assertEquals(!playing, editor.videoPlayer.getPlayWhenReady());
        playPause.performClick();
        assertEquals(playing, editor.videoPlayer.getPlayWhenReady());
        // scrubbing the timeline to later times pauses and seeks the player, and every timeline follows
        drag(editor.defaultTimeline, editor.defaultTimeline.getWidth() / 2f, -editor.defaultTimeline.getWidth() / 20f);
        long time = editor.defaultTimeline.currentTime;
        assertTrue(time > 0 && time < editor.videoDuration);
        assertFalse(editor.videoPlayer.getPlayWhenReady());
        assertEquals(time, editor.videoPlayer.getCurrentPosition());
        assertEquals(time, editor.trimmerTimeline.currentTime);
        assertEquals(time, editor.stickerTimeline.currentTime);
        // the ticker shows a sticker only while the position is inside its window
        editor.seekToTime(1500);
        editor.findViewById(R.id.btn_textSticker).performClick();
        editor.textInputDialog.inputField.setText("Hi");
        editor.textInputDialog.doneButton.performClick();
        View sticker = SharedLists.views.get(0);
        editor.seekToTime(500);
        // The ticker runs off the main thread, so visibility is polled instead of read at once.
        GlitchMedia.idleUntil("the sticker hidden", 2000, () -> sticker.getVisibility() == View.GONE);
        editor.seekToTime(2000);
        GlitchMedia.idleUntil("the sticker shown", 2000, () -> sticker.getVisibility() == View.VISIBLE);
    }

    @Test
    public void holdingAnEffectRowRecordsARangeAndRowZeroUndoesIt() throws Exception {
        GlitchArtVideoPhoto_MainActivity editor = open();
        editor.findViewById(R.id.btn_vfx).performClick();
        idle(50);
        // toolcont1 is the view in row 3 that takes the touches.
        View effect = row(EffectsPanel.effectList, 3).findViewById(R.id.toolcont1);
        touch(effect, MotionEvent.ACTION_DOWN);
        // The editor starts recording only after the press has been held for a while, so 250 ms
        // pass here before the check.
        idle(250);
        assertTrue(editor.isEffectRecording);
        assertEquals(3, editor.tempEffectRange.index);
        // Releasing closes the range and stores it in effectRanges.
        touch(effect, MotionEvent.ACTION_UP);
        assertFalse(editor.isEffectRecording);
        assertEquals(1, editor.effectRanges.size());
        assertEquals(3, editor.effectRanges.get(0).index);
        // -1 marks the temporary range as empty again.
        assertEquals(-1L, editor.tempEffectRange.startMs);
        // row 0 undoes the last range
        touch(row(EffectsPanel.effectList, 0).findViewById(R.id.toolcont1), MotionEvent.ACTION_DOWN);
        assertEquals(0, editor.effectRanges.size());
    }

    @Test
    public void theEffectAtATimeComesFromTheNewestRangeHoldingIt() throws Exception {
        GlitchArtVideoPhoto_MainActivity editor = open();
        GlitchFilter filter = new GlitchFilter(editor);
        // TimeSegment takes the effect type, then the start and end in ms.
        editor.effectRanges.add(new TimeSegment(5, 1000, 3000));
        editor.effectRanges.add(new TimeSegment(18, 2000, 2500));
        editor.applyEffectAtTime(filter, 1500);
        assertEquals(5, filter.effectMode);
        assertEquals(0.5f, filter.progress, 1e-4);  // type 5 sweeps over 3 s
        editor.applyEffectAtTime(filter, 2250);
        assertEquals(18, filter.effectMode);        // the newer range wins where they overlap
        // Worked example: the triangle peaks at 1.0 at 2000 ms and falls over the next 2 s, so at
        // 2250 ms progress is 1 - 250/2000 = 0.875.
        assertEquals(0.875f, filter.progress, 1e-4);  // 4-s triangle: back down from 1 at 2000 ms
        editor.applyEffectAtTime(filter, 3000);     // both ends are outside the range
        assertEquals(0, filter.effectMode);
        editor.applyEffectAtTime(filter, 1000);
        // 1000 ms is exactly the older range's start.
        assertEquals(0, filter.effectMode);
        editor.applyEffectOfType(filter, 6, 30);    // type 6 flickers between modes 5 and 100
        assertEquals(5, filter.effectMode);
        editor.applyEffectOfType(filter, 6, 60);
        assertEquals(100, filter.effectMode);
        editor.applyEffectOfType(filter, 7, 250);
        assertEquals(1.25f, filter.progress, 1e-4);
        assertEquals(0.125f, filter.secondaryProgress, 1e-4);
        // 120 values are 20 bars of six values each.
        editor.applyEffectOfType(filter, 3, 0);     // bars: whole sets of six values, at most 20 bars
        assertEquals(120, filter.barData.length);
        assertEquals(0f, filter.barData[0], 0f);
        assertEquals(1f, filter.barData[1], 0f);
    }

    @Test
    public void aFilterRowSetsTheFilterIndexAndARatioRowTheOutputSize() throws Exception {
        GlitchArtVideoPhoto_MainActivity editor = open();
        editor.findViewById(R.id.btn_filter).performClick();
        idle(50);
        // Row 2 of the filter list, clicked on its toolcont1 view.
        row(EffectSupport.filterRecycler, 2).findViewById(R.id.toolcont1).performClick();
        assertEquals(2, editor.glitchFilter.filterIndex);
        // The same index is also stored in the editor's static activeStickerIndex.
        assertEquals(2, GlitchArtVideoPhoto_MainActivity.activeStickerIndex);

        editor.findViewById(R.id.btn_Resolution).performClick();
        idle(50);
        // Row 2 of the ratio list is 16:9, which gives 720 x 16/9 = 1280 by 720.
        row(EffectSupport.ratioRecycler, 2).findViewById(R.id.filter_image).performClick();  // 16:9
        assertEquals(1280, editor.outputWidth);
        assertEquals(720, editor.outputHeight);
        assertEquals(2, GlitchArtVideoPhoto_MainActivity.displayMode);
        // Worked example: 16/9 is wider than the 4/3 source, so the source fills the height
        // (scaleY 1) and its width is (4/3)/(16/9) = 0.75.
        assertEquals(0.75f, editor.glitchFilter.scaleX, 1e-4);  // the 4:3 source is pillarboxed
        assertEquals(1.0f, editor.glitchFilter.scaleY, 1e-4);
    }

    @Test
    public void ratioSizesKeepTheShortSideAt720() throws Exception {
        GlitchArtVideoPhoto_MainActivity editor = open();
        // Indexed by each ratio's ordinal. The short side stays 720 and the long side is 720 times
        // the ratio, for example 720 x 16/9 = 1280 at index 2, or 720 x 5/4 = 900 at the last
        // index.
        int[][] expected = {{960, 720}, {720, 720}, {1280, 720}, {720, 1280}, {960, 720}, {720, 960}, {720, 900}};
        for (AspectRatio ratio : AspectRatio.values()) {
            editor.applyOutputRatio(ratio);
            assertEquals(ratio.name(), expected[ratio.ordinal()][0], editor.outputWidth);
            assertEquals(ratio.name(), expected[ratio.ordinal()][1], editor.outputHeight);
        }
        editor.applyOutputRatio(AspectRatio.r_9_16);
        assertEquals(1.0f, editor.glitchFilter.scaleX, 1e-4);
        // Worked example: 9/16 = 0.5625 is narrower than 4/3, so the source fills the width and
        // its height is 0.5625 / 1.3333 ≈ 0.42 of the frame.
        assertEquals((9f / 16f) / (4f / 3f), editor.glitchFilter.scaleY, 1e-4);
    }

    @Test
    public void textFromTheInputDialogBecomesATextSticker() throws Exception {
        GlitchArtVideoPhoto_MainActivity editor = open();
        editor.findViewById(R.id.btn_textSticker).performClick();
        assertTrue(editor.textInputDialog.isShowing());
        editor.textInputDialog.inputField.setText("Hello");
        editor.textInputDialog.doneButton.performClick();
        assertFalse(editor.textInputDialog.isShowing());
        assertEquals(1, SharedLists.views.size());
        TextStickerView sticker = (TextStickerView) SharedLists.views.get(0);
        assertEquals("Hello", sticker.getmStr());
        // A new text sticker becomes the selected one, held in a static field.
        assertSame(sticker, GlitchArtVideoPhoto_MainActivity.selectedSticker);
        assertSame(editor.stickerContainer, sticker.getParent());
        // Adding a sticker brings the sticker timeline into view.
        assertEquals(View.VISIBLE, editor.stickerTimeline.getVisibility());
    }

    @Test
    public void aFontCopiedAtStartIsOfferedAndSetOnTheSelectedText() throws Exception {
        // The start screen runs first, since the fonts offered are those it copies at start.
        Robolectric.buildActivity(com.evnotec.editor.ui.activity.MainActivity.class).setup();
        GlitchArtVideoPhoto_MainActivity editor = open();
        editor.findViewById(R.id.btn_textSticker).performClick();
        editor.textInputDialog.inputField.setText("Hello");
        editor.textInputDialog.doneButton.performClick();
        editor.findViewById(R.id.text_sticker_option).performClick();
        assertEquals(View.VISIBLE, editor.fontStyleList.getVisibility());
        assertEquals(1, editor.fontAdapter.getItemCount());  // assets/fonts holds one font
        // The list is measured and laid out by hand so its rows exist before one is clicked.
        editor.fontStyleList.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        editor.fontStyleList.layout(0, 0, 720, 400);
        row(editor.fontStyleList, 0).findViewById(R.id.fontTextItem).performClick();
        // The sticker's paint is read by reflection to see which typeface the click set on it.
        android.graphics.Paint paint = ReflectionHelpers.getField(SharedLists.views.get(0), "textPaint");
        assertNotNull(paint.getTypeface());
    }

    @Test
    public void musicFromThePickerIsASegmentInColourFromThePlayhead() throws Exception {
        // the start screen copies the shipped music library that the picker lists
        Robolectric.buildActivity(com.evnotec.editor.ui.activity.MainActivity.class).setup();
        // Where the start screen puts the shipped track the picker lists first.
        File track = new File(RuntimeEnvironment.getApplication().getFilesDir(), ".veResources/music/sample_tune.mp3");
        // The shadow retriever knows no file it has not been told about, so the track's duration
        // is registered by hand.
        ShadowMediaMetadataRetriever.addMetadata(track.getAbsolutePath(), android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(GlitchMedia.durationMs(track)));
        GlitchArtVideoPhoto_MainActivity editor = open();
        // a seek while the player is still playing can land past the time under Robolectric's audio track,
        // so the seek is done again once the player's own thread has taken the pause
        editor.seekToTime(1000);
        Thread.sleep(200);
        idle(100);
        editor.seekToTime(1000);
        Thread.sleep(200);
        editor.findViewById(R.id.btn_audio).performClick();
        idle(50);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.fragmentAudio).getVisibility());
        RecyclerView list = editor.findViewById(R.id.list);
        // The list is laid out by hand so row 0 exists to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1200);
        row(list, 0).performClick();
        editor.findViewById(R.id.fragmentAudio).findViewById(R.id.stickerOK).performClick();
        // The chosen track is cut in the background; the test waits for the resulting segment.
        GlitchMedia.idleUntil("the cut track", 60000, () -> SegmentRegistry.segments.size() == 1);
        VideoSegment segment = SegmentRegistry.segments.get(0);
        // the picker's cut of the track, and the picker closed
        assertTrue(segment.getName(), new File(segment.getName()).isFile());
        assertTrue(segment.getName().contains("/veResources/"));
        assertEquals(View.GONE, editor.findViewById(R.id.fragmentAudio).getVisibility());
        assertEquals(1000f, segment.startTime, 0f);  // the playhead when it was picked
        // The 2000 ms is the duration every shadow player reports, set in GlitchMedia.register.
        assertEquals(3000f, segment.endTime, 0f);   // plus the player's duration (2 s)
        assertNotEquals(-1, segment.index);        // its colour, which the music timeline tints with
        assertSame(segment, GlitchArtVideoPhoto_MainActivity.selectedMusic);
        assertEquals(View.VISIBLE, editor.musicTimeline.getVisibility());
        // the music's volume slider sets the segment's volume; mute silences the video's own sound
        ((android.widget.SeekBar) editor.findViewById(R.id.musicVolumeSeek)).setProgress(40);
        // The slider's progress is taken as the segment's volume unchanged.
        assertEquals(40, segment.getVolume(), 0f);
        editor.findViewById(R.id.mute_option).performClick();
        // Mute sets both the editor's video volume and the player's volume to 0; a second click
        // restores 1.
        assertEquals(0f, GlitchArtVideoPhoto_MainActivity.getVideoVolume(editor), 0f);
        assertEquals(0f, editor.videoPlayer.getVolume(), 0f);
        editor.findViewById(R.id.mute_option).performClick();
        assertEquals(1f, GlitchArtVideoPhoto_MainActivity.getVideoVolume(editor), 0f);
        editor.findViewById(R.id.delete_music).performClick();
        assertEquals(0, SegmentRegistry.segments.size());
    }

    @Test
    public void musicFromTheDeviceIsCutToTheRangeChosenOnItsSeekbar() throws Exception {
        // the start screen copies the shipped music library that the picker lists
        Robolectric.buildActivity(com.evnotec.editor.ui.activity.MainActivity.class).setup();
        GlitchArtVideoPhoto_MainActivity editor = open();
        // an AAC song from the device, which the mp3 output can't hold by stream copy
        File song = new File(editor.getFilesDir(), "long.m4a");
        // ffmpeg picks AAC from the .m4a name, making a 10 s 660 Hz tone.
        GlitchMedia.run("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "sine=frequency=660:duration=10", song.getPath());
        Uri uri = Uri.fromFile(song);
        // Registered under the Uri's data source, the form in which the picker result will reach
        // the editor.
        ShadowMediaMetadataRetriever.addMetadata(org.robolectric.shadows.util.DataSource.toDataSource(editor, uri),
                android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, "10000");
        editor.findViewById(R.id.btn_audio).performClick();
        idle(50);
        View panel = editor.findViewById(R.id.fragmentAudio);
        panel.findViewById(R.id.sdcardList).performClick();
        // The click starts a picker activity; its result is returned at once with the song's Uri.
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(uri));
        // the thumbs dragged from 0 s and 10 s to 3 s and 8 s
        idle(50);
        View range = panel.findViewById(R.id.rangeSeekBar_for_result);
        // The thumbs travel between insets of 12 dp at each end. Worked example: on a 720 px bar
        // at density 1 the track is 696 px, so one pixel is about 14.4 ms and 3000 ms is about 209
        // px.
        float inset = 12 * editor.getResources().getDisplayMetrics().density, msPerPx = 10000f / (range.getWidth() - 2 * inset);
        // The left thumb moves from 0 s to 3 s.
        drag(range, inset, 3000 / msPerPx);
        // The right thumb moves from 10 s back to 8 s.
        drag(range, range.getWidth() - inset, -2000 / msPerPx);
        panel.findViewById(R.id.stickerOK_for_result).performClick();
        GlitchMedia.idleUntil("the cut track", 60000, () -> SegmentRegistry.segments.size() == 1);
        File cut = new File(SegmentRegistry.segments.get(0).getName());
        // The cut keeps 8 - 3 = 5 s.
        assertEquals(5.0, Double.parseDouble(GlitchMedia.probe(cut, "format=duration")), 0.2);
    }

    @Test
    public void exitFromTheBackDialogClosesTheEditor() throws Exception {
        GlitchArtVideoPhoto_MainActivity editor = open();
        // Back does not close the editor; it opens a confirmation dialog.
        editor.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Cancel closes only the dialog.
        dialog.findViewById(R.id.cancel_btn).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(editor.isFinishing());
        // The toolbar's back button opens the same dialog, and exit finishes the editor.
        editor.findViewById(R.id.backButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.exit_btn).performClick();
        assertTrue(editor.isFinishing());
        // The player is released on exit and its field cleared.
        assertNull(editor.videoPlayer);
    }

    @Test
    public void draggingTheTrimHandlesKeepsThreeSecondsAtLeastShiftsStickersAndTrimsTheExport() throws Exception {
        // A 6 s clip replaces the default one and is registered in the same way.
        video = GlitchMedia.video(new File(Environment.getExternalStorageDirectory(), "Movies"), "long.mp4", true, 6);
        GlitchMedia.register(RuntimeEnvironment.getApplication(), video, true);
        GlitchArtVideoPhoto_MainActivity editor = open();
        editor.findViewById(R.id.btn_sticker).performClick();
        idle(50);
        row(editor.findViewById(R.id.stciker_list_rv), 0).performClick();
        ImageStickerView sticker = (ImageStickerView) SharedLists.views.get(0);
        // Kept to check that moving the start handle shifts the sticker without changing its
        // length.
        long stickerLength = sticker.getmEndDuration() - sticker.getmStartDuration();
        // music picked at 0 s, before the trim: it starts with the trimmed video
        editor.onAudioPicked(Uri.parse(GlitchMedia.song(editor.getFilesDir(), "early.mp3").getAbsolutePath()));
        editor.findViewById(R.id.btn_trim).performClick();
        idle(50);
        GlitchArtVideoPhoto_Editor_TrimmerTimelineView trimmer = editor.trimmerTimeline;
        assertEquals(View.VISIBLE, trimmer.getVisibility());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.trimmer_ui_layout).getVisibility());
        // Drawing once into a bitmap comes before reading leftTrimRect, rightTrimRect and
        // viewWidth, which the drags aim at.
        trimmer.draw(new android.graphics.Canvas(Bitmap.createBitmap(trimmer.getWidth(), trimmer.getHeight(), Bitmap.Config.ARGB_8888)));
        // The timeline spreads 10 s across viewWidth. For example, a 1000 px width gives 10 ms per
        // pixel, so 2 s is 200 px.
        float msPerPx = 10000f / trimmer.viewWidth;

        // the start handle dragged 2 s right: the range starts there and the sticker moves along
        drag(trimmer, trimmer.leftTrimRect.centerX(), 2000 / msPerPx);
        // The tolerance is one pixel's worth of time.
        assertEquals(2000, editor.mediaItems.get(0).startTime, msPerPx);
        assertEquals(editor.mediaItems.get(0).startTime, sticker.getmStartDuration(), 0);
        assertEquals(stickerLength, sticker.getmEndDuration() - sticker.getmStartDuration());
        // the end handle dragged far left stops 3 s after the start
        trimmer.draw(new android.graphics.Canvas(Bitmap.createBitmap(trimmer.getWidth(), trimmer.getHeight(), Bitmap.Config.ARGB_8888)));
        drag(trimmer, trimmer.rightTrimRect.centerX(), -4000 / msPerPx);
        // Worked example: the end at 6000 ms dragged 4 s left would reach about 2000 ms, below
        // start + 3000, so it stops at 5000.
        assertEquals(editor.mediaItems.get(0).startTime + 3000, editor.mediaItems.get(0).endTime);
        // The end label shows the 3 s of the trimmed range.
        assertEquals("00:03", editor.endTimeText.getText().toString());

        // music picked with the playhead at the trim start
        editor.seekToTime(editor.mediaItems.get(0).startTime);
        editor.onAudioPicked(Uri.parse(GlitchMedia.song(editor.getFilesDir(), "tune.mp3").getAbsolutePath()));
        assertEquals(editor.mediaItems.get(0).startTime, SegmentRegistry.segments.get(1).startTime, 0f);

        File out = save(editor);
        assertEquals(3.0, Double.parseDouble(GlitchMedia.probe(out, "format=duration")), 0.2);
        // the export starts at the trim start, where the sticker and the music start too
        int c = GlitchMedia.frame(out, 500).getPixel(360, 360);
        assertEquals(0xFF, Color.red(c), 30);
        assertEquals(0x3B, Color.blue(c), 40);
        assertTrue(GlitchMedia.toneLevel(out, 660) > GlitchMedia.toneLevel(video, 660) + 10);
    }

    /** A slow drag: a press shorter than 200 ms flings the timeline on after the release. */
    private static void drag(View view, float x, float dx) throws InterruptedException {
        // y = 50 lies inside the views these drags are sent to.
        int y = 50;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x + dx, y, 0));
        // The press is timed on the real clock rather than by the event times given here, so the
        // test really sleeps.
        Thread.sleep(210);
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x + dx, y, 0));
        // Lets the work posted by the release run.
        idle(50);
    }
}
