/*
 * Robolectric tests for the fast and slow motion screen. Each test opens the screen with a clip
 * path, a cut range and a mode, as the trimmer does, and adjusts the speed buttons or the music
 * settings. save then calls CreateVideo and polls until the preview screen starts. The output file
 * is measured with ffmpeg for its length, streams or loudness. Other tests check that cancelling
 * the progress dialog opens nothing and that unreadable music ends in a toast.
 */
package com.evnotec.editor.ui.activity.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.CompoundButton;

import com.evnotec.editor.R;
import com.evnotec.editor.TempStorage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import app.media.codec.MediaUtils;

/** Fast and slow motion: the three-segment speed graph, the original sound switch, music, cancel. */
@RunWith(RobolectricTestRunner.class)
public class VideoFastSlowMotionCreatorActivityTest {
    /**
     * Rule that provides temporary storage for each test.
     */
    @Rule
    public TempStorage storage = new TempStorage();

    /**
     * Test clips are written to this folder under external storage.
     */
    private final File dir = new File(Environment.getExternalStorageDirectory(), "fastslowtest");

    /** Opened as the trimmer opens it: the path, the cut and the mode. */
    private VideoFastSlowMotionCreatorActivity open(File video, int start, int end, boolean fast) {
        // The trim bounds are in milliseconds; fast = true selects fast motion and false selects
        // slow motion.
        Intent intent = new Intent()
                .putExtra(MediaUtils.pathIntentKey, video.getAbsolutePath())
                .putExtra(MediaUtils.trimStartKey, start)
                .putExtra(MediaUtils.trimEndKey, end)
                .putExtra(MediaUtils.motionSpeedKey, fast);
        // Idling afterwards runs any work the activity posted during setup before the test reads
        // its views.
        VideoFastSlowMotionCreatorActivity a = Robolectric.buildActivity(VideoFastSlowMotionCreatorActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /**
     * Holds the button pressed around the click, as a real tap would.
     */
    private static void tap(CompoundButton b) {
        b.setPressed(true);
        b.performClick();
        b.setPressed(false);
    }

    /**
     * Expects exactly one output path on the preview intent, and expects the activity to finish
     * once it hands that path over.
     */
    private static File save(VideoFastSlowMotionCreatorActivity a) throws Exception {
        a.CreateVideo(null);
        final Intent[] next = new Intent[1];
        // A one-element array lets the lambda store the started intent, because a lambda can only
        // capture effectively final locals.
        VideoCMedia.waitFor("the preview", () -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        assertEquals(VideoPreviewActivity.class.getName(), next[0].getComponent().getClassName());
        ArrayList<String> paths = next[0].getStringArrayListExtra(MediaUtils.pathIntentKey);
        assertEquals(1, paths.size());
        assertTrue(a.isFinishing());
        return new File(paths.get(0));
    }

    @Test
    public void fastMotionTwiceAsFastHalvesTheCutAndOpensThePreview() throws Exception {
        File video = VideoCMedia.video(dir, "walk.mp4", 4, true);
        VideoFastSlowMotionCreatorActivity a = open(video, 0, 4000, true);
        assertEquals("2x", a.rb_speed[1].getText().toString());
        tap(a.rb_speed[1]);
        // The second button reads "2x", and tapping it sets speedIndex to 2.
        assertEquals(2, a.editSettings.speedIndex);

        File out = save(a);
        assertTrue(out.getName().startsWith("fastmotion_"));
        // A 4 s cut played at 2x gives 2.0 s, allowed to be off by 0.3 s.
        assertEquals(2.0, VideoCMedia.duration(out), 0.3);
        // The original sound stays in the output unless the movie music switch is turned off.
        assertTrue(VideoCMedia.streams(out).contains("audio"));
        out.delete();
    }

    @Test
    public void slowMotionStretchesOnlyTheChosenWindowOfTheCut() throws Exception {
        File video = VideoCMedia.video(dir, "walk.mp4", 5, true);
        // The cut is 1 s..5 s; the window 1 s..2 s inside it plays at a quarter of the speed.
        VideoFastSlowMotionCreatorActivity a = open(video, 1000, 5000, false);
        assertEquals("1/4x", a.rb_speed[2].getText().toString());
        tap(a.rb_speed[2]);
        // The third button in slow mode reads "1/4x" and sets speedIndex to 4.
        assertEquals(4, a.editSettings.speedIndex);
        // y starts at 4000, which matches the cut's length of 5000 − 1000 ms, before the test
        // narrows the window to 1000..2000.
        assertEquals(4000, a.editSettings.y);
        a.editSettings.x = 1000;
        a.editSettings.y = 2000;

        File out = save(a);
        assertTrue(out.getName().startsWith("slowmotion_"));
        // 1 s + 1 s x 4 + 2 s
        assertEquals(7.0, VideoCMedia.duration(out), 0.4);
        out.delete();
    }

    @Test
    public void theMovieMusicSwitchSilencesTheOriginalSound() throws Exception {
        File video = VideoCMedia.video(dir, "loud.mp4", 2, true);
        VideoFastSlowMotionCreatorActivity a = open(video, 0, 2000, true);
        // Tapping the switch turns off the original sound; isModified stays false, so no music is
        // added either.
        tap(a.sw_moviemusic);
        assertFalse(a.musicSettings.isModified);

        File out = save(a);
        // ffmpeg's volumedetect filter prints the peak level of the audio track.
        String stats = VideoCMedia.run(Arrays.asList("ffmpeg", "-hide_banner", "-i", out.getAbsolutePath(),
                "-af", "volumedetect", "-vn", "-f", "null", "-"));
        // Passes if there is complete silence, or a peak of −90 dB or lower: "-91.3 dB" matches,
        // "-20.0 dB" does not.
        assertTrue(stats, stats.contains("max_volume: -inf") || stats.matches("(?s).*max_volume: -(9\\d|[1-9]\\d\\d)\\.\\d dB.*"));
        out.delete();
    }

    @Test
    public void cancelStopsTheRunAndAFailedRunSaysSo() throws Exception {
        // A 20 s clip in slow mode keeps the run going long enough to cancel it partway.
        File video = VideoCMedia.video(dir, "long.mp4", 20, true);
        VideoFastSlowMotionCreatorActivity a = open(video, 0, 20000, false);
        a.CreateVideo(null);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        progress.findViewById(R.id.tv_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(progress.isShowing());
        // The pause and second idle give any late callback from the stopped run a chance to post
        // before the checks.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());

        // Music that is not a media file makes FFmpeg fail.
        File broken = new File(dir, "broken.mp3");
        java.nio.file.Files.write(broken.toPath(), "not a song".getBytes());
        // Marking music as saved with this path makes the next run mix in the broken file.
        a.musicSettings.isSaved = true;
        a.musicSettings.projectName = broken.getAbsolutePath();
        ShadowToast.reset();
        a.CreateVideo(null);
        // Polls until a toast appears, because the failure is reported from the finished run.
        VideoCMedia.waitFor("the failure", () -> ShadowToast.shownToastCount() > 0);
        assertEquals("Failed! please try with another music", ShadowToast.getTextOfLatestToast());
        // The progress dialog must be closed once the run fails.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void addedMusicLoopsUnderTheVideo() throws Exception {
        File video = VideoCMedia.video(dir, "clip.mp4", 3, true);
        File song = VideoCMedia.song(dir, "song.mp3", 1);
        VideoFastSlowMotionCreatorActivity a = open(video, 0, 3000, true);
        a.AddMusic(null);
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        // AddMusic opens the audio picker with request code 2525.
        assertEquals(2525, pick.requestCode);
        assertEquals("com.evnotec.editor.ui.activity.audio.AudioSelectionActivity", pick.intent.getComponent().getClassName());
        // Gives the shadow media player a 1000 ms length and zero preparation delay for the song,
        // since Robolectric cannot decode audio.
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(
                org.robolectric.shadows.util.DataSource.toDataSource(a, android.net.Uri.parse(song.getAbsolutePath())),
                new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0));
        // Drains the picker intent from the queue of started activities, so save later sees only
        // the preview.
        shadowOf(a).getNextStartedActivity();
        // Delivers the picked song as the picker's result, under pathIntentKey as a list.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MediaUtils.pathIntentKey, new ArrayList<>(Arrays.asList(song.getAbsolutePath()))));
        assertTrue(a.musicSettings.isSaved);
        assertEquals("song.mp3", a.tv_musicName.getText().toString());

        File out = save(a);
        // The 1 s song does not shorten the output, which stays at the video's 3 s.
        assertEquals(3.0, VideoCMedia.duration(out), 0.3);
        out.delete();
    }
}
