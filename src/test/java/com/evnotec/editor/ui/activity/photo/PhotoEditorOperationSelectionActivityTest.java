package com.evnotec.editor.ui.activity.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.burhanrashid52.photoediting.EditImageActivity;
import com.evnotec.editor.ui.activity.video.VideoToPhotoPreviewActivity;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import app.media.codec.MediaUtils;

/** The photo hub routes each picker result to its screen: editor, panorama crop, stitch, slideshow. */
@RunWith(RobolectricTestRunner.class)
public class PhotoEditorOperationSelectionActivityTest {

    private static Intent picked(File... files) {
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
    public void eachPickerResultOpensItsScreenAndMissingFilesAreDropped() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "Pictures");
        dir.mkdirs();
        File photo = new File(dir, "hub.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        File gone = new File(dir, "gone.jpg");
        PhotoEditorOperationSelectionActivity hub = Robolectric.buildActivity(PhotoEditorOperationSelectionActivity.class).setup().get();
        // Panorama, stitch images and the slideshow.
        assertEquals(3, hub.operations.size());

        hub.onActivityResult(1003, Activity.RESULT_OK, picked(photo));
        Intent editor = shadowOf(hub).getNextStartedActivity();
        assertEquals(EditImageActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(Uri.fromFile(photo), editor.getData());

        hub.onActivityResult(0, Activity.RESULT_OK, picked(photo));
        Intent crop = shadowOf(hub).getNextStartedActivityForResult().intent;
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
        assertTrue(crop.getBooleanExtra("com.yalantis.ucrop.PANORAMA", false));
        assertEquals(1, crop.getIntExtra("com.yalantis.ucrop.AspectRatioSelectedByDefault", -1));

        ArrayList<String> strips = new ArrayList<>();
        strips.add(photo.getAbsolutePath());
        Intent cropped = new Intent();
        cropped.putStringArrayListExtra(MediaUtils.pathIntentKey, strips);
        hub.onActivityResult(UCrop.REQUEST_CROP, Activity.RESULT_OK, cropped);
        Intent preview = shadowOf(hub).getNextStartedActivity();
        assertEquals(VideoToPhotoPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(strips, preview.getStringArrayListExtra(MediaUtils.pathIntentKey));
        assertTrue(preview.getBooleanExtra(MediaUtils.booleanExtraKey, false));

        hub.onActivityResult(1, Activity.RESULT_OK, picked(photo, gone));
        Intent arrange = shadowOf(hub).getNextStartedActivity();
        assertEquals(PhotoStitchImagesArrangeImagesActivity.class.getName(), arrange.getComponent().getClassName());
        ArrayList<Uri> kept = arrange.getParcelableArrayListExtra(MediaUtils.pathIntentKey);
        assertEquals(1, kept.size());

        hub.onActivityResult(2, Activity.RESULT_OK, picked(gone, photo));
        Intent slideshow = shadowOf(hub).getNextStartedActivity();
        assertEquals(PhotoSlideShowCreatorActivity.class.getName(), slideshow.getComponent().getClassName());
        assertEquals(1, slideshow.getStringArrayListExtra(MediaUtils.pathIntentKey).size());
    }
}
