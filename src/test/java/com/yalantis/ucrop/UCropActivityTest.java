/*
 * A Robolectric test builds a crop request with UCrop.of for a 300x200 PNG made by ffmpeg, opens
 * UCropActivity with it, presses Done and reads the result intent. The options list 1:1 and 3:4
 * and preselect index 1, so the untouched crop is the largest 3:4 area. Its height of 200 fits,
 * and the width is 200 × 3 / 4 = 150, giving 150x200. The crop is written to a file in a subfolder
 * that does not exist beforehand.
 */
package com.yalantis.ucrop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.evnotec.editor.R;
import com.yalantis.ucrop.model.AspectRatio;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;

@RunWith(RobolectricTestRunner.class)
public class UCropActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File source() throws Exception {
        File src = new File(tmp.getRoot(), "src.png");
        Process p = new ProcessBuilder("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i",
                "testsrc=size=300x200:rate=1", "-frames:v", "1", src.getAbsolutePath()).redirectErrorStream(true).start();
        // Only the exit code is checked; a nonzero code means ffmpeg could not write the PNG.
        assertEquals(0, p.waitFor());
        return src;
    }

    private static Bitmap decode(String path) throws Exception {
        // The stream is closed after decoding, even if decoding throws.
        try (FileInputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /**
     * The checks run right after the click with no looper idling, so the crop must be saved and
     * the activity finished by then.
     */
    private Intent crop(Intent request) {
        UCropActivity activity = Robolectric.buildActivity(UCropActivity.class, request).setup().get();
        activity.findViewById(R.id.ucrop_done).performClick();
        assertTrue(activity.isFinishing());
        // RESULT_OK, with the result intent returned for the output checks.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent();
    }

    @Test
    public void cropsToTheDefaultRatioIntoTheDestination() throws Exception {
        // The out folder is not created here, so the test also needs the crop to create it.
        File dst = new File(tmp.getRoot(), "out/crop.png");
        UCrop.Options options = new UCrop.Options();
        options.setAspectRatioOptions(1, new AspectRatio("1:1", 1, 1), new AspectRatio("3:4", 3, 4));
        Intent request = UCrop.of(Uri.fromFile(source()), Uri.fromFile(dst)).withOptions(options)
                .getIntent(RuntimeEnvironment.getApplication());

        Intent result = crop(request);

        // The output URI in the result is the destination given in the request.
        assertEquals(Uri.fromFile(dst), UCrop.getOutput(result));
        Bitmap out = decode(dst.getAbsolutePath());
        assertEquals(150, out.getWidth());
        assertEquals(200, out.getHeight());
        // The result carries no PATHINTENT list.
        assertEquals(null, result.getStringArrayListExtra("PATHINTENT"));
    }
}
