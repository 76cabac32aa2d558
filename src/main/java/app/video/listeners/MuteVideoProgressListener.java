package app.video.listeners;

import com.evnotec.editor.ui.activity.video.VideoMuteVideoActivity;

import app.util.AdUtils;
import e.c.a.k_2;
import e.c.a.l_2;

public class MuteVideoProgressListener implements l_2 {

  public final VideoMuteVideoActivity activity;
  public final int scale;

  public MuteVideoProgressListener(VideoMuteVideoActivity activity, int scale) {
    this.activity = activity;
    this.scale = scale;
  }

  @Override
  public void a(final k_2 statistics) {
    // View updates must run on the UI thread. statistics.f and scale become the percent shown in
    // progressText.
    activity.runOnUiThread(new Runnable() {
      public void run() {
        AdUtils.setPercentText(statistics.f, scale, new StringBuilder(), "%", activity.progressText);
      }
    });
  }
}
