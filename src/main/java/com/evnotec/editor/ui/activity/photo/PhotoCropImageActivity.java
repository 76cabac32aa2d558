/*
 * Hosts a crop screen around MyCropImageView. onCreate reads the source Uri and CropOptions from
 * the launching intent's bundle, then does one of three things: loads the image, asks for a
 * storage or camera permission, or opens an image picker whose result returns through
 * onActivityResult. Menu items and the Rotate, Convert and Flip methods drive the view, and a crop
 * runs through cropAndSave. The view reports load and crop outcomes through the two listener
 * callbacks, which are attached only between onStart and onStop. finishWithResult packs the
 * outcome into a CropResult for the caller, and sourceUri and options are shared state that later
 * steps read again.
 */
package com.evnotec.editor.ui.activity.photo;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.editor.core.views.cropper.CropOptions;
import app.editor.core.views.cropper.CropResult;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.evnotec.editor.R;
import com.theartofdev.edmodo.cropper.CropImage;
import com.evnotec.editor.views.mycropper.MyCropImageView;

import java.io.File;
import java.io.IOException;

/**
 * Implements both view listeners itself, so once onStart registers it the view calls back into
 * this activity.
 */
public class PhotoCropImageActivity extends AppCompatActivity
        implements MyCropImageView.OnSetImageUriCompleteListener, MyCropImageView.OnCropImageCompleteListener {


    @BindView(R.id.myCropImageView)
    public MyCropImageView mMyCropImageView;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    /**
     * Set from the intent in onCreate and replaced by a picked or captured image in
     * onActivityResult. It is read again when the storage permission is granted.
     */
    public Uri sourceUri;
    /**
     * Crop settings from the intent. cropImage, Rotate and the rotate menu items read this without
     * a null check, so it must be present before any of them run.
     */
    public CropOptions options;


    /**
     * Either finishes at once when skipCrop is set (RESULT_OK, null output Uri, sample size 1) or
     * starts cropAndSave. In the second case the crop result arrives later through
     * onCropImageComplete, not as a return value.
     */
    public void cropImage() {
        if (options.skipCrop) {
            finishWithResult(null, null,1);
        } else {
            Uri outputUri = options.outputUri;
            // With no output Uri given, a temp file is made in the cache directory. For example,
            // outputFormat PNG gives "cropped" followed by generated digits and ".png", and any
            // format other than JPEG or PNG gets ".webp".
            if (outputUri == null || outputUri.equals(Uri.EMPTY)) {
                try {
                    String ext = options.outputFormat == Bitmap.CompressFormat.JPEG ? ".jpg" : (options.outputFormat == Bitmap.CompressFormat.PNG ? ".png" : ".webp");
                    outputUri = Uri.fromFile(File.createTempFile("cropped", ext, getCacheDir()));
                } catch (IOException e) {
                    // A temp file failure is rethrown unchecked, so it ends the call instead of
                    // producing a failed CropResult.
                    throw new RuntimeException("Failed to create temp file for output image", e);
                }
            }
            // The crop listener is set in onStart and cleared in onStop, so calling this while
            // stopped throws instead of starting a crop.
            if (mMyCropImageView.mOnCropImageCompleteListener == null) {
                throw new IllegalArgumentException("mOnCropImageCompleteListener is not set");
            }
            mMyCropImageView.cropAndSave(
                    options.outputWidth,
                    options.outputHeight,
                    options.resultType,
                    outputUri,
                    options.outputFormat,
                    options.outputQuality);
        }
    }

    /**
     * Combines the view's current image Uri, crop points, crop rect, rotation and whole-image rect
     * with the given output Uri, error and sample size, then finishes.
     */
    public void finishWithResult(Uri uri, Exception error, int sampleSize) {
        // 204 marks a failed crop
        final int resultCode = error == null ? Activity.RESULT_OK : 204;
        CropResult result =
                new CropResult(
                        mMyCropImageView.getImageUri(),
                        uri,
                        error,
                        mMyCropImageView.getCropPoints(),
                        mMyCropImageView.getCropRect(),
                        mMyCropImageView.getRotatedDegrees(),
                        mMyCropImageView.getWholeImageRect(),
                        sampleSize);
        Intent intent = new Intent();
        // Copying the launching intent's extras first hands the caller's own extras back alongside
        // the result.
        intent.putExtras(getIntent());
        intent.putExtra("CROP_IMAGE_EXTRA_RESULT", result);
        setResult(resultCode, intent);
        finish();
    }
    @Override
    public void onSetImageUriComplete(MyCropImageView view, Uri uri, Exception error) {
        // A load failure ends the screen with the error.
        if (error != null) {
            finishWithResult(null, error, 1);
        }
    }

    @Override
    public void onCropImageComplete(MyCropImageView view, CropResult result) {
        // Passes the view's output Uri, error and sample size through; a non-null error becomes
        // result code 204 in finishWithResult.
        finishWithResult(result.getUri(), result.getError(), result.getSampleSize());
    }

    /**
     * Rotates by options.rotationDegrees, the same step as the rotate-right menu item. Convert
     * runs the same crop as the crop menu item, and Flip does the same horizontal flip.
     */
    public void Rotate(View view) {
        int rotateBy = options.rotationDegrees;
        mMyCropImageView.rotateBy(rotateBy);
    }
    public void Convert(View view) {
        cropImage();
    }
    public void Flip(View view) {
        mMyCropImageView.flipHorizontally();
    }

    @Override
    @SuppressLint("NewApi")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 200 carries an image that was picked or captured; a cancel ends this screen
        // too.
        if (requestCode == 200) {
            if (resultCode == Activity.RESULT_CANCELED) {
                cancelCrop();
            }
            if (resultCode == Activity.RESULT_OK) {
                // Camera captures carry no usable data uri, so the capture output uri is used instead
                boolean isCamera = true;
                if (data != null && data.getData() != null) {
                    String action = data.getAction();
                    isCamera = action != null && action.equals("android.media.action.IMAGE_CAPTURE");
                }
                // The capture output uri is used whenever data is null, has no data uri, or
                // carries the image-capture action.
                Uri imageUri = !isCamera && data.getData() != null ? data.getData() : CropImage.getCaptureImageOutputUri(this);
                // Kept in the field because the permission path loads it later from
                // onRequestPermissionsResult, not from this local.
                sourceUri = imageUri;
                // When the read-storage permission is required, loading waits for its grant, which is
                // handled under request code 201.
                if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)) {
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 201);
                } else {
                    mMyCropImageView.setImageUriAsync(sourceUri);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back always ends with a cancelled result, after super.onBackPressed() has run.
        cancelCrop();
    }


    public void cancelCrop() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Each matched branch consumes the item by returning true; unknown ids fall through to the
        // superclass.
        if (item.getItemId() == R.id.crop_image_menu_crop) {
            cropImage();
            return true;
        }
        if (item.getItemId() == R.id.crop_image_menu_rotate_left) {
            // Rotate-left uses the negated step. For example, rotationDegrees 90 gives -90 here
            // and +90 for rotate-right.
            int rotateBy = -options.rotationDegrees;
            mMyCropImageView.rotateBy(rotateBy);
            return true;
        }
        if (item.getItemId() == R.id.crop_image_menu_rotate_right) {
            int rotateBy = options.rotationDegrees;
            mMyCropImageView.rotateBy(rotateBy);
            return true;
        }
        if (item.getItemId() == R.id.crop_image_menu_flip_horizontally) {
            mMyCropImageView.flipHorizontally();
            return true;
        }
        if (item.getItemId() == R.id.crop_image_menu_flip_vertically) {
            // Toggles the view's vertical flag directly, then reapplies the image matrix at the
            // view's current size so the change is drawn.
            mMyCropImageView.mFlipVertically ^= true;
            mMyCropImageView.applyImageMatrix(mMyCropImageView.getWidth(), mMyCropImageView.getHeight(), true, false);
            return true;
        }
        // The home button cancels, as back does.
        if (id == android.R.id.home) {
            cancelCrop();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        if (requestCode == 201) {
            // Loading needs both a stored Uri and a granted first result; an empty grant array
            // counts as denial and cancels the screen.
            if (sourceUri != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mMyCropImageView.setImageUriAsync(sourceUri);
            } else {
                Toast.makeText(this, R.string.crop_image_activity_no_permissions, Toast.LENGTH_LONG).show();
                cancelCrop();
            }
        }
        // 2011 is the camera request made from onCreate. The pick chooser starts whatever the
        // grant outcome.
        if (requestCode == 2011) {
            CropImage.startPickImageActivity(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered on every start because onStop clears both listeners.
        mMyCropImageView.setOnSetImageUriCompleteListener(this);
        mMyCropImageView.setOnCropImageCompleteListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        mMyCropImageView.setOnSetImageUriCompleteListener(null);
        mMyCropImageView.setOnCropImageCompleteListener(null);

    }

    @Override
    @SuppressLint("NewApi")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_crop_image_mycropper);
        // Binding must come before any use of mMyCropImageView or toolbar, which stay null until
        // then.
        ButterKnife.bind(this, getWindow().getDecorView());
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ucrop_ic_back_mattise);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The navigation icon goes through onBackPressed, which ends with a cancelled result.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The intent must carry this bundle; sourceUri and options are read from it on every
        // create, including recreation.
        Bundle bundle = getIntent().getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE");
        sourceUri = bundle.getParcelable("CROP_IMAGE_EXTRA_SOURCE");
        options = bundle.getParcelable("CROP_IMAGE_EXTRA_OPTIONS");
        // Loading starts only on a fresh create; a recreated activity does not reload the image or
        // reopen the picker here.
        if (savedInstanceState == null) {
            // A non-empty source Uri is loaded, after the 201 read grant if one is needed. With no
            // source, a required camera permission is requested under 2011; otherwise the picker
            // opens directly.
            if (sourceUri != null && !sourceUri.equals(Uri.EMPTY)) {
                if (CropImage.isReadExternalStoragePermissionsRequired(this, sourceUri)) {
                    requestPermissions(
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 201);
                } else {
                    mMyCropImageView.setImageUriAsync(sourceUri);
                }
            } else if (CropImage.isExplicitCameraPermissionRequired(this)) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 2011);
            } else {
                CropImage.startPickImageActivity(this);
            }
        }
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            // For example, a null or empty options.title falls back to the
            // crop_image_activity_title string.
            CharSequence title = options != null
                    && options.title != null
                    && options.title.length() > 0 ? options.title : getResources().getString(R.string.crop_image_activity_title);
            ab.setTitle(title);
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }

}
