/*
 * Robolectric tests of PhotoCropImageActivity, each launched with the intent that cropIntent
 * builds. The first test writes a 300x200 PNG, red on the left and blue on the right. It then
 * rotates, flips and crops through the buttons, decodes the written file and checks its size and
 * where each colour lands. The second shows that an unreadable source finishes with result code
 * 204 and an error in the result. The third shows that back cancels. waitFor drives the main
 * looper while the activity's background loading and saving run.
 */
package com.evnotec.editor.ui.activity.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;

import com.evnotec.editor.R;
import com.evnotec.editor.views.mycropper.MyCropImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import app.editor.core.views.cropper.CropOptions;
import app.editor.core.views.cropper.CropResult;

/** Crop one image of the stitch list: rotate, flip and crop, the result going back to the caller. */
@RunWith(RobolectricTestRunner.class)
public class PhotoCropImageActivityTest {

    /**
     * Fails through the assertion once 10 seconds have passed, idling the main looper and sleeping
     * 20 ms per turn so background threads can progress.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The intent the arrange screen's crop button sends (CropPhotoClickListener). */
    private static Intent cropIntent(Uri source) {
        CropOptions options = new CropOptions();
        options.guidelines = MyCropImageView.Guidelines.ON;
        // normalize is called after the options are set and before they are parcelled.
        options.normalize();
        Bundle bundle = new Bundle();
        // The source and options travel inside a nested bundle that is stored under
        // CROP_IMAGE_EXTRA_BUNDLE.
        bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", source);
        bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoCropImageActivity.class);
        intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
        return intent;
    }

    @Test
    public void rotatedAndFlippedCropIsWrittenAndReturned() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "Pictures");
        dir.mkdirs();
        File source = new File(dir, "crop_source.png");
        // Left half red, right half blue, 300 x 200.
        Bitmap b = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        // Columns 150 to 299 become blue, and columns 0 to 149 keep the red from eraseColor.
        for (int x = 150; x < 300; x++) for (int y = 0; y < 200; y++) b.setPixel(x, y, Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(source)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // setup runs create, start and resume; the image loads asynchronously, so the test waits
        // until the view knows the whole image rect.
        PhotoCropImageActivity activity = Robolectric.buildActivity(PhotoCropImageActivity.class, cropIntent(Uri.fromFile(source))).setup().get();
        waitFor(() -> activity.mMyCropImageView.getWholeImageRect() != null);
        // A width of 300 shows the full source was loaded.
        assertEquals(300, activity.mMyCropImageView.getWholeImageRect().width());

        activity.findViewById(R.id.tv_rotate).performClick();
        // One rotate click turns the image by 90 degrees.
        assertEquals(90, activity.mMyCropImageView.getRotatedDegrees());
        activity.findViewById(R.id.tv_flip).performClick();
        activity.findViewById(R.id.tv_crop).performClick();
        // Cropping writes the file and then finishes the activity, so finishing marks the result
        // as ready.
        waitFor(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        CropResult result = shadowOf(activity).getResultIntent().getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");
        assertNull(result.getError());
        assertEquals(Uri.fromFile(source), result.getOriginalUri());
        Bitmap cropped;
        // The result is a file uri, so getPath is the filesystem path to decode.
        try (FileInputStream in = new FileInputStream(result.getUri().getPath())) {
            cropped = BitmapFactory.decodeStream(in);
        }
        assertNotNull(cropped);
        // Turned a quarter: 200 wide, 300 high; red (the old left) comes out at the top after the
        // turn, and the flip keeps top and bottom.
        assertEquals(200, cropped.getWidth());
        assertEquals(300, cropped.getHeight());
        // JPEG output: colours within a few levels.
        assertTrue(Color.red(cropped.getPixel(100, 20)) > 200 && Color.blue(cropped.getPixel(100, 20)) < 50);
        assertTrue(Color.blue(cropped.getPixel(100, 280)) > 200 && Color.red(cropped.getPixel(100, 280)) < 50);
    }

    @Test
    public void anImageThatCannotBeReadEndsWithTheErrorCode() throws Exception {
        // With read permission granted, the launch goes on to load none.png, which the test never
        // creates.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File missing = new File(Environment.getExternalStorageDirectory(), "Pictures/none.png");
        PhotoCropImageActivity activity = Robolectric.buildActivity(PhotoCropImageActivity.class, cropIntent(Uri.fromFile(missing))).setup().get();
        waitFor(activity::isFinishing);
        // The activity ends with code 204 here rather than RESULT_OK.
        assertEquals(204, shadowOf(activity).getResultCode());
        CropResult result = shadowOf(activity).getResultIntent().getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");
        assertNotNull(result.getError());
        assertNull(result.getUri());
    }

    @Test
    public void backCancels() {
        PhotoCropImageActivity activity = Robolectric.buildActivity(PhotoCropImageActivity.class,
                cropIntent(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "x.png")))).setup().get();
        // Back is pressed before any crop, so no result file is involved.
        activity.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
