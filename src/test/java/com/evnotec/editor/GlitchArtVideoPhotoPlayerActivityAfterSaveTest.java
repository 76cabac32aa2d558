/*
 * Opens the after-save player on a real 2 s clip made with ffmpeg and drives it through its
 * buttons. It toggles playback and makes a user seek, which starts playing and switches the button
 * image to pause. It shares the clip to one app directly and through the system chooser with the
 * same content URI, then deletes the file through the confirmation dialog, which also finishes the
 * activity.
 */
package com.evnotec.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.VideoView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** The saved glitch video's player: play/pause, share to an app and through the chooser, delete. */
@RunWith(RobolectricTestRunner.class)
public class GlitchArtVideoPhotoPlayerActivityAfterSaveTest {

    /** FileProvider keeps its roots in a static cache; each test has its own storage folders. */
    @org.junit.Before
    public void forgetFileProviderRoots() {
        TempStorage.forgetFileProviderRoots();
    }

    /**
     * Writes a 320x240, 25 fps, 2 s test pattern. The exit code is checked, so an ffmpeg failure
     * stops the test here rather than later in the player.
     */
    private static File makeVideo(File dir) throws Exception {
        dir.mkdirs();
        File out = new File(dir, "glitch_saved.mp4");
        Process p = new ProcessBuilder("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i",
                "testsrc=size=320x240:rate=25:duration=2", "-pix_fmt", "yuv420p", out.getAbsolutePath())
                .redirectErrorStream(true).start();
        assertEquals(0, p.waitFor());
        return out;
    }

    @Test
    public void playPauseShareAndDelete() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File video = makeVideo(new File(Environment.getExternalStorageDirectory(), "Movies"));
        Intent intent = new Intent(context, GlitchArtVideoPhotoPlayerActivityAfterSave.class);
        // The clip's path reaches the activity through the "videourl" extra.
        intent.putExtra("videourl", video.getAbsolutePath());
        GlitchArtVideoPhotoPlayerActivityAfterSave activity =
                Robolectric.buildActivity(GlitchArtVideoPhotoPlayerActivityAfterSave.class, intent).setup().get();
        VideoView videoView = activity.findViewById(R.id.videoView);

        // The same button both starts and pauses playback, as isPlaying shows after each click.
        activity.findViewById(R.id.play_pause_prev).performClick();
        assertTrue(videoView.isPlaying());
        activity.findViewById(R.id.play_pause_prev).performClick();
        assertFalse(videoView.isPlaying());
        // a seek by the user plays from there, and the play/pause button shows "pause"
        android.widget.SeekBar seek = activity.findViewById(R.id.seekDur);
        // fromUser is true, so this counts as a user drag, and the activity answers by playing
        // from the new position.
        shadowOf(seek).getOnSeekBarChangeListener().onProgressChanged(seek, 500, true);
        assertTrue(videoView.isPlaying());
        // getCreatedFromResId shows which drawable resource the button now displays.
        assertEquals(R.drawable.ic_pause_main, shadowOf(((android.widget.ImageView) activity.findViewById(R.id.play_pause_prev)).getDrawable()).getCreatedFromResId());
        activity.findViewById(R.id.play_pause_prev).performClick();
        assertFalse(videoView.isPlaying());

        activity.findViewById(R.id.iv_whatsapp).performClick();
        Intent toApp = shadowOf(activity).getNextStartedActivity();
        // The direct share is pinned to a single package via the intent's package field.
        assertEquals("com.whatsapp", toApp.getPackage());
        Uri shared = toApp.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared stream is a content URI from the app's FileProvider authority, not a file
        // path.
        assertEquals("com.evnotec.editor.fileprovider", shared.getAuthority());

        activity.findViewById(R.id.iv_more).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The chooser wraps the send intent in EXTRA_INTENT, and that intent carries the same URI
        // as the direct share.
        assertEquals(shared, send.getParcelableExtra(Intent.EXTRA_STREAM));

        activity.findViewById(R.id.delte_video).performClick();
        // The delete button first only shows a confirmation dialog; nothing is removed until its
        // button is clicked.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.exit_btn).performClick();
        // Idles the main looper, so any work posted by the confirm click runs before the file and
        // finish checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(video.exists());
        assertTrue(activity.isFinishing());
    }
}
