/*
 * Glide listener that stores the loaded image's intrinsic width and height as an int pair in
 * extraRect3 of the second joiner entry.
 */
package app.video.listeners;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.util.AdUtils;

import android.graphics.drawable.Drawable;

import com.evnotec.editor.ui.activity.video.VideoJoinerActivity;

import app.media.codec.MediaUtils;

public class VideoJoinerImage2SeqSizeListener implements RequestListener {
  public final VideoJoinerActivity activity;

  public VideoJoinerImage2SeqSizeListener(VideoJoinerActivity _activity) {
    activity = _activity;
  }

  @Override
  public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
    // The request must produce a Drawable for this cast to succeed.
    Drawable drawable = (Drawable) resource;
    MediaUtils.logDebug(activity.tag, AdUtils.newStringBuilder("img2:seq:w:`").append(drawable.getIntrinsicWidth()).append(":h:").append(drawable.getIntrinsicHeight()).toString());
    // This needs at least two entries in videoInfos. The width and height are -1 when the drawable
    // has no intrinsic size.
    activity.videoInfos[1].extraRect3 = new int[]{drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()};
    // Returning false passes the image on to the target as normal.
    return false;
  }

  @Override
  public boolean onLoadFailed(GlideException exception, Object model, Target target, boolean isFirstResource) {
    return false;
  }
}
