package app.video.listeners;

import com.evnotec.editor.ui.activity.video.VideoMuteVideoActivity;

import app.util.AdUtils;
import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;

public class MuteVideoProgressListener implements StatisticsCallback {

  public final VideoMuteVideoActivity activity;
  public final int scale;

  public MuteVideoProgressListener(VideoMuteVideoActivity activity, int scale) {
    this.activity = activity;
    this.scale = scale;
  }

  @Override
  public void apply(final Statistics statistics) {
    // View updates must run on the UI thread. statistics.getTime() and scale become the percent shown in
    // progressText.
    activity.runOnUiThread(new Runnable() {
      public void run() {
        AdUtils.setPercentText(statistics.getTime(), scale, new StringBuilder(), "%", activity.progressText);
      }
    });
  }
}
