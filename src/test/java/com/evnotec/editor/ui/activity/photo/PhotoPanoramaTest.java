/*
 * Runs the panorama flow end to end under Robolectric with a real 600x200 image. The flow starts
 * at the hub's first operation, picks the one photo in Matisse and confirms the preselected 3:1
 * crop in UCrop. The panorama preview then shows three pages and saves them into the PANORAMA
 * output folder, and the preview screen opens on the saved paths. The DecodingMediaImages shadow
 * swaps in a MediaStore.Images.Media.getBitmap that decodes the actual image data. The test checks
 * that the three saved files are distinct and are each 200x200.
 */
package com.evnotec.editor.ui.activity.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnotec.editor.R;
import com.evnotec.editor.ui.activity.video.VideoToPhotoPreviewActivity;
import com.yalantis.ucrop.UCropActivity;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import app.media.codec.MediaUtils;

/** Panorama: hub -> picker (one photo) -> crop 3:1 -> three square strips previewed -> saved in PANORAMA -> shown. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhotoPanoramaTest.DecodingMediaImages.class)
public class PhotoPanoramaTest {
    /** Robolectric's MediaStore hands back a blank 100x100 bitmap; decode the real image as the device does. */
    @Implements(MediaStore.Images.Media.class)
    public static class DecodingMediaImages {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            // Opens the uri through the given resolver and decodes the bytes; BitmapFactory
            // returns null for data it cannot decode.
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    /**
     * The temporary folder holds this test's device storage.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Fails after 20 seconds, idling the main looper between 20 ms sleeps.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void cropsThreeToOneAndSavesThreeSquareStripsShownInThePreview() throws Exception {
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888); // native graphics start on the main thread
        File storage = new File(tmp.getRoot(), "storage/emulated/0");
        // External storage is pointed under the temporary folder, so the picker and the output
        // folders see only this test's files.
        ShadowEnvironment.addExternalDir(storage.getPath());
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        File pictures = new File(storage, "Pictures");
        // The folder must be newly created, so the storage starts empty.
        assertTrue(pictures.mkdirs());
        File photo = new File(pictures, "beach.png");
        // A 600x200 image is exactly 3:1, so the 3:1 crop keeps all of it and cuts it into three
        // 200x200 squares.
        Process ff = new ProcessBuilder("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i",
                "testsrc=size=600x200:rate=1", "-frames:v", "1", photo.getAbsolutePath()).redirectErrorStream(true).start();
        assertEquals(0, ff.waitFor());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        PhotoEditorOperationSelectionActivity hub = Robolectric.buildActivity(PhotoEditorOperationSelectionActivity.class).setup().get();
        RecyclerView operations = hub.findViewById(R.id.rv_photooperation);
        // RecyclerView binds item views only after measure and layout; without them
        // findViewHolderForAdapterPosition would have nothing to return.
        operations.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        operations.layout(0, 0, 1080, 1920);
        // Position 0 is the panorama entry, which asks the picker with request code 0.
        operations.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_option).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult toPicker = shadowOf(hub).getNextStartedActivityForResult();
        assertEquals(0, toPicker.requestCode);

        MatisseActivity picker = Robolectric.buildActivity(MatisseActivity.class, toPicker.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = picker.findViewById(R.id.matisse_grid);
        assertEquals(1, grid.getChildCount());
        // Checks that the grid's only item shows the file's name.
        assertEquals("beach.png", ((TextView) grid.getChildAt(0).findViewById(R.id.matisse_name)).getText().toString());
        grid.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        picker.findViewById(R.id.matisse_apply).performClick();
        hub.onActivityResult(toPicker.requestCode, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        // After the picker result, the hub starts the crop screen for a result.
        ShadowActivity.IntentForResult toCrop = shadowOf(hub).getNextStartedActivityForResult();
        UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, toCrop.intent).setup().get();
        crop.findViewById(R.id.ucrop_done).performClick(); // the preselected 3:1
        // The crop screen starts the panorama preview directly rather than for a result.
        Intent toPanorama = shadowOf(crop).getNextStartedActivity();
        assertEquals(PhotoPanoramaPreviewActivity.class.getName(), toPanorama.getComponent().getClassName());

        PhotoPanoramaPreviewActivity panorama = Robolectric.buildActivity(PhotoPanoramaPreviewActivity.class, toPanorama).setup().get();
        // The pager's adapter is set only after the strips are prepared off the main thread.
        waitFor(() -> panorama.viewPager.getAdapter() != null);
        assertEquals(3, panorama.viewPager.getAdapter().getCount());
        // The counter shows the first page out of three.
        assertEquals("1/3", panorama.count.getText().toString());
        panorama.save_image.performClick();
        // Saving finishes the activity once the files are written.
        waitFor(panorama::isFinishing);

        Intent toShown = shadowOf(panorama).getNextStartedActivity();
        assertEquals(VideoToPhotoPreviewActivity.class.getName(), toShown.getComponent().getClassName());
        ArrayList<String> saved = toShown.getStringArrayListExtra(MediaUtils.pathIntentKey);
        File folder = new File(MediaUtils.getOutputDirectory(panorama, "PANORAMA"));
        // Exactly three files means the save added three, because the storage started empty.
        assertEquals(3, folder.listFiles().length);
        // Three distinct paths, so no strip overwrote another.
        assertEquals(3, new java.util.HashSet<>(saved).size());
        for (String path : saved) {
            assertEquals(folder, new File(path).getParentFile());
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // inJustDecodeBounds reads only the dimensions, without decoding pixels.
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bounds);
            // 600 divided into three strips gives 200 pixels of width, matching the source height
            // of 200.
            assertEquals(200, bounds.outWidth);
            assertEquals(200, bounds.outHeight);
        }
        VideoToPhotoPreviewActivity shown = Robolectric.buildActivity(VideoToPhotoPreviewActivity.class, toShown).setup().get();
        // The preview receives the saved paths in the same order and opens in multiple mode.
        assertEquals(saved, shown.photoPaths);
        assertTrue(shown.isMultiple);
    }
}
