package app.video.listeners;

import app.util.AdUtils;

import android.graphics.drawable.Drawable;

import com.evnotec.editor.ui.activity.video.VideoJoinerActivity;

import app.media.codec.MediaUtils;

public class VideoJoinerImage2SizeListener implements e.d.a.q.e_2 {
  public final VideoJoinerActivity activity;

  public VideoJoinerImage2SizeListener(VideoJoinerActivity _activity) {
    activity = _activity;
  }

  @Override
  public boolean a(Object resource, Object model, e.d.a.q.j.h_2 target, e.d.a.m.a dataSource, boolean isFirstResource) {
    Drawable drawable = (Drawable) resource;
    MediaUtils.logDebug(activity.tag, AdUtils.newStringBuilder("img2:w:").append(drawable.getIntrinsicWidth()).append(":h:").append(drawable.getIntrinsicHeight()).toString());
    activity.videoInfos[1].size = new int[]{drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()};
    return false;
  }

  @Override
  public boolean b(e.d.a.m.u.r exception, Object model, e.d.a.q.j.h_2 target, boolean isFirstResource) {
    return false;
  }
}
