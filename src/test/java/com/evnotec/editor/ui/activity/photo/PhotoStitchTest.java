/*
 * Robolectric tests that drive the photo stitch flow screen by screen and check each hand-off: a
 * picker result reaches the hub, the arrange list, the creator that builds a vertical and a
 * horizontal bitmap off the main thread, the saved JPEG and the preview. Screens are built one at
 * a time from the intent the previous screen started, or from a result passed back by hand. The
 * static UriCache.uris list is shared state: Done on the arrange screen fills it and the creator
 * stitches from it. Helpers write solid-colour JPEG inputs, lay out the RecyclerView so rows
 * exist, and poll background work by idling the main looper.
 */
package com.evnotec.editor.ui.activity.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.exifinterface.media.ExifInterface;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.evnotec.editor.R;
import com.evnotec.editor.TempStorage;
import com.evnotec.editor.ui.activity.PhotoPreviewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import app.media.codec.MediaUtils;
import app.media.codec.UriCache;

/** Stitch images: hub -> arrange -> creator -> saved JPEG -> photo preview; orientation; remove one. */
@RunWith(RobolectricTestRunner.class)
public class PhotoStitchTest {
    /**
     * JUnit applies this rule around every test, and a Rule field has to be public for that to
     * happen.
     */
    @Rule
    public TempStorage storage = new TempStorage();

    /**
     * Checks the condition before each pass, so a condition that already holds returns at once
     * without idling the looper.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            // Failing here after 20 seconds turns a stitch that never finishes into a test failure
            // instead of a hang.
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Work that background threads post to the main looper runs only when the test idles
            // it, so without this the bitmaps the creator posts would never be set.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * Writes a solid-colour w by h JPEG at quality 90 under the external Pictures folder; reusing
     * a name overwrites that file.
     */
    private static File photo(String name, int w, int h) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "Pictures");
        // The result is ignored because the folder may already exist from an earlier call.
        dir.mkdirs();
        File f = new File(dir, name);
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    /** The picker's result as Matisse returns it. */
    static Intent pickerResult(File... files) {
        // The two lists stay parallel, one Uri and one absolute path per file in argument order,
        // so the screens see the images in the order passed.
        ArrayList<Uri> uris = new ArrayList<>();
        ArrayList<String> paths = new ArrayList<>();
        for (File f : files) {
            uris.add(Uri.fromFile(f));
            paths.add(f.getAbsolutePath());
        }
        Intent data = new Intent();
        data.putParcelableArrayListExtra("extra_result_selection", uris);
        data.putStringArrayListExtra("extra_result_selection_path", paths);
        return data;
    }

    @Test
    public void stitchesVerticallyWithOnePixelGapsAndSavesAJpegOpenedInThePreview() throws Exception {
        // Inputs of 400x300 and 200x300, with different widths so the vertical stitch has to scale
        // one of them.
        File a = photo("a.jpg", 400, 300);
        File b = photo("b.jpg", 200, 300);
        PhotoEditorOperationSelectionActivity hub = Robolectric.buildActivity(PhotoEditorOperationSelectionActivity.class).setup().get();
        // Request code 1 with RESULT_OK is the picker result the hub answers by opening the
        // arrange screen.
        hub.onActivityResult(1, Activity.RESULT_OK, pickerResult(a, b));
        Intent toArrange = shadowOf(hub).getNextStartedActivity();
        assertEquals(PhotoStitchImagesArrangeImagesActivity.class.getName(), toArrange.getComponent().getClassName());

        PhotoStitchImagesArrangeImagesActivity arrange = Robolectric.buildActivity(PhotoStitchImagesArrangeImagesActivity.class, toArrange).setup().get();
        // One arrange item per picked file.
        assertEquals(2, arrange.items.size());
        arrange.findViewById(R.id.tv_done).performClick();
        Intent toCreator = shadowOf(arrange).getNextStartedActivity();
        assertEquals(PhotoStitchImageCreatorActivity.class.getName(), toCreator.getComponent().getClassName());
        // Done on the arrange screen has put both images into the shared UriCache list that the
        // creator reads.
        assertEquals(2, UriCache.uris.size());

        PhotoStitchImageCreatorActivity creator = Robolectric.buildActivity(PhotoStitchImageCreatorActivity.class, toCreator).setup().get();
        // The creator builds both stitches in the background, so the test waits until both fields
        // are set.
        waitFor(() -> creator.verticalBitmap != null && creator.horizontalBitmap != null);
        // Decoded at half size (small files): 200x150 and 100x150. Vertical: both 200 wide,
        // 150 + 300 high and one 1 px gap; horizontal: both 150 high, 200 + 100 wide and one gap.
        assertEquals(200, creator.verticalBitmap.getWidth());
        assertEquals(451, creator.verticalBitmap.getHeight());
        assertEquals(301, creator.horizontalBitmap.getWidth());
        assertEquals(150, creator.horizontalBitmap.getHeight());
        // The vertical result is the one shown after the first build.
        assertEquals(View.VISIBLE, creator.rl_orinent[0].getVisibility());

        // Saving runs in the background and then finishes the creator, so the preview intent can
        // be read only once isFinishing is true.
        creator.findViewById(R.id.tv_save).performClick();
        waitFor(creator::isFinishing);
        Intent preview = shadowOf(creator).getNextStartedActivity();
        assertEquals(PhotoPreviewActivity.class.getName(), preview.getComponent().getClassName());
        File saved = new File(preview.getStringExtra(MediaUtils.pathIntentKey));
        // The JPEG lands in the output directory named stitchimage.
        assertEquals(new File(MediaUtils.getOutputDirectory(creator, "stitchimage")).getAbsolutePath(), saved.getParentFile().getAbsolutePath());
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Reads only the header, which is enough to check the type and the size without decoding
        // the pixels.
        bounds.inJustDecodeBounds = true;
        try (FileInputStream in = new FileInputStream(saved)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        assertEquals("image/jpeg", bounds.outMimeType);
        assertEquals(200, bounds.outWidth);
        // 200x451 equals the vertical bitmap, so Save writes whichever stitch is shown, and here
        // that is the vertical one.
        assertEquals(451, bounds.outHeight);
        // Removes the output so it does not stay in the output directory after the test.
        saved.delete();
    }

    @Test
    public void orientationDialogSwitchesToTheHorizontalStitch() throws Exception {
        File a = photo("c.jpg", 400, 300);
        // Replacing the static list drops any URIs an earlier test left there, so the creator sees
        // only this image.
        UriCache.uris = new ArrayList<>();
        UriCache.uris.add(Uri.fromFile(a));
        ArrayList<String> paths = new ArrayList<>();
        // The creator's path extra holds Uri strings here, not plain file paths.
        paths.add(Uri.fromFile(a).toString());
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), PhotoStitchImageCreatorActivity.class);
        intent.putExtra(MediaUtils.pathIntentKey, paths);
        PhotoStitchImageCreatorActivity creator = Robolectric.buildActivity(PhotoStitchImageCreatorActivity.class, intent).setup().get();
        waitFor(() -> creator.horizontalBitmap != null);
        // Opens the orientation dialog; the dialog is then taken from ShadowDialog as the latest
        // one shown.
        creator.oriantation.performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.ll_horizontal).performClick();
        // The choice is applied only on OK, after ll_horizontal has been tapped.
        dialog.findViewById(R.id.txt_ok).performClick();
        // Mode 2 goes with the horizontal stitch: the first orientation view is hidden and the
        // second is shown.
        assertEquals(2, creator.mode);
        assertEquals(View.GONE, creator.rl_orinent[0].getVisibility());
        assertEquals(View.VISIBLE, creator.rl_orinent[1].getVisibility());
    }

    @Test
    public void arrangeRemovesAnImageAfterConfirmationAndReturnsTheOrderToTheCreator() throws Exception {
        File a = photo("d.jpg", 100, 100);
        File b = photo("e.jpg", 100, 100);
        ArrayList<Uri> uris = new ArrayList<>();
        uris.add(Uri.fromFile(a));
        uris.add(Uri.fromFile(b));
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), PhotoStitchImagesArrangeImagesActivity.class);
        intent.putExtra(MediaUtils.pathIntentKey, uris);
        intent.putExtra(MediaUtils.booleanExtraKey, false);
        PhotoStitchImagesArrangeImagesActivity arrange = Robolectric.buildActivity(PhotoStitchImagesArrangeImagesActivity.class, intent).setup().get();
        RecyclerView list = arrange.findViewById(R.id.rv_arrangeimages);
        // Until the RecyclerView is measured and laid out it binds no rows, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Tapping this button on the first row only asks for confirmation; the item stays until OK
        // is tapped on the dialog.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.selectaudio).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_ok).performClick();
        assertEquals(1, arrange.items.size());
        // Lays out again so position 0 is rebound to the remaining image before its crop button is
        // tapped.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(Uri.fromFile(b), arrange.items.get(0).uri);

        // Crop button opens the crop screen for that image.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.crope).performClick();
        // The crop screen is started for a result, so the cropped image can come back to this
        // list.
        Intent crop = shadowOf(arrange).getNextStartedActivityForResult().intent;
        assertEquals(PhotoCropImageActivity.class.getName(), crop.getComponent().getClassName());

        arrange.findViewById(R.id.tv_done).performClick();
        // With these extras Done returns the order to the caller as a result instead of starting a
        // new creator.
        assertEquals(Activity.RESULT_OK, shadowOf(arrange).getResultCode());
        ArrayList<String> result = (ArrayList<String>) shadowOf(arrange).getResultIntent().getSerializableExtra(MediaUtils.pathIntentKey);
        assertEquals(1, result.size());
        // The result holds the remaining Uri as a string, in list order.
        assertEquals(Uri.fromFile(b).toString(), result.get(0));
        assertNotNull(UriCache.uris);
    }

    /** Done on the arrange screen opens the creator, which stitches the images both ways. */
    private static PhotoStitchImageCreatorActivity stitch(PhotoStitchImagesArrangeImagesActivity arrange) throws InterruptedException {
        arrange.findViewById(R.id.tv_done).performClick();
        // The precondition is that Done on this arrange screen starts the creator; otherwise there
        // is no next intent to build it from.
        PhotoStitchImageCreatorActivity creator = Robolectric.buildActivity(PhotoStitchImageCreatorActivity.class, shadowOf(arrange).getNextStartedActivity()).setup().get();
        waitFor(() -> creator.verticalBitmap != null && creator.horizontalBitmap != null);
        return creator;
    }

    private static void layOut(RecyclerView list) {
        // A fixed 1080x1920 exact size gives every test the same rows; the idle runs whatever the
        // layout posted.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags a row as the screen's ItemTouchHelper does: onMove, then clearView when the drag ends. */
    private static void drag(RecyclerView list, int from, int to) {
        // Takes the screen's ItemTouchHelper as the list's first item decoration; a different
        // decoration at index 0 would make this cast fail.
        ItemTouchHelper helper = (ItemTouchHelper) list.getItemDecorationAt(0);
        // The callback is only held in a private field, so it is read by reflection.
        ItemTouchHelper.Callback callback = ReflectionHelpers.getField(helper, "mCallback");
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(from);
        // onMove returning true means the move was accepted and the adapter reordered its items.
        assertTrue(callback.onMove(list, row, list.findViewHolderForAdapterPosition(to)));
        callback.clearView(list, row);
        // Lays out again so the row holders match the new positions before the test looks them up.
        layOut(list);
    }

    @Test
    public void deleteOnADraggedRowRemovesThatImage() throws Exception {
        ArrayList<Uri> uris = new ArrayList<>();
        for (String n : new String[] {"f.jpg", "g.jpg", "h.jpg"}) {
            uris.add(Uri.fromFile(photo(n, 100, 100)));
        }
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), PhotoStitchImagesArrangeImagesActivity.class);
        intent.putExtra(MediaUtils.pathIntentKey, uris);
        PhotoStitchImagesArrangeImagesActivity arrange = Robolectric.buildActivity(PhotoStitchImagesArrangeImagesActivity.class, intent).setup().get();
        RecyclerView list = arrange.rv_images;
        layOut(list);
        // Moving row 0 to row 2 turns f, g, h into g, h, f, which the next assert checks.
        drag(list, 0, 2);
        assertEquals(uris.get(0), arrange.items.get(2).uri);
        // Removes the dragged image at its new position 2, so deletion has to follow the moved
        // item and not where it started.
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.selectaudio).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_ok).performClick();
        assertEquals(2, arrange.items.size());
        // After the removal g and h are left, in their dragged order.
        assertEquals(uris.get(1), arrange.items.get(0).uri);
        assertEquals(uris.get(2), arrange.items.get(1).uri);
    }

    @Test
    public void aPhotoTaggedRotate90IsStitchedUpright() throws Exception {
        File a = photo("r.jpg", 200, 100);
        ExifInterface exif = new ExifInterface(a.getAbsolutePath());
        // EXIF orientation 6 means the stored pixels must be turned 90 degrees clockwise to show
        // upright.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6");
        // Rewrites the file in place with the new tag.
        exif.saveAttributes();
        ArrayList<Uri> uris = new ArrayList<>();
        uris.add(Uri.fromFile(a));
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), PhotoStitchImagesArrangeImagesActivity.class);
        intent.putExtra(MediaUtils.pathIntentKey, uris);
        PhotoStitchImagesArrangeImagesActivity arrange = Robolectric.buildActivity(PhotoStitchImagesArrangeImagesActivity.class, intent).setup().get();
        PhotoStitchImageCreatorActivity creator = stitch(arrange);
        // Decoded at half size, 100x50, then turned a quarter: 50 wide, 100 high.
        assertEquals(50, creator.verticalBitmap.getWidth());
        assertEquals(100, creator.verticalBitmap.getHeight());
        // With one image both stitches are just that image, so they match the vertical size of
        // 50x100.
        assertEquals(50, creator.horizontalBitmap.getWidth());
        assertEquals(100, creator.horizontalBitmap.getHeight());
    }

    @Test
    public void aCropOnADraggedRowReplacesThatImageInTheStitch() throws Exception {
        File a = photo("k.jpg", 300, 200);
        File b = photo("l.jpg", 100, 100);
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), PhotoStitchImagesArrangeImagesActivity.class);
        intent.putExtra(MediaUtils.pathIntentKey, new ArrayList<>(java.util.Arrays.asList(Uri.fromFile(a), Uri.fromFile(b))));
        PhotoStitchImagesArrangeImagesActivity arrange = Robolectric.buildActivity(PhotoStitchImagesArrangeImagesActivity.class, intent).setup().get();
        layOut(arrange.rv_images);
        // After the drag the order is b, a, so row 1 now holds a.
        drag(arrange.rv_images, 0, 1);
        // Cropping row 1 has to open a, the image dragged there, which the 300 wide rect below
        // confirms.
        arrange.rv_images.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.crope).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult toCrop = shadowOf(arrange).getNextStartedActivityForResult();
        PhotoCropImageActivity crop = Robolectric.buildActivity(PhotoCropImageActivity.class, toCrop.intent).setup().get();
        // The crop view loads its image in the background, so its rect stays null until then.
        waitFor(() -> crop.mMyCropImageView.getWholeImageRect() != null);
        assertEquals(300, crop.mMyCropImageView.getWholeImageRect().width());
        // Rotate first and then crop, so a comes back turned to 200x300.
        crop.findViewById(R.id.tv_rotate).performClick();
        crop.findViewById(R.id.tv_crop).performClick();
        waitFor(crop::isFinishing);
        // Separately built activities do not deliver results to each other, so the crop result is
        // handed to the arrange screen by hand.
        arrange.onActivityResult(toCrop.requestCode, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

        PhotoStitchImageCreatorActivity creator = stitch(arrange);
        // b (50x50 at half size) over the turned crop of a (200x300, 100x150 at half size), both
        // 100 wide: 100 + 150 high and one gap.
        assertEquals(Uri.fromFile(b), UriCache.uris.get(0));
        assertEquals(100, creator.verticalBitmap.getWidth());
        assertEquals(251, creator.verticalBitmap.getHeight());
    }

    @Test
    public void addImagesPicksMoreWithTheCurrentOnesPreselectedAndStitchesThemAll() throws Exception {
        File a = photo("a.jpg", 400, 300);
        File b = photo("b.jpg", 200, 300);
        File c = photo("c.jpg", 400, 200);
        PhotoEditorOperationSelectionActivity hub = Robolectric.buildActivity(PhotoEditorOperationSelectionActivity.class).setup().get();
        hub.onActivityResult(1, Activity.RESULT_OK, pickerResult(a, b));
        PhotoStitchImagesArrangeImagesActivity arrange = Robolectric.buildActivity(PhotoStitchImagesArrangeImagesActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        PhotoStitchImageCreatorActivity creator = stitch(arrange);

        creator.addimages.performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(creator).getNextStartedActivityForResult();
        // Add images opens the Matisse picker for a result.
        assertEquals(com.zhihu.matisse.ui.MatisseActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The two images already stitched are preselected through the picker's SelectionSpec
        // singleton.
        assertEquals(2, com.zhihu.matisse.internal.entity.SelectionSpec.getInstance().selectedUris.size());
        // The picker returns three files, and the creator reacts by opening the arrange screen for
        // a result.
        shadowOf(creator).receiveResult(pick.intent, Activity.RESULT_OK, pickerResult(a, b, c));
        org.robolectric.shadows.ShadowActivity.IntentForResult toArrange = shadowOf(creator).getNextStartedActivityForResult();
        PhotoStitchImagesArrangeImagesActivity again = Robolectric.buildActivity(PhotoStitchImagesArrangeImagesActivity.class, toArrange.intent).setup().get();
        // The arrange screen lists all three picked images.
        assertEquals(3, again.items.size());
        again.findViewById(R.id.tv_done).performClick();
        // Clearing the field lets the wait below see the new stitch, not the one built before.
        creator.verticalBitmap = null;
        // Passes the arrange result back to the creator, which stitches again from the returned
        // order.
        shadowOf(creator).receiveResult(toArrange.intent, shadowOf(again).getResultCode(), shadowOf(again).getResultIntent());
        waitFor(() -> creator.verticalBitmap != null);
        // half-size decodes 200x150, 100x150 and 200x100, all 200 wide: 150 + 300 + 100 and two gaps
        assertEquals(200, creator.verticalBitmap.getWidth());
        assertEquals(552, creator.verticalBitmap.getHeight());
    }
}
