/*
 * Drives the multi-video compress screen on generated 320x240 clips. The compress helper opens the
 * screen with a list of paths, may recreate it, and waits for one fragment per input. It then taps
 * a size option, taps OK in the latest dialog for the custom option, and saves through the name
 * panel. VideoCompressedPreviewActivity must then start with the inputs under pathIntentKey and an
 * output list of the same size under pathIntent1Key, while the screen finishes. The tests cover
 * the small and custom options, a recreated screen and an input with no file.
 */
package com.evnotec.editor.ui.activity.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.evnotec.editor.R;
import com.evnotec.editor.TempStorage;

import app.media.codec.MediaUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class VideoCompreessActivityTest {
    @Rule
    public TempStorage storage = new TempStorage();

    /** Opens the screen as the hub does, maybe recreates it, picks an option row, saves from the name panel, returns the outputs. */
    private static ArrayList<String> compress(ArrayList<String> inputs, int optionRow, boolean okInCustomDialog, boolean recreate) throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(ctx, VideoCompreessActivity.class).putStringArrayListExtra(MediaUtils.pathIntentKey, inputs);
        try (ActivityController<VideoCompreessActivity> c = Robolectric.buildActivity(VideoCompreessActivity.class, intent).setup()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (recreate) {
                // recreate() replaces the activity with a new instance, so c.get() is only read
                // after this point to reach that new one.
                c.recreate();
                shadowOf(Looper.getMainLooper()).idle();
            }
            VideoCompreessActivity a = c.get();
            // Fragments may be added by posted work, so the count is polled for up to 5000 ms
            // instead of being read once.
            assertTrue(VideoATestMedia.awaitTrue(() -> a.fragments.size() == inputs.size(), 5000));
            a.findViewById(optionRow).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            if (okInCustomDialog) {
                // getLatestDialog returns the last dialog shown, which here must be the one opened
                // by the option tap.
                Dialog custom = ShadowDialog.getLatestDialog();
                custom.findViewById(R.id.ll_ok).performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
            a.findViewById(R.id.compress_multiple).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The save control is in the name panel, so that panel has to be visible before the
            // tap.
            assertEquals(View.VISIBLE, a.ll_name_dialog_view.getVisibility());
            a.findViewById(R.id.ll_save_title_dilaog).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Compression really runs here, so up to 60000 ms is allowed for the next activity to
            // start.
            Intent next = VideoATestMedia.awaitStarted(a, 60000);
            assertNotNull("the compressed preview was not opened", next);
            assertEquals(VideoCompressedPreviewActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(inputs, next.getSerializableExtra(MediaUtils.pathIntentKey));
            @SuppressWarnings("unchecked")
            ArrayList<String> outputs = (ArrayList<String>) next.getSerializableExtra(MediaUtils.pathIntent1Key);
            assertEquals(inputs.size(), outputs.size());
            assertTrue(a.isFinishing());
            return outputs;
        }
    }

    @Test
    public void smallFileCompressesEveryVideoAndOpensTheComparison() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        ArrayList<String> inputs = new ArrayList<>(Arrays.asList(
                VideoATestMedia.clip(ctx, "compress one.mp4", 2, true).getAbsolutePath(),
                VideoATestMedia.clip(ctx, "compress-two.mp4", 2, false).getAbsolutePath(),
                VideoATestMedia.clip(ctx, "it's three.mp4", 2, false).getAbsolutePath()));
        ArrayList<String> outputs = compress(inputs, R.id.ll_small_file_multiple, false, false);
        for (int i = 0; i < outputs.size(); i++) {
            String out = outputs.get(i);
            // Each output must be non-empty, and its path must contain the videocompress string.
            assertTrue(out, new File(out).length() > 0 && out.contains(ctx.getString(R.string.videocompress)));
            // small keeps 30% of each side: 320x240 becomes 96x72
            assertEquals("96\n72", VideoATestMedia.probe(out, "stream=width,height", "v:0"));
            // Only the first clip is made with true as its last argument, and only its output is
            // expected to list an audio stream after the video.
            assertEquals(i == 0 ? "video\naudio" : "video", VideoATestMedia.streams(out));
        }
    }

    @Test
    public void customDialogOkKeepsTheShownSeventyPercent() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        ArrayList<String> inputs = new ArrayList<>(Arrays.asList(
                VideoATestMedia.clip(ctx, "compress-custom.mp4", 2, true).getAbsolutePath()));
        ArrayList<String> outputs = compress(inputs, R.id.ll_custom_compress_multiple, true, false);
        // a 70% reduction of 320x240 leaves 96x72
        assertEquals("96\n72", VideoATestMedia.probe(outputs.get(0), "stream=width,height", "v:0"));
    }

    @Test
    public void aRecreatedScreenStillCompressesEveryVideo() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        ArrayList<String> inputs = new ArrayList<>(Arrays.asList(
                VideoATestMedia.clip(ctx, "turned-one.mp4", 2, false).getAbsolutePath(),
                VideoATestMedia.clip(ctx, "turned-two.mp4", 2, false).getAbsolutePath()));
        for (String out : compress(inputs, R.id.ll_small_file_multiple, false, true)) {
            assertEquals("96\n72", VideoATestMedia.probe(out, "stream=width,height", "v:0"));
        }
    }

    @Test
    public void aVideoThatCannotBeReadStillGetsItsPage() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        ArrayList<String> inputs = new ArrayList<>(Arrays.asList(
                VideoATestMedia.clip(ctx, "kept.mp4", 2, false).getAbsolutePath(),
                new File(ctx.getExternalCacheDir(), "gone.mp4").getAbsolutePath()));
        Intent intent = new Intent(ctx, VideoCompreessActivity.class).putStringArrayListExtra(MediaUtils.pathIntentKey, inputs);
        try (ActivityController<VideoCompreessActivity> c = Robolectric.buildActivity(VideoCompreessActivity.class, intent).setup()) {
            shadowOf(Looper.getMainLooper()).idle();
            // Both paths must still get a fragment, with the count reaching 2 within 5000 ms.
            assertTrue(VideoATestMedia.awaitTrue(() -> c.get().fragments.size() == 2, 5000));
        }
    }
}
