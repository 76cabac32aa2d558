/*
 * Drives the mixer screen with ffmpeg-made media kept under the emulated external storage, whose
 * duration and tracks VideoCMedia registers with the retriever shadow. The first test picks a song
 * through the result of request 2525, sets a 1 s to 3 s range on vt_audiovideomixer, and waits for
 * CreateVideo to open the preview with a 2 s mixer_ file that has both video and audio. The second
 * test checks that CreateVideo without music only shows a toast, and that RemoveMusic undoes an
 * added song.
 */
package com.evnotec.editor.ui.activity.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.evnotec.editor.TempStorage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import app.media.codec.MediaUtils;

/** Audio + video mixer: a picked song laid under the chosen part of the video. */
@RunWith(RobolectricTestRunner.class)
public class VideoAudioMixerActivityTest {
    @Rule
    public TempStorage storage = new TempStorage();
    private File dir;

    @org.junit.Before
    public void freshStorage() {
        // under the test's storage, where the app's FileProvider maps the picked song
        dir = new File(Environment.getExternalStorageDirectory(), "mixertest");
    }

    private VideoAudioMixerActivity open(File video) {
        Intent intent = new Intent().putExtra(MediaUtils.pathIntentKey, video.getAbsolutePath());
        VideoAudioMixerActivity a = Robolectric.buildActivity(VideoAudioMixerActivity.class, intent).setup().get();
        // setup() runs the activity through create to resume, and idling the main looper then runs
        // whatever those steps posted before the test touches any view.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    @Test
    public void songMixedUnderTheChosenPartOfTheVideo() throws Exception {
        File video = VideoCMedia.video(dir, "clip.mp4", 4, true);
        File song = VideoCMedia.song(dir, "song.mp3", 10);
        VideoAudioMixerActivity a = open(video);

        a.AddMusic(null);
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(2525, pick.requestCode);
        assertEquals("com.evnotec.editor.ui.activity.audio.AudioSelectionActivity", pick.intent.getComponent().getClassName());
        // The picker also sits in the plain started-activity queue, so it is taken out here to
        // keep the wait below from mistaking it for the preview.
        shadowOf(a).getNextStartedActivity();
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MediaUtils.pathIntentKey, new ArrayList<>(Arrays.asList(song.getAbsolutePath()))));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.hasMusic);
        assertEquals(View.VISIBLE, a.ll_musicoptions[1].getVisibility());
        // A 10 s song gives a trim range that ends near 10000 ms, within 100 ms.
        assertEquals(10000, a.musicTrimRange[1], 100);
        assertTrue(a.vt_audiovideomixer.musicPlayer != null);

        // The user keeps 1 s..3 s of the video.
        a.vt_audiovideomixer.startPosition = 1000;
        a.vt_audiovideomixer.endPosition = 3000;
        // selectedLength is set by hand to match the two positions: 3000 - 1000 = 2000 ms.
        a.vt_audiovideomixer.selectedLength = 2000;
        a.CreateVideo(null);
        final Intent[] next = new Intent[1];
        // A lambda may only capture effectively final locals, so the one-slot array lets it keep
        // the intent it found.
        VideoCMedia.waitFor("the preview", () -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        assertEquals(VideoPreviewActivity.class.getName(), next[0].getComponent().getClassName());
        File out = new File(next[0].getStringArrayListExtra(MediaUtils.pathIntentKey).get(0));
        assertTrue(out.getName().startsWith("mixer_"));
        // The 2000 ms selection should give about 2.0 s, within 0.3 s.
        assertEquals(2.0, VideoCMedia.duration(out), 0.3);
        String streams = VideoCMedia.streams(out);
        assertTrue(streams, streams.contains("video") && streams.contains("audio"));
        assertTrue(a.isFinishing());
        out.delete();
    }

    @Test
    public void withoutMusicNothingIsMadeAndRemovingMusicGoesBack() throws Exception {
        File video = VideoCMedia.video(dir, "clip.mp4", 2, true);
        File song = VideoCMedia.song(dir, "song.mp3", 2);
        VideoAudioMixerActivity a = open(video);
        a.CreateVideo(null);
        assertEquals("Please add music to create video !", ShadowToast.getTextOfLatestToast());
        // Without music no dialog opens at all; only the toast appears.
        assertNull(ShadowDialog.getLatestDialog());

        a.AddMusic(null);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MediaUtils.pathIntentKey, new ArrayList<>(Arrays.asList(song.getAbsolutePath()))));
        a.RemoveMusic(null);
        assertFalse(a.hasMusic);
        assertNull(a.vt_audiovideomixer.musicPlayer);
        // After removal the first options row is visible again, and the switch for the video's own
        // sound is back on.
        assertEquals(View.VISIBLE, a.ll_musicoptions[0].getVisibility());
        assertTrue(a.sw_withvideomusic.isChecked());
    }
}
