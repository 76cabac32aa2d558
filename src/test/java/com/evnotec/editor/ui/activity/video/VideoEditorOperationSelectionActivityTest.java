/*
 * Robolectric tests for the video hub. They click every tile and check which picker request it
 * starts, feed picker results straight into onActivityResult, and check the screen and extras each
 * result opens. Some results cannot be used (no audio, too few clips, a missing file, a cancel);
 * for these the tests expect no started screen and a specific toast. setUp grants storage
 * permissions and builds a fresh hub for each test. pick then reads whatever the hub started, from
 * the shadow's queue of started activities.
 */
package com.evnotec.editor.ui.activity.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evnotec.editor.R;
import com.zhihu.matisse.internal.entity.SelectionSpec;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import app.media.codec.MediaUtils;

/** The video hub: its grid, the permission step, the picker per operation and the screen each pick opens. */
@RunWith(RobolectricTestRunner.class)
public class VideoEditorOperationSelectionActivityTest {
    /**
     * The class the started intent must name; the picker comes from the Matisse library.
     */
    private static final String PICKER = "com.zhihu.matisse.ui.MatisseActivity";
    /**
     * Package prefix joined to the short screen names in the expected-screen table.
     */
    private static final String P = "com.evnotec.editor.ui.activity.video.";

    private VideoEditorOperationSelectionActivity hub;
    private File dir;

    @Before
    public void setUp() {
        // Granting both storage permissions before the hub is built lets a tile click go straight
        // to the picker, with no permission dialog to answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        hub = Robolectric.buildActivity(VideoEditorOperationSelectionActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Clips are written under external storage, and the hub reads picks by absolute path.
        dir = new File(Environment.getExternalStorageDirectory(), "hubtest");
    }

    /**
     * Builds the result intent the picker returns, with the chosen paths under
     * "extra_result_selection_path".
     */
    private static Intent picked(String... paths) {
        return new Intent().putStringArrayListExtra("extra_result_selection_path", new ArrayList<>(Arrays.asList(paths)));
    }

    /**
     * Returns null when the hub started nothing, and the failure tests rely on that.
     */
    private Intent pick(int requestCode, String... paths) {
        hub.onActivityResult(requestCode, Activity.RESULT_OK, picked(paths));
        return shadowOf(hub).getNextStartedActivity();
    }

    @Test
    public void eachTileAsksForStorageThenOpensThePickerWithItsPositionAsRequestCode() {
        RecyclerView grid = hub.findViewById(R.id.rv_videooperation);
        // The grid has 17 tiles, and each tile's adapter position is also its request code.
        assertEquals(17, grid.getAdapter().getItemCount());
        for (int i = 0; i < 17; i++) {
            // Scrolling and idling make sure the holder is bound; findViewHolderForAdapterPosition
            // returns null for a position that is off screen.
            grid.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(i);
            holder.itemView.findViewById(R.id.ll_option).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ShadowActivity.IntentForResult started = shadowOf(hub).getNextStartedActivityForResult();
            assertNotNull("tile " + i, started);
            assertEquals(PICKER, started.intent.getComponent().getClassName());
            assertEquals(i, started.requestCode);
            // The expected picker limit for each tile: tiles 0 and 2 allow 15 videos, tile 12
            // allows 2, and every other tile allows 1.
            int max = (i == 0 || i == 2) ? 15 : i == 12 ? 2 : 1;
            assertEquals("tile " + i, max, SelectionSpec.getInstance().maxSelectable);
        }
        // The separate "all" button uses request code 1002 instead of a grid position.
        hub.findViewById(R.id.videoEditorAll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult all = shadowOf(hub).getNextStartedActivityForResult();
        assertEquals(PICKER, all.intent.getComponent().getClassName());
        assertEquals(1002, all.requestCode);
    }

    @Test
    public void eachPickOpensTheScreenOfItsOperation() throws Exception {
        String v = VideoCMedia.video(dir, "clip.mp4", 1, true).getAbsolutePath();
        String w = VideoCMedia.video(dir, "clip2.mp4", 1, true).getAbsolutePath();
        // Indexed by code − 1 for codes 1..16. The null entries (codes 2, 7, 8 and 12) take
        // several paths or extra flags and are checked below.
        String[] single = {"VideoTrimmerActivity", null, "VideoCutterActivity", "VideoReverseVideoActivity",
                "VideoRotateActivity", "VideoCropperActivity", null, null, "VideoSplitActivity", "VideoAudioMixerActivity",
                "VideoMuteVideoActivity", null, "VideoResizerActivity", "VideoToPhotoCreatorActivity",
                "VideoAddWatermarkActivity", "VideoRemoveWatermarkActivity"};
        for (int code = 1; code <= 16; code++) {
            if (single[code - 1] == null) continue;
            Intent next = pick(code, v);
            assertEquals("request " + code, P + single[code - 1], next.getComponent().getClassName());
            assertEquals(v, next.getStringExtra(MediaUtils.pathIntentKey));
        }
        // Code 1002 sends the path under "uri", not under pathIntentKey.
        Intent all = pick(1002, v);
        assertEquals("com.evnotec.editor.editor.GlitchArtVideoPhoto_MainActivity", all.getComponent().getClassName());
        assertEquals(v, all.getStringExtra("uri"));

        // Codes 0 and 2 take several videos and receive them as a list, in the order they were
        // picked.
        Intent mp3 = pick(0, v, w);
        assertEquals(P + "VideoToMp3Activity", mp3.getComponent().getClassName());
        assertEquals(Arrays.asList(v, w), mp3.getStringArrayListExtra(MediaUtils.pathIntentKey));
        Intent compress = pick(2, v, w);
        assertEquals(P + "VideoCompreessActivity", compress.getComponent().getClassName());
        assertEquals(Arrays.asList(v, w), compress.getStringArrayListExtra(MediaUtils.pathIntentKey));

        // Codes 7 and 8 both open the trimmer; pathIntent1Key carries 1 or 2, and motionSpeedKey
        // is true for code 7 and false for code 8.
        Intent fast = pick(7, v);
        assertEquals(P + "VideoTrimmerActivity", fast.getComponent().getClassName());
        assertEquals(1, fast.getIntExtra(MediaUtils.pathIntent1Key, 0));
        assertEquals(true, fast.getBooleanExtra(MediaUtils.motionSpeedKey, false));
        Intent slow = pick(8, v);
        assertEquals(2, slow.getIntExtra(MediaUtils.pathIntent1Key, 0));
        assertEquals(false, slow.getBooleanExtra(MediaUtils.motionSpeedKey, true));

        // The joiner gets its two paths as two separate string extras, not as a list.
        Intent join = pick(12, v, w);
        assertEquals(P + "VideoJoinerActivity", join.getComponent().getClassName());
        assertEquals(v, join.getStringExtra(MediaUtils.pathIntentKey));
        assertEquals(w, join.getStringExtra(MediaUtils.pathIntent1Key));
    }

    @Test
    public void picksThatCannotBeUsedOpenNothingAndSayWhy() throws Exception {
        String v = VideoCMedia.video(dir, "clip.mp4", 1, true).getAbsolutePath();
        // The last argument false makes a clip with no audio track.
        String mute = VideoCMedia.video(dir, "silent.mp4", 1, false).getAbsolutePath();

        // Video to MP3 keeps only videos with sound.
        Intent mp3 = pick(0, v, mute);
        assertEquals(Arrays.asList(v), mp3.getStringArrayListExtra(MediaUtils.pathIntentKey));
        assertEquals("Some videos are removed by reasons of unavailability of audio!", ShadowToast.getTextOfLatestToast());
        // When every picked video lacks audio, nothing opens and the toast adds "Please try
        // again!".
        assertNull(pick(0, mute));
        assertEquals("Some videos are removed by reasons of unavailability of audio, Please try again!", ShadowToast.getTextOfLatestToast());

        // The joiner needs exactly two videos.
        assertNull(pick(12, v));
        assertEquals("Choose at least 2 videos!", ShadowToast.getTextOfLatestToast());

        // A file that is gone is reported as a broken video.
        assertNull(pick(3, new File(dir, "gone.mp4").getAbsolutePath()));
        assertEquals("Failed to create player! video is corrupted.", ShadowToast.getTextOfLatestToast());

        // A cancelled picker opens nothing.
        ShadowToast.reset();
        // A cancel arrives with null data, and the hub must open nothing, show no toast and stay
        // open.
        hub.onActivityResult(3, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(hub).getNextStartedActivity());
        assertEquals(0, ShadowToast.shownToastCount());
        assertFalse(hub.isFinishing());
    }
}
