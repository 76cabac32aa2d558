/*
 * Runs three audio job screens end to end under Robolectric (the converter, the speed changer and
 * the splitter) and checks the files they write with the probe helpers. Each test builds the
 * screen, works its widgets, and waits until the activity finishes. It then pops the intent
 * started for AudioPreviewActivity and inspects the file named in it. setUp grants storage access
 * and publishes one song, so the converter's list shows it at position 0. layout and previewedFile
 * are static so the joiner test can reuse them.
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
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.evnotec.editor.R;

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

import app.media.codec.MediaUtils;
import app.model.MediaItem;

/** The audio jobs that open from the hub, each writing its real output through FFmpeg. */
@RunWith(RobolectricTestRunner.class)
public class AudioEditorJobsTest {
    /**
     * Each test gets a new folder, whose root useStorage turns into the music folder the songs are
     * made in.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    File song, music;

    @Before
    public void setUp() throws Exception {
        music = AudioTestSupport.useStorage(tmp.getRoot());
        // Both storage permissions are granted up front, so the screens built later in each test
        // find them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The last argument is the length in seconds that the duration checks expect back: 4 here,
        // so a plain conversion reads about 4.0 and the 2x speed change about 2.0.
        song = makeSong(music, "song.mp3", 4);
        publish(song);
    }

    /**
     * Editors that work on one song take its path under pathIntentKey, the same key the preview
     * screen uses for its file.
     */
    static Intent withPath(String path) {
        return new Intent().putExtra(MediaUtils.pathIntentKey, path);
    }

    /**
     * A RecyclerView under Robolectric has no size and binds no rows until it is measured and laid
     * out, and without this findViewHolderForAdapterPosition returns null. 1080 by 1920 gives a
     * phone-sized area, so the first rows get bound.
     */
    static void layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
    }

    /**
     * Consumes the next started intent, so each activity can be checked this way only once; it
     * fails if that intent is not for AudioPreviewActivity.
     */
    static File previewedFile(android.app.Activity a) {
        Intent preview = shadowOf(a).getNextStartedActivity();
        assertEquals(AudioPreviewActivity.class.getName(), preview.getComponent().getClassName());
        return new File(preview.getStringExtra(MediaUtils.pathIntentKey));
    }

    @Test
    public void converterTurnsTheTappedSongIntoAnM4aOfTheGivenName() throws Exception {
        try (ActivityController<AudioConverterActivity> c = Robolectric.buildActivity(AudioConverterActivity.class).setup()) {
            AudioConverterActivity a = c.get();
            // Waits for the adapter before laying out, since rows can only be bound once it is
            // set.
            waitFor(() -> a.audioAdapter != null);
            layout(a.list);
            a.list.findViewHolderForAdapterPosition(0).itemView.performClick();
            // Runs what the tap posted to the main looper, so the chosen input path and the save
            // dialog are in place before they are read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(song.getAbsolutePath(), a.inputPath);

            // getLatestDialog is the dialog shown most recently: the save form with the name
            // field, the format spinner1, the bitrate spinner2 and the done button.
            Dialog save = ShadowDialog.getLatestDialog();
            ((EditText) save.findViewById(R.id.edit)).setText("converted");
            ((Spinner) save.findViewById(R.id.spinner1)).setSelection(1); // .m4a
            // Starts the conversion; waitFor then blocks until the activity is finishing, by which
            // point it has started the preview.
            save.findViewById(R.id.done).performClick();
            waitFor(a::isFinishing);

            File out = previewedFile(a);
            // The name field gives the base name and spinner1 position 1 gives the extension, so
            // "converted" becomes converted.m4a inside the audioconverter output folder.
            assertEquals(new File(MediaUtils.getOutputDirectory(a, "audioconverter"), "converted.m4a"), out);
            assertEquals("aac", probeCodec(out));
            assertEquals(4.0, probeDuration(out), 0.2);
        }
    }

    @Test
    public void speedChangerWritesTheSongAtTwiceTheTempo() throws Exception {
        try (ActivityController<AudioMusicSpeedChangerActivity> c = Robolectric.buildActivity(AudioMusicSpeedChangerActivity.class, withPath(song.getAbsolutePath())).setup()) {
            AudioMusicSpeedChangerActivity a = c.get();
            // Progress 200 is expected to read as a factor of 2.0 in three places: the FFmpeg
            // atempo filter string, the label and the player's playback speed.
            a.sb_speed.setProgress(200);
            assertEquals("atempo=2.0", a.tempoFilter);
            assertEquals("2.0", a.tv_speed.getText().toString());
            assertEquals(2.0f, a.player.getPlaybackParameters().speed, 0.001);
            findByText(a.getWindow().getDecorView(), "Save").performClick();
            waitFor(a::isFinishing);

            File out = previewedFile(a);
            // A 4-second song played at 2.0 lasts 4 / 2 = 2 seconds, and the file lands in a
            // folder whose name ends in Speed Changed Audio.
            assertTrue(out.getParentFile().getPath().endsWith("Speed Changed Audio"));
            assertEquals(2.0, probeDuration(out), 0.2);
        }
    }

    @Test
    public void splitCutsTheSongIntoTheChosenNumberOfEqualParts() throws Exception {
        // Made inside the test so its 12 seconds divide evenly: 3 parts of 12 / 3 = 4 seconds
        // each, checked within 0.3 s.
        File longSong = makeSong(music, "long.mp3", 12);
        publish(longSong);
        try (ActivityController<AudioSplitActivity> c = Robolectric.buildActivity(AudioSplitActivity.class, withPath(longSong.getAbsolutePath())).setup()) {
            AudioSplitActivity a = c.get();
            // The seek bar progress is taken as the part count.
            a.partSeekBar.setProgress(3);
            assertEquals(3, a.partCount);
            findByText(a.getWindow().getDecorView(), "Split").performClick();
            waitFor(a::isFinishing);

            Intent preview = shadowOf(a).getNextStartedActivity();
            // Split results reach the preview as a list of paths under pathIntent1Key, one per
            // part, rather than as a single path.
            ArrayList<String> parts = preview.getStringArrayListExtra(MediaUtils.pathIntent1Key);
            assertEquals(3, parts.size());
            for (String p : parts) assertEquals(4.0, probeDuration(new File(p)), 0.3);
        }
    }

    @Test
    public void splitRefusesASongShorterThanFourSeconds() throws Exception {
        // 3 seconds is below the four-second minimum in the test name, so the splitter gives up
        // during setup: it is already finishing and has shown its failure toast.
        File shortSong = makeSong(music, "short.mp3", 3);
        publish(shortSong);
        try (ActivityController<AudioSplitActivity> c = Robolectric.buildActivity(AudioSplitActivity.class, withPath(shortSong.getAbsolutePath())).setup()) {
            assertTrue(c.get().isFinishing());
            assertEquals("Failed! try with large audio.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void converterRefusesAnEmptyNameADotNameAndAnExistingFileAndEncodesMp3WithLame() throws Exception {
        try (ActivityController<AudioConverterActivity> c = Robolectric.buildActivity(AudioConverterActivity.class).setup()) {
            AudioConverterActivity a = c.get();
            waitFor(() -> a.audioAdapter != null);
            layout(a.list);
            a.list.findViewHolderForAdapterPosition(0).itemView.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Dialog save = ShadowDialog.getLatestDialog();
            EditText name = save.findViewById(R.id.edit);
            // The same dialog and name field are reused across taps. Each rejected name leaves the
            // dialog up with a toast, and the checks come in this order: empty, leading dot, then
            // an existing file.
            save.findViewById(R.id.done).performClick();
            assertEquals("Please enter file name!", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            name.setText(".hidden");
            save.findViewById(R.id.done).performClick();
            assertEquals("Name can't start with '.'", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            // With spinner1 left at its default the name "taken" becomes taken.mp3, so creating
            // that file in the output folder first makes the third attempt collide.
            File taken = new File(MediaUtils.getOutputDirectory(a, "audioconverter"), "taken.mp3");
            assertTrue(taken.createNewFile());
            name.setText("taken");
            save.findViewById(R.id.done).performClick();
            assertEquals("File is already exist!", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

            // spinner1 stays at its default, which gives an .mp3 that the codec check confirms is
            // MP3 data; spinner2 picks the bitrate.
            name.setText("lame");
            ((Spinner) save.findViewById(R.id.spinner2)).setSelection(3); // 64k
            save.findViewById(R.id.done).performClick();
            waitFor(a::isFinishing);
            File out = previewedFile(a);
            assertEquals("lame.mp3", out.getName());
            assertEquals("mp3", probeCodec(out));
        }
    }
}
