package app.video.listeners;

import com.evnotec.editor.ui.activity.video.VideoAddWatermarkActivity;

import app.util.AdUtils;
import e.c.a.k_2;
import e.c.a.l_2;

public class WatermarkProgressListener implements l_2 {

  public final VideoAddWatermarkActivity activity;
  public final int scale;

  public WatermarkProgressListener(VideoAddWatermarkActivity activity, int scale) {
    this.activity = activity;
    this.scale = scale;
  }

  @Override
  public void a(final k_2 statistics) {
    // Posted to the UI thread because loadingText is a view. statistics.f and scale go to AdUtils
    // to build the percent text.
    activity.runOnUiThread(new Runnable() {
      public void run() {
        AdUtils.setPercentText(statistics.f, scale, new StringBuilder(), "%", activity.loadingText);
      }
    });
  }
}
