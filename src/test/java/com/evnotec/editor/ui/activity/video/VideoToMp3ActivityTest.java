/*
 * Robolectric tests for video to MP3. open passes the picked paths, runs setup and idles, which
 * gives one pager page per video. A test may narrow a page's trim range, then calls Done and waits
 * for the audio preview screen with its list of MP3 paths. Other tests check that a missing source
 * ends the wait with a failure toast, that Done can be repeated without doubling the work, and
 * that every clip is still converted after the activity is recreated.
 */
package com.evnotec.editor.ui.activity.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.evnotec.editor.R;
import com.evnotec.editor.TempStorage;
import com.evnotec.editor.ui.fragments.VideoToMp3Fragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.media.codec.MediaUtils;

/** Video to MP3: the sound of each picked video, cut to its page's range. */
@RunWith(RobolectricTestRunner.class)
public class VideoToMp3ActivityTest {
    @Rule
    public TempStorage storage = new TempStorage();

    /**
     * The source videos are written under external storage in this folder.
     */
    private final File dir = new File(Environment.getExternalStorageDirectory(), "tomp3test");

    private VideoToMp3Activity open(File... videos) {
        ArrayList<String> paths = new ArrayList<>();
        for (File f : videos) paths.add(f.getAbsolutePath());
        Intent intent = new Intent().putStringArrayListExtra(MediaUtils.pathIntentKey, paths);
        VideoToMp3Activity a = Robolectric.buildActivity(VideoToMp3Activity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    @Test
    public void eachVideoGivesAnMp3OfItsRange() throws Exception {
        File one = VideoCMedia.video(dir, "one.mp4", 3, true);
        File two = VideoCMedia.video(dir, "two.mp4", 2, true);
        VideoToMp3Activity a = open(one, two);
        assertEquals(2, a.pagerFragments.size());
        assertEquals("2", a.tv_total.getText().toString());
        // The first page keeps 1 s..3 s.
        VideoToMp3Fragment first = (VideoToMp3Fragment) a.pagerFragments.get(0);
        // The trimmer fields are set directly, and selectedLength is kept equal to end minus
        // start, here 3000 − 1000 = 2000.
        first.videotrimmer.startPosition = 1000;
        first.videotrimmer.endPosition = 3000;
        first.videotrimmer.selectedLength = 2000;

        // Done takes the tapped view, but it is not needed here, so null is passed.
        a.Done(null);
        // A one-element array lets the lambda keep the intent it found, since a lambda can only
        // capture effectively final locals.
        final Intent[] next = new Intent[1];
        VideoCMedia.waitFor("the audio preview", () -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        assertEquals("com.evnotec.editor.ui.activity.audio.AudioPreviewActivity", next[0].getComponent().getClassName());
        // The MP3 paths reach the audio preview under pathIntent1Key, one per video and in page
        // order.
        List<String> mp3s = next[0].getStringArrayListExtra(MediaUtils.pathIntent1Key);
        assertEquals(2, mp3s.size());
        // The name is "mp3-", three digits, then the source's base name.
        assertTrue(new File(mp3s.get(0)).getName().matches("mp3-\\d{3}-one\\.mp3"));
        // The first page's range gives 3000 − 1000 = 2000 ms. The second page keeps its whole
        // 2-second clip.
        assertEquals(2.0, VideoCMedia.duration(new File(mp3s.get(0))), 0.2);
        assertEquals(2.0, VideoCMedia.duration(new File(mp3s.get(1))), 0.2);
        // The file holds only an audio stream. This helper's list ends with a newline.
        assertEquals("audio\n", VideoCMedia.streams(new File(mp3s.get(0))));
        assertTrue(a.isFinishing());
        for (String m : mp3s) new File(m).delete();
    }

    @Test
    public void aClipThatFailsEndsTheWaitWithAMessage() throws Exception {
        File one = VideoCMedia.video(dir, "ok.mp4", 1, true);
        File two = VideoCMedia.video(dir, "gone.mp4", 1, true);
        VideoToMp3Activity a = open(one, two);
        // The second source is deleted after the pages are built, so its conversion fails.
        two.delete();
        a.Done(null);
        VideoCMedia.waitFor("the failure message", () -> ShadowToast.shownToastCount() > 0);
        assertEquals(a.getString(R.string.ffmpegfailed), ShadowToast.getTextOfLatestToast());
        // The latest dialog, the progress dialog, is closed again once the failure is reported.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());
        // Done again converts each clip once more, not twice
        a.Done(null);
        // A second Done leaves trimItems at two entries instead of adding the clips again.
        assertEquals(2, a.trimItems.size());
        VideoCMedia.waitFor("the second failure message", () -> ShadowToast.shownToastCount() > 1);
    }

    @Test
    public void aRecreatedScreenStillConvertsEveryClip() throws Exception {
        File one = VideoCMedia.video(dir, "turned-one.mp4", 1, true);
        File two = VideoCMedia.video(dir, "turned-two.mp4", 1, true);
        Intent intent = new Intent().putStringArrayListExtra(MediaUtils.pathIntentKey,
                new ArrayList<>(Arrays.asList(one.getAbsolutePath(), two.getAbsolutePath())));
        ActivityController<VideoToMp3Activity> c = Robolectric.buildActivity(VideoToMp3Activity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // recreate rebuilds the activity. The conversion must still cover both clips, with their
        // names in order.
        c.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        VideoToMp3Activity a = c.get();
        a.Done(null);
        final Intent[] next = new Intent[1];
        VideoCMedia.waitFor("the audio preview", () -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        List<String> mp3s = next[0].getStringArrayListExtra(MediaUtils.pathIntent1Key);
        assertEquals(2, mp3s.size());
        assertTrue(mp3s.get(1), mp3s.get(1).endsWith("-turned-two.mp3"));
        for (String m : mp3s) new File(m).delete();
    }
}
