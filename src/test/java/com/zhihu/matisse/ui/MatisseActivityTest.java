/*
 * Builds four small PNG images and one MP3 in a folder on external storage with the system's
 * ffmpeg. It then opens the picker from the photo hub with request code 1, an image-only filter
 * that refuses b.png, and a limit of two. It taps every PNG by its name and checks that a.png and
 * c.png come back as paths and Uris. Finally it hands that result to the hub by hand and checks
 * that the arrange screen it starts holds two items.
 */
package com.zhihu.matisse.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnotec.editor.R;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import com.evnotec.editor.ui.activity.photo.PhotoEditorOperationSelectionActivity;
import com.evnotec.editor.ui.activity.photo.PhotoStitchImagesArrangeImagesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MatisseActivityTest {

    /**
     * Runs ffmpeg found on the PATH. -y overwrites files left by an earlier run, and stderr is
     * merged into stdout. The test fails unless ffmpeg exits with 0.
     */
    private static void ffmpeg(String... args) throws Exception {
        List<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-y", "-loglevel", "error"));
        cmd.addAll(Arrays.asList(args));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        assertEquals(0, p.waitFor());
    }

    @Test
    public void picksTwoImagesFromAFolderAndReturnsBothPathsPastTheFilterAndTheMaximum() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "Pictures/picktest");
        // mkdirs returns false when the folder already exists, so isDirectory lets a rerun pass.
        assertTrue(folder.mkdirs() || folder.isDirectory());
        for (String name : new String[]{"a.png", "b.png", "c.png", "d.png"}) {
            // testsrc renders one 64x48 frame, written as a PNG by each output name.
            ffmpeg("-f", "lavfi", "-i", "testsrc=size=64x48:rate=1", "-frames:v", "1",
                    new File(folder, name).getAbsolutePath());
        }
        // a file of another kind is not listed
        ffmpeg("-f", "lavfi", "-i", "sine=frequency=440:duration=1", new File(folder, "d.mp3").getAbsolutePath());

        // the photo hub asks for the pictures to stitch (request 1) and reads the picker's answer
        PhotoEditorOperationSelectionActivity host = Robolectric.buildActivity(PhotoEditorOperationSelectionActivity.class).setup().get();
        // maxSelectable(2) caps the selection, and forResult(1) starts the picker for a result
        // with request code 1, which is read back below.
        Matisse.from(host).choose(MimeType.ofImage()).countable(true).maxSelectable(2)
                .addFilter(new Filter() {
                    @Override
                    public IncapableCause filter(Context context, Item item) {
                        // A non-null IncapableCause refuses the item; null accepts it.
                        return item.path.endsWith("b.png")
                                ? new IncapableCause(IncapableCause.TOAST, "refused") : null;
                    }
                })
                .forResult(1);
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(1, started.requestCode);

        // The picker is built from the exact intent the host tried to start, so every option set
        // above reaches it.
        MatisseActivity picker = Robolectric.buildActivity(MatisseActivity.class, started.intent).setup().get();
        // Runs the tasks queued on the main looper before the grid is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = picker.findViewById(R.id.matisse_grid);
        // Only the four PNGs are counted; the MP3 is not.
        assertEquals(4, grid.getAdapter().getItemCount());
        // b is refused by the filter, d by the maximum
        for (String name : new String[]{"a.png", "b.png", "c.png", "d.png"}) {
            // Each pass expects all four rows to be bound as children, so every name has a row to
            // match against its matisse_name text.
            assertEquals(4, grid.getChildCount());
            for (int i = 0; i < 4; i++) {
                View row = grid.getChildAt(i);
                if (name.equals(((TextView) row.findViewById(R.id.matisse_name)).getText().toString())) {
                    row.performClick();
                }
            }
            // Lets each click's queued work finish before the next name is tapped.
            shadowOf(Looper.getMainLooper()).idle();
        }
        picker.findViewById(R.id.matisse_apply).performClick();

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        ArrayList<String> paths = result.getStringArrayListExtra("extra_result_selection_path");
        ArrayList<Uri> uris = result.getParcelableArrayListExtra("extra_result_selection");
        assertEquals(2, paths.size());
        assertEquals(2, uris.size());
        // Traced in tap order: a is accepted (1 of 2), b is refused by the filter, c is accepted
        // (2 of 2), and d is refused at the maximum, leaving [a, c].
        assertEquals(Arrays.asList(new File(folder, "a.png").getAbsolutePath(), new File(folder, "c.png").getAbsolutePath()),
                paths);
        assertEquals(Uri.fromFile(new File(folder, "a.png")), uris.get(0));

        // The picker and the host were built apart, so the picker's result code and intent are
        // passed to the host directly.
        host.onActivityResult(started.requestCode, shadowOf(picker).getResultCode(), result);
        Intent toArrange = shadowOf(host).getNextStartedActivity();
        assertEquals(PhotoStitchImagesArrangeImagesActivity.class.getName(), toArrange.getComponent().getClassName());
        PhotoStitchImagesArrangeImagesActivity arrange = Robolectric.buildActivity(PhotoStitchImagesArrangeImagesActivity.class, toArrange).setup().get();
        assertEquals(2, arrange.items.size());
    }
}
