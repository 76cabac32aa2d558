/*
 * Checks the audio hub: its nine tiles, which of them open a screen directly and which first ask
 * AudioSelectionActivity for songs. tapTile lays out the hub's RecyclerView and clicks a tile.
 * throughPicker then drives a real picker with the helpers of AudioSelectionActivityTest, hands
 * the picker's result back to the hub, and returns the editor intent the hub starts. The
 * compressor test follows that intent into AudioCompressorActivity and checks the written file
 * with ffprobe.
 */
package com.evnotec.editor.ui.activity.audio;

import static com.evnotec.editor.ui.activity.audio.AudioTestSupport.findByText;
import static com.evnotec.editor.ui.activity.audio.AudioTestSupport.makeSong;
import static com.evnotec.editor.ui.activity.audio.AudioTestSupport.probeDuration;
import static com.evnotec.editor.ui.activity.audio.AudioTestSupport.publish;
import static com.evnotec.editor.ui.activity.audio.AudioTestSupport.run;
import static com.evnotec.editor.ui.activity.audio.AudioTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.media.codec.MediaUtils;

/** The audio hub: each tile opens its screen, through the song picker where it needs songs. */
@RunWith(RobolectricTestRunner.class)
public class AudioEditorOperationsSelectionActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    File song, music;

    @Before
    public void setUp() throws Exception {
        music = AudioTestSupport.useStorage(tmp.getRoot());
        // Needed because throughPicker opens a real AudioSelectionActivity, which relies on
        // Picasso.
        Robolectric.setupContentProvider(PicassoProvider.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        song = makeSong(music, "song.mp3", 4);
        publish(song);
    }

    /**
     * The click goes to the tile's ll_option view rather than the row itself. Layout is redone on
     * every call so a view holder exists for the position, and idling runs what the click posted.
     */
    static void tapTile(AudioEditorOperationsSelectionActivity hub, int position) {
        RecyclerView rv = hub.rv_videooperations;
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ll_option).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a tile that goes through the picker, picks the song, and returns the editor intent the hub starts. */
    static Intent throughPicker(AudioEditorOperationsSelectionActivity hub, int position, int expectedMax) {
        tapTile(hub, position);
        // A tile that needs songs starts the picker for a result, using the tile position as the
        // request code, and passes the number of songs to pick as an int under pathIntentKey.
        ShadowActivity.IntentForResult pick = shadowOf(hub).getNextStartedActivityForResult();
        assertEquals(AudioSelectionActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(position, pick.requestCode);
        assertEquals(expectedMax, pick.intent.getIntExtra(MediaUtils.pathIntentKey, -1));
        Intent result;
        // A fresh picker with the same maximum has its first expectedMax rows tapped. With a
        // maximum of 1 the picker returns on that tap; above 1, ll_next has to be pressed.
        try (ActivityController<AudioSelectionActivity> c = AudioSelectionActivityTest.open(expectedMax)) {
            for (int i = 0; i < expectedMax; i++) AudioSelectionActivityTest.tapRow(c.get().list, i);
            if (expectedMax > 1) c.get().ll_next.performClick();
            // The result intent is read before the try block closes the picker's controller.
            result = shadowOf(c.get()).getResultIntent();
        }
        // receiveResult hands the picked paths to the hub's result handler as RESULT_OK; whatever
        // the hub starts in response is the editor intent returned.
        shadowOf(hub).receiveResult(pick.intent, Activity.RESULT_OK, result);
        return shadowOf(hub).getNextStartedActivity();
    }

    @Test
    public void compressTilePicksASongAndTheCompressorWritesItAtTheChosenBitrate() throws Exception {
        try (ActivityController<AudioEditorOperationsSelectionActivity> c = Robolectric.buildActivity(AudioEditorOperationsSelectionActivity.class).setup()) {
            // Nine tiles; position 0 is the compressor, which needs one song.
            assertEquals(9, c.get().rv_videooperations.getAdapter().getItemCount());
            Intent open = throughPicker(c.get(), 0, 1);
            assertEquals(AudioCompressorActivity.class.getName(), open.getComponent().getClassName());
            assertEquals(song.getAbsolutePath(), open.getStringExtra(MediaUtils.pathIntentKey));

            try (ActivityController<AudioCompressorActivity> cc = Robolectric.buildActivity(AudioCompressorActivity.class, open).setup()) {
                AudioCompressorActivity a = cc.get();
                findByText(a.getWindow().getDecorView(), "Compress").performClick();
                // Pressing Compress with no bitrate chosen only shows a toast and leaves the
                // screen open.
                assertEquals("Please select a bitrate", ShadowToast.getTextOfLatestToast());
                a.sp_bitrate.setSelection(3); // 64k
                // The spinner reports its new selection through the main looper, so idling is
                // needed before the second press sees 64k.
                shadowOf(Looper.getMainLooper()).idle();
                findByText(a.getWindow().getDecorView(), "Compress").performClick();
                waitFor(a::isFinishing);

                Intent preview = shadowOf(a).getNextStartedActivity();
                assertEquals(AudioPreviewActivity.class.getName(), preview.getComponent().getClassName());
                File out = new File(preview.getStringExtra(MediaUtils.pathIntentKey));
                assertTrue(out.getParentFile().getPath().endsWith("Compressed Audio"));
                assertEquals(4.0, probeDuration(out), 0.2);
                // ffprobe prints only the first audio stream's bit_rate as a bare number; 64k is
                // checked as 64000 bits per second, within 2000.
                int bitrate = Integer.parseInt(run("ffprobe", "-v", "error", "-select_streams", "a:0", "-show_entries", "stream=bit_rate", "-of", "csv=p=0", out.getPath()).trim());
                assertEquals(64000, bitrate, 2000);
                // the preview gets the original too, to show both sizes
                assertTrue(preview.getBooleanExtra(MediaUtils.booleanExtraKey, false));
                assertEquals(song.getAbsolutePath(), preview.getStringExtra(MediaUtils.pathIntent2Key));
            }
        }
    }

    @Test
    public void blankConverterAndJoinerTilesOpenTheirScreensDirectly() {
        try (ActivityController<AudioEditorOperationsSelectionActivity> c = Robolectric.buildActivity(AudioEditorOperationsSelectionActivity.class).setup()) {
            // Tiles 1, 6 and 7 start the blank creator, the converter and the joiner directly,
            // matched by index with screens.
            int[] positions = {1, 6, 7};
            Class<?>[] screens = {AudioBlankAudioCreatorActivity.class, AudioConverterActivity.class, AudioJoinerActivity.class};
            for (int i = 0; i < positions.length; i++) {
                tapTile(c.get(), positions[i]);
                assertEquals(screens[i].getName(), shadowOf(c.get()).getNextStartedActivity().getComponent().getClassName());
            }
            // a cancelled pick starts nothing
            tapTile(c.get(), 5);
            // Tile 5 goes through the picker; a RESULT_CANCELED with no data is fed back to the
            // hub.
            ShadowActivity.IntentForResult pick = shadowOf(c.get()).getNextStartedActivityForResult();
            shadowOf(c.get()).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
            Intent next;
            // Drains every started intent: the picker's own may still be there, but anything else
            // means the cancel opened an editor.
            while ((next = shadowOf(c.get()).getNextStartedActivity()) != null) {
                assertEquals(AudioSelectionActivity.class.getName(), next.getComponent().getClassName());
            }
        }
    }
}
