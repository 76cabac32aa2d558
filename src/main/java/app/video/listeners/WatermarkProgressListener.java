package app.video.listeners;

import com.evnotec.editor.ui.activity.video.VideoAddWatermarkActivity;

import app.util.AdUtils;
import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;

public class WatermarkProgressListener implements StatisticsCallback {

  public final VideoAddWatermarkActivity activity;
  public final int scale;

  public WatermarkProgressListener(VideoAddWatermarkActivity activity, int scale) {
    this.activity = activity;
    this.scale = scale;
  }

  @Override
  public void apply(final Statistics statistics) {
    // Posted to the UI thread because loadingText is a view. statistics.getTime() and scale go to AdUtils
    // to build the percent text.
    activity.runOnUiThread(new Runnable() {
      public void run() {
        AdUtils.setPercentText(statistics.getTime(), scale, new StringBuilder(), "%", activity.loadingText);
      }
    });
  }
}
