package app.video.listeners;

import app.util.AdUtils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.evnotec.editor.ui.activity.video.VideoRemoveWatermarkActivity;
import com.evnotec.editor.views.VideoCropperCropOverlayView;

public class VideoRemoveWatermarkImageListener implements e.d.a.q.e_2 {
  public final VideoRemoveWatermarkActivity activity;

  public VideoRemoveWatermarkImageListener(VideoRemoveWatermarkActivity _activity) {
    activity = _activity;
  }

  @Override
  public boolean a(Object resource, Object model, e.d.a.q.j.h_2 target, e.d.a.m.a dataSource, boolean isFirstResource) {
    Drawable drawable = (Drawable) resource;
    activity.videoWidth = drawable.getIntrinsicWidth();
    activity.videoHeight = drawable.getIntrinsicHeight();
    AdUtils.appendAndLog(AdUtils.newStringBuilder("videopath:w:"), activity.videoWidth, activity.logTag);
    AdUtils.appendAndLog(AdUtils.newStringBuilder("videopath:h:"), activity.videoHeight, activity.logTag);
    Bitmap tmpEmpty = Bitmap.createBitmap(activity.videoWidth, activity.videoHeight, Bitmap.Config.ARGB_8888);
    FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(activity.videoWidth, activity.videoHeight);
    frameParams.gravity = Gravity.CENTER;
    activity.civ.cropOverlay.fixedAspect = false;
    activity.civ.setLayoutParams(frameParams);
    activity.civ.setImageBitmap(tmpEmpty);
    Bitmap frame = Bitmap.createScaledBitmap(activity.metadataRetriever.getFrameAtTime(100000L), activity.videoWidth, activity.videoHeight, true);
    VideoCropperCropOverlayView cropOverlay = activity.civ.cropOverlay;
    cropOverlay.overlayBitmap = frame;
    cropOverlay.overlayEnabled = true;
    cropOverlay.invalidate();
    activity.civ.cropOverlay.setImageBlur(activity.sb_blurdensity.getProgress());
    activity.vv.setLayoutParams(frameParams);
    activity.iv.setVisibility(View.GONE);
    return false;
  }

  @Override
  public boolean b(e.d.a.m.u.r exception, Object model, e.d.a.q.j.h_2 target, boolean isFirstResource) {
    return false;
  }
}
