/*
 * Glide listener for the watermark image. When the drawable is ready, it records the drawable's
 * intrinsic width and height in the activity's watermarkSize array, logs them and gives the
 * activity's sv view that exact size. Both callbacks return false, so Glide still passes the
 * result or the failure to its target as usual.
 */
package app.video.listeners;

import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.evnotec.editor.ui.activity.video.VideoAddWatermarkActivity;

import app.util.AdUtils;

public class AddWatermarkImageLoadListener implements RequestListener<Drawable> {

    public final VideoAddWatermarkActivity activity;

    public AddWatermarkImageLoadListener(VideoAddWatermarkActivity activity) {
        this.activity= activity;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // A drawable with no intrinsic size
        // reports -1, which LayoutParams reads as MATCH_PARENT.
        activity.watermarkSize[0] = ((Drawable) resource).getIntrinsicWidth();
        // watermarkSize needs at least two slots: index 0 holds the width and index 1 the height,
        // in pixels.
        activity.watermarkSize[1] = ((Drawable) resource).getIntrinsicHeight();
        AdUtils.appendAndLog(AdUtils.newStringBuilder("width:w:").append(activity.watermarkSize[0]).append(":h:"), activity.watermarkSize[1], activity.tag);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(activity.watermarkSize[0], activity.watermarkSize[1]);
        params.gravity = 17;
        // sv takes the drawable's own pixel size, so a 200 by 80 drawable makes sv 200 by 80,
        // placed with the gravity set above.
        activity.sv.setLayoutParams(params);
        return false;
    }
}
