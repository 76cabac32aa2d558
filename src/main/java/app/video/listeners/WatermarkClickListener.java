/*
 * Opens the Matisse picker so the user can pick one watermark image. The picker shows images only,
 * accepts a single item through GifSizeChecker, displays thumbnails in three columns and returns
 * its result to the watermark activity under request code 2525.
 */
package app.video.listeners;

import android.net.Uri;
import android.view.View;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;

import app.media.codec.GifSizeChecker;
import app.media.codec.GlideImageLoader;
import com.evnotec.editor.ui.activity.video.VideoAddWatermarkActivity;

import java.util.ArrayList;


public class WatermarkClickListener implements View.OnClickListener {
    public final VideoAddWatermarkActivity watermarkActivity;

    public WatermarkClickListener(VideoAddWatermarkActivity mainActivity) {
        watermarkActivity = mainActivity;
    }

    @Override
    public void onClick(View viewAddImage) {
        // Opens the media picker for a single watermark image
        SelectionCreator selection = Matisse.from(watermarkActivity).choose(MimeType.ofImage());
        selection.showSingleMediaType(false);
        // An empty list, so nothing starts out preselected.
        ArrayList<Uri> selectedUris = new ArrayList<>();
        selection.selectedUris(selectedUris);
        // With one selectable item, a second pick cannot be added; countable shows the selection
        // number on the chosen thumbnail.
        selection.maxSelectable(1);
        selection.countable(true);
        // Capture is turned off, so the camera entry is not shown and only existing images can be
        // picked.
        selection.capture(false);
        selection.addFilter(new GifSizeChecker(320, 320, 5242880));
        selection.spanCount(3);
        // -1 is ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, so the picker is not locked to one
        // orientation.
        selection.restrictOrientation(-1);
        selection.thumbnailScale(0.85F);
        GlideImageLoader imageLoader = new GlideImageLoader();
        selection.imageEngine(imageLoader);
        // The picked Uri arrives in the activity's onActivityResult with request code 2525, so the
        // activity's check must use the same number.
        selection.forResult(2525);
    }
}
