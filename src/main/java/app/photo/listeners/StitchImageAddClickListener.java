/*
 * Opens the Matisse image picker for the stitch creator while fewer than 12 images are selected,
 * and shows a toast at 12 or more. The picker starts with the activity's selectedUris already
 * marked, allows up to 12 images, and returns its result to the activity under requestPickImages.
 */
package app.photo.listeners;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;

import android.view.View;
import android.widget.Toast;

import app.media.codec.GifSizeChecker;
import app.media.codec.GlideImageLoader;

import com.evnotec.editor.R;
import com.evnotec.editor.ui.activity.photo.PhotoStitchImageCreatorActivity;

public class StitchImageAddClickListener implements View.OnClickListener {
    public final PhotoStitchImageCreatorActivity activity;

    public StitchImageAddClickListener(PhotoStitchImageCreatorActivity photoStichImageCreatorActivity) {
        this.activity = photoStichImageCreatorActivity;
    }

    @Override
    public void onClick(View view) {
        // The limit is checked against selectedPaths, while the picker is seeded from
        // selectedUris.
        if (activity.selectedPaths.size() < 12) {
            SelectionCreator config = Matisse.from(activity).choose(MimeType.ofImage());
            config.countable(true);
            config.showSingleMediaType(true);
            config.selectedUris(activity.selectedUris);
            config.maxSelectable(12);
            config.countable(true);
            config.capture(false);
            // Candidate items go through GifSizeChecker with these limits before they can be
            // picked.
            config.addFilter(new GifSizeChecker(320, 320, 5242880));
            config.gridExpectedSize(3);
            int resources = activity.getResources().getDimensionPixelSize(R.dimen.grid_expected_size);
            // This replaces the 3 set just above, so the dimension's pixel size is the grid size
            // used.
            config.gridExpectedSize(resources);
            config.restrictOrientation(-1);
            config.thumbnailScale(0.85f);
            GlideImageLoader imgloader = new GlideImageLoader();
            config.imageEngine(imgloader);
            config.forResult(activity.requestPickImages);
        }else {
            Toast.makeText(activity, "You reached at maximum limit!",Toast.LENGTH_SHORT).show();
        }
    }

}
