/*
 * Checks AudioJoinerActivity with its own picker, AudioJoinerSongSelectionActivity. The joiner
 * refuses to join fewer than two songs, gets one song back per trip to the picker, and joins the
 * songs in list order. Each trip takes the intent the joiner started, builds a real picker with
 * it, taps a row and returns the finished picker's result to the joiner. Layout and the preview
 * check are borrowed from AudioEditorJobsTest.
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

/** The joiner, fed by its own song picker. */
@RunWith(RobolectricTestRunner.class)
public class AudioJoinerActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    File song, music;

    @Before
    public void setUp() throws Exception {
        music = AudioTestSupport.useStorage(tmp.getRoot());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The song is made but not published here; the test publishes it together with the second
        // song.
        song = makeSong(music, "song.mp3", 4);
    }

    @Test
    public void joinerJoinsTheSongsAddedFromItsPickerInListOrder() throws Exception {
        File second = makeSong(music, "second.mp3", 5);
        publish(song, second);
        try (ActivityController<AudioJoinerActivity> c = Robolectric.buildActivity(AudioJoinerActivity.class).setup()) {
            AudioJoinerActivity a = c.get();
            // Called while the list is still empty, so it only toasts the two-song minimum.
            a.CreateVideo(null);
            assertEquals("add atleast 2 audio!", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            for (int i = 0; i < 2; i++) {
                findByText(a.getWindow().getDecorView(), "Add audio").performClick();
                Intent pick = shadowOf(a).getNextStartedActivity();
                // The picker learns where it was opened from through the "from" extra.
                assertEquals("merge", pick.getStringExtra("from"));
                Intent result;
                try (ActivityController<AudioJoinerSongSelectionActivity> p = Robolectric.buildActivity(AudioJoinerSongSelectionActivity.class, pick).setup()) {
                    waitFor(() -> p.get().songAdapter != null);
                    AudioEditorJobsTest.layout(p.get().songRecycler);
                    // Row i on trip i: the picker lists by name, so the first trip adds second.mp3
                    // and the second trip adds song.mp3.
                    p.get().songRecycler.findViewHolderForAdapterPosition(i).itemView.performClick();
                    // A single tap finishes the picker at once with its result.
                    assertTrue(p.get().isFinishing());
                    result = shadowOf(p.get()).getResultIntent();
                }
                shadowOf(a).receiveResult(pick, android.app.Activity.RESULT_OK, result);
            }
            assertEquals(2, a.songs.size());
            // title holds the file path. song.mp3, added second, sits at index 1, so the joiner
            // keeps songs in the order they were added.
            assertEquals(song.getAbsolutePath(), ((MediaItem) a.songs.get(1)).title); // the picker lists by name: second.mp3 first
            findByText(a.getWindow().getDecorView(), "Join").performClick();
            waitFor(a::isFinishing);

            File out = AudioEditorJobsTest.previewedFile(a);
            // 4 + 5 = 9 seconds once both songs are joined, within 0.3 s.
            assertEquals(9.0, probeDuration(out), 0.3);
        }
    }
}
