/*
 * Starts cropping one image on the stitch arrange screen. It records the row position on
 * PhotoStitchImagesArrangeImagesActivity and packs the image Uri and CropOptions with guidelines
 * on into one bundle. It then starts PhotoCropImageActivity for a result with request code 203.
 * The adapter's context must be that activity, and both the activity's adapter and this one are
 * refreshed around the launch.
 */
package app.mycreation.list;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import app.editor.core.views.cropper.CropOptions;

import com.evnotec.editor.ui.activity.photo.PhotoCropImageActivity;
import com.evnotec.editor.ui.activity.photo.PhotoStitchImagesArrangeImagesActivity;
import com.evnotec.editor.views.mycropper.MyCropImageView;

public class CropPhotoClickListener implements View.OnClickListener {

    public final StitchImagesAdapter adapter;
    public final int position;

    public CropPhotoClickListener(StitchImagesAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onClick(View view) {

        // The cast throws ClassCastException if the adapter was created with any other context.
        PhotoStitchImagesArrangeImagesActivity context = ((PhotoStitchImagesArrangeImagesActivity)adapter.context);

        context.adapter.notifyItemRangeChanged(position, context.items.size() );
        context.adapter.notifyDataSetChanged();

        int index = position;
        // The position is saved on the activity, because the crop result is delivered to the
        // activity later and not to this listener.
        context.position = index;

        // The Uri comes from the activity's own items list, so position must be valid there as
        // well.
        Uri imageUri = context.items.get(index).uri;
        CropOptions options = new CropOptions();
        options.guidelines = MyCropImageView.Guidelines.ON;
        options.normalize();
        options.normalize();
        Intent intent2 = new Intent();
        intent2.setClass(context,PhotoCropImageActivity.class);
        Bundle bundle = new Bundle();
        // The source Uri and the options both travel inside one bundle stored under
        // CROP_IMAGE_EXTRA_BUNDLE.
        bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", imageUri);
        bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
        intent2.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);

        // The call returns at once; the result arrives in the activity's onActivityResult with
        // request code 203.
        context.startActivityForResult(intent2,203);

        context.adapter.notifyDataSetChanged();
        adapter.notifyDataSetChanged();
        adapter.notifyItemRangeChanged(position,adapter.items.size());
    }
}
