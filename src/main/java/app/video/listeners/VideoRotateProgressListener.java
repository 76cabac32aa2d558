package app.video.listeners;

import app.util.AdUtils;

import com.evnotec.editor.ui.activity.video.VideoRotateActivity;

public class VideoRotateProgressListener implements e.c.a.l_2 {
  public final VideoRotateActivity activity;
  public final int offset;

  public VideoRotateProgressListener(VideoRotateActivity _activity, int offset) {
    this.activity = _activity;
    this.offset = offset;
  }

  @Override
  public void a(e.c.a.k_2 statistics) {
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        AdUtils.setPercentText(statistics.f, offset, new StringBuilder(), "%", activity.loadingText);
      }
    });
  }
}
