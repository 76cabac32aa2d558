/*
 * Runs three audio jobs, each of which takes a range from a slice bar, on real files. setUp makes
 * a four-second song in the folder that useStorage returns and publishes it. Each test opens its
 * activity with the song path in the intent and moves the range thumbs. It then presses Save,
 * waits for the activity to finish and probes the output file's name, codec and duration. The
 * cutter test reaches its activity through the audio hub's picker. The cutter and mixer tests read
 * their output path through AudioEditorJobsTest.previewedFile.
 */
package com.evnotec.editor.ui.activity.audio;

import static com.evnotec.editor.ui.activity.audio.AudioTestSupport.findByText;
import static com.evnotec.editor.ui.activity.audio.AudioTestSupport.makeSong;
import static com.evnotec.editor.ui.activity.audio.AudioTestSupport.probeCodec;
import static com.evnotec.editor.ui.activity.audio.AudioTestSupport.probeDuration;
import static com.evnotec.editor.ui.activity.audio.AudioTestSupport.publish;
import static com.evnotec.editor.ui.activity.audio.AudioTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.evnotec.editor.R;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import app.media.codec.MediaUtils;

/** The jobs that cut ranges on the slice bar: mp3 cutter, ringtone maker and mixer. */
@RunWith(RobolectricTestRunner.class)
public class AudioCutterRingtoneMixerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Set fresh before every test: music is the folder that useStorage returns, and song is a 4 s
     * mp3 inside it.
     */
    File song, music;

    @Before
    public void setUp() throws Exception {
        music = AudioTestSupport.useStorage(tmp.getRoot());
        song = makeSong(music, "song.mp3", 4);
        publish(song);
    }

    @Test
    public void cutterWritesTheRangeBetweenTheThumbs() throws Exception {
        // opened from the audio hub's cutter tile with the song picked
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Both storage permissions are granted up front so the hub can go straight to the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent open;
        try (ActivityController<AudioEditorOperationsSelectionActivity> hub = Robolectric.buildActivity(AudioEditorOperationsSelectionActivity.class).setup()) {
            // The hub controller is closed before the cutter opens; only the intent it produced is
            // kept.
            open = AudioEditorOperationsSelectionActivityTest.throughPicker(hub.get(), 5, 1);
        }
        try (ActivityController<AudioMp3CutterActivity> c = Robolectric.buildActivity(AudioMp3CutterActivity.class, open).setup()) {
            AudioMp3CutterActivity a = c.get();
            assertEquals("song.mp3", a.trim_name.getText().toString());
            // the player reports prepared after create, as on a device
            shadowOf(a.player).invokePreparedListener();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            // Once prepared, the right thumb sits at the player's full duration.
            assertEquals(a.player.getDuration(), a.rangeSeekBar.getRightProgress());
            a.rangeSeekBar.setLeftProgress(1000);
            // Thumbs are in milliseconds, so 1000 and 3000 show as 00:00:01 and 00:00:03. The
            // saved clip should last 3000 − 1000 = 2000 ms, within 0.2 s.
            a.rangeSeekBar.setRightProgress(3000);
            assertEquals("00:00:01", a.start.getText().toString());
            assertEquals("00:00:03", a.stop.getText().toString());
            findByText(a.getWindow().getDecorView(), "Save").performClick();
            waitFor(a::isFinishing);

            File out = AudioEditorJobsTest.previewedFile(a);
            // The output keeps the source name with an underscore suffix and stays mp3.
            assertTrue(out.getName().startsWith("song_") && out.getName().endsWith(".mp3"));
            assertEquals(2.0, probeDuration(out), 0.2);
        }
    }

    @Test
    public void ringtoneMakerSavesTheRangeAsAnAacRingtoneUnderTheTypedName() throws Exception {
        Intent open = new Intent().putExtra(MediaUtils.pathIntentKey, song.getAbsolutePath());
        try (ActivityController<AudioRingtonMakerActivity> c = Robolectric.buildActivity(AudioRingtonMakerActivity.class, open).setup()) {
            AudioRingtonMakerActivity a = c.get();
            shadowOf(Looper.getMainLooper()).idle();
            // 500 to 2500 ms is a 2 s range, and the thumbs write it straight into startMs and
            // endMs.
            a.sb_mp3cutter.setLeftProgress(500);
            a.sb_mp3cutter.setRightProgress(2500);
            assertEquals(500, a.startMs);
            assertEquals(2500, a.endMs);
            findByText(a.getWindow().getDecorView(), "Save").performClick();
            Dialog save = ShadowDialog.getLatestDialog();
            EditText name = save.findViewById(R.id.filename);
            // The save dialog proposes the source name without its extension, followed by "
            // Ringtone".
            assertEquals("song Ringtone", name.getText().toString());
            // The typed name contains a space and a hyphen, but the saved file is Mytone1.m4a.
            // Only the letters and digits survive, and the extension follows the AAC output.
            name.setText("My tone-1");
            save.findViewById(R.id.save).performClick();
            waitFor(a::isFinishing);

            Intent preview = shadowOf(a).getNextStartedActivity();
            assertTrue(preview.getBooleanExtra(MediaUtils.booleanExtra1Key, false));
            File out = new File(preview.getStringExtra(MediaUtils.pathIntentKey));
            assertEquals(new File(MediaUtils.getOutputDirectory(a, "RINGTONE"), "Mytone1.m4a"), out);
            assertEquals("aac", probeCodec(out));
            assertEquals(2.0, probeDuration(out), 0.2);
        }
    }

    @Test
    public void mixerMixesTheTwoTrimmedSongsToTheLongest() throws Exception {
        File second = makeSong(music, "second.mp3", 6);
        // Publishes both songs, the new six-second one alongside the first.
        publish(song, second);
        Intent open = new Intent().putExtra(MediaUtils.pathIntentKey, new ArrayList<>(Arrays.asList(song.getAbsolutePath(), second.getAbsolutePath())));
        try (ActivityController<AudioMusicMixerActivity> c = Robolectric.buildActivity(AudioMusicMixerActivity.class, open).setup()) {
            AudioMusicMixerActivity a = c.get();
            // Waits until both tracks report a nonzero height. The test reads that field as each
            // track's trimmed length in milliseconds.
            waitFor(() -> a.music2.height > 0 && a.music1.height > 0);
            assertEquals("song.mp3", a.tv_music1.getText().toString());
            a.vs_music2.setLeftProgress(1000); // track 2 from 1 s to its end: 5 s
            assertEquals(5000, a.music2.height, 100);
            findByText(a.getWindow().getDecorView(), "Save").performClick();
            waitFor(a::isFinishing);

            File out = AudioEditorJobsTest.previewedFile(a);
            assertTrue(out.getName().startsWith("mix_"));
            // The mix lasts as long as its longest input. Track 1 runs 4 s and track 2 trimmed
            // runs 6 − 1 = 5 s, so the mix lasts 5 s.
            assertEquals(5.0, probeDuration(out), 0.2);
        }
    }
}
