/*
 * Glide listener that, once the video's preview image loads, sizes the watermark-removal views to
 * that image and paints a video frame into the crop overlay. The image's intrinsic size becomes
 * videoWidth and videoHeight. The seek-bar listener reuses these two values when it redraws the
 * overlay.
 */
package app.video.listeners;

import androidx.annotation.Nullable;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.util.AdUtils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.evnotec.editor.ui.activity.video.VideoRemoveWatermarkActivity;
import com.evnotec.editor.views.VideoCropperCropOverlayView;

public class VideoRemoveWatermarkImageListener implements RequestListener<Drawable> {
  public final VideoRemoveWatermarkActivity activity;

  public VideoRemoveWatermarkImageListener(VideoRemoveWatermarkActivity _activity) {
    activity = _activity;
  }

  @Override
  public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
    Drawable drawable = resource;
    activity.videoWidth = drawable.getIntrinsicWidth();
    activity.videoHeight = drawable.getIntrinsicHeight();
    AdUtils.appendAndLog(AdUtils.newStringBuilder("videopath:w:"), activity.videoWidth, activity.logTag);
    AdUtils.appendAndLog(AdUtils.newStringBuilder("videopath:h:"), activity.videoHeight, activity.logTag);
    // An empty bitmap of the same size is set as the crop view's image so the crop view takes
    // those dimensions. createBitmap throws if either size is zero or less.
    Bitmap tmpEmpty = Bitmap.createBitmap(activity.videoWidth, activity.videoHeight, Bitmap.Config.ARGB_8888);
    FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(activity.videoWidth, activity.videoHeight);
    frameParams.gravity = Gravity.CENTER;
    // With fixedAspect off, the crop rectangle is not locked to one aspect ratio.
    activity.civ.cropOverlay.fixedAspect = false;
    activity.civ.setLayoutParams(frameParams);
    activity.civ.setImageBitmap(tmpEmpty);
    // getFrameAtTime takes microseconds, so 100000 is 0.1 s into the video. The frame is scaled to
    // the view size so the overlay matches the crop coordinates.
    Bitmap frame = Bitmap.createScaledBitmap(activity.metadataRetriever.getFrameAtTime(100000L), activity.videoWidth, activity.videoHeight, true);
    VideoCropperCropOverlayView cropOverlay = activity.civ.cropOverlay;
    cropOverlay.overlayBitmap = frame;
    cropOverlay.overlayEnabled = true;
    // invalidate() makes the overlay redraw with the new bitmap.
    cropOverlay.invalidate();
    // The blur strength follows the seek bar's current progress.
    activity.civ.cropOverlay.setImageBlur(activity.sb_blurdensity.getProgress());
    // vv gets the same centered size as civ, so the two views line up.
    activity.vv.setLayoutParams(frameParams);
    activity.iv.setVisibility(View.GONE);
    return false;
  }

  @Override
  public boolean onLoadFailed(@Nullable GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
    return false;
  }
}
