/*
 * Robolectric tests of the photo hub's routing, with TempStorage as the test rule. The first test
 * calls onActivityResult directly with request codes 1003, 0, UCrop.REQUEST_CROP, 1 and 2, and
 * reads each started intent. It mixes in a file that was never written, to show that missing paths
 * are dropped whatever their position. The second test drives the real flow: the editor button
 * opens the Matisse picker with request 1003, one real image is picked, and the result is passed
 * back to the hub.
 */
package com.evnotec.editor.ui.activity.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.Manifest;

import com.burhanrashid52.photoediting.EditImageActivity;
import com.evnotec.editor.ui.activity.video.VideoToPhotoPreviewActivity;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import androidx.recyclerview.widget.RecyclerView;

import com.evnotec.editor.R;
import com.evnotec.editor.TempStorage;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import app.media.codec.MediaUtils;

/** The photo hub routes each picker result to its screen: editor, panorama crop, stitch, slideshow. */
@RunWith(RobolectricTestRunner.class)
public class PhotoEditorOperationSelectionActivityTest {
    @Rule
    public TempStorage storage = new TempStorage();

    @Test
    public void eachPickerResultOpensItsScreenAndMissingFilesAreDropped() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "Pictures");
        dir.mkdirs();
        File photo = new File(dir, "hub.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // These routing checks only need the file to exist; its content is three bytes, not a
            // real image.
            out.write(new byte[]{1, 2, 3});
        }
        // gone.jpg is never written.
        File gone = new File(dir, "gone.jpg");
        PhotoEditorOperationSelectionActivity hub = Robolectric.buildActivity(PhotoEditorOperationSelectionActivity.class).setup().get();
        // Panorama, stitch images and the slideshow.
        assertEquals(3, hub.operations.size());

        // Request 1003 opens the editor with the picked file's uri as the intent data.
        hub.onActivityResult(1003, Activity.RESULT_OK, PhotoStitchTest.pickerResult(photo));
        Intent editor = shadowOf(hub).getNextStartedActivity();
        assertEquals(EditImageActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(Uri.fromFile(photo), editor.getData());

        // Request 0 starts the crop screen for a result, with the panorama flag set and aspect
        // ratio index 1 selected by default.
        hub.onActivityResult(0, Activity.RESULT_OK, PhotoStitchTest.pickerResult(photo));
        Intent crop = shadowOf(hub).getNextStartedActivityForResult().intent;
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
        assertTrue(crop.getBooleanExtra("com.yalantis.ucrop.PANORAMA", false));
        assertEquals(1, crop.getIntExtra("com.yalantis.ucrop.AspectRatioSelectedByDefault", -1));

        ArrayList<String> strips = new ArrayList<>();
        strips.add(photo.getAbsolutePath());
        Intent cropped = new Intent();
        // This stands for the crop screen's reply: a list of strip paths, which the hub forwards
        // unchanged to the preview with the boolean flag set.
        cropped.putStringArrayListExtra(MediaUtils.pathIntentKey, strips);
        hub.onActivityResult(UCrop.REQUEST_CROP, Activity.RESULT_OK, cropped);
        Intent preview = shadowOf(hub).getNextStartedActivity();
        assertEquals(VideoToPhotoPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(strips, preview.getStringArrayListExtra(MediaUtils.pathIntentKey));
        assertTrue(preview.getBooleanExtra(MediaUtils.booleanExtraKey, false));

        // Of photo and gone, only photo reaches the arrange screen; request 2 below lists them the
        // other way round and also keeps one.
        hub.onActivityResult(1, Activity.RESULT_OK, PhotoStitchTest.pickerResult(photo, gone));
        Intent arrange = shadowOf(hub).getNextStartedActivity();
        assertEquals(PhotoStitchImagesArrangeImagesActivity.class.getName(), arrange.getComponent().getClassName());
        // The arrange screen receives uris as a parcelable list, while the slideshow screen
        // receives a list of path strings.
        ArrayList<Uri> kept = arrange.getParcelableArrayListExtra(MediaUtils.pathIntentKey);
        assertEquals(1, kept.size());

        hub.onActivityResult(2, Activity.RESULT_OK, PhotoStitchTest.pickerResult(gone, photo));
        Intent slideshow = shadowOf(hub).getNextStartedActivity();
        assertEquals(PhotoSlideShowCreatorActivity.class.getName(), slideshow.getComponent().getClassName());
        assertEquals(1, slideshow.getStringArrayListExtra(MediaUtils.pathIntentKey).size());
    }

    @Test
    public void photoEditorButtonPicksOneImageAndOpensTheEditorWithIt() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "Pictures");
        dir.mkdirs();
        File photo = new File(dir, "edit.png");
        // A single 64x48 testsrc frame gives a real PNG that the picker can list.
        Process ff = new ProcessBuilder("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i",
                "testsrc=size=64x48:rate=1", "-frames:v", "1", photo.getAbsolutePath()).redirectErrorStream(true).start();
        assertEquals(0, ff.waitFor());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        PhotoEditorOperationSelectionActivity hub = Robolectric.buildActivity(PhotoEditorOperationSelectionActivity.class).setup().get();
        hub.findViewById(R.id.photo_editor_all).performClick();
        // Runs the work the click posted, so the picker launch is recorded.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult toPicker = shadowOf(hub).getNextStartedActivityForResult();
        // The editor button uses request 1003, the code the first test routes to the editor.
        assertEquals(1003, toPicker.requestCode);

        // The picker is built from the hub's own intent.
        MatisseActivity picker = Robolectric.buildActivity(MatisseActivity.class, toPicker.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = picker.findViewById(R.id.matisse_grid);
        // The grid's single item is the PNG just written.
        assertEquals(1, grid.getChildCount());
        grid.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        picker.findViewById(R.id.matisse_apply).performClick();
        // The picker's result code and intent are handed to the hub by hand, with the same request
        // code.
        hub.onActivityResult(toPicker.requestCode, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        Intent editor = shadowOf(hub).getNextStartedActivity();
        assertEquals(EditImageActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(Uri.fromFile(photo), editor.getData());
        photo.delete();
    }
}
