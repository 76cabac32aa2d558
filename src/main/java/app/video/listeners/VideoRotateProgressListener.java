/*
 * Progress callback for the rotate job that turns each statistics update's time, together with
 * offset, into percentage text on tv_loading.
 */
package app.video.listeners;

import app.util.AdUtils;
import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;

import com.evnotec.editor.ui.activity.video.VideoRotateActivity;

public class VideoRotateProgressListener implements StatisticsCallback {
  public final VideoRotateActivity activity;
  public final int offset;

  public VideoRotateProgressListener(VideoRotateActivity _activity, int offset) {
    this.activity = _activity;
    this.offset = offset;
  }

  @Override
  public void apply(Statistics statistics) {
    // Views may only be changed on the UI thread, so the update is posted there. offset goes to
    // setPercentText unchanged.
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        AdUtils.setPercentText(statistics.getTime(), offset, new StringBuilder(), "%", activity.tv_loading);
      }
    });
  }
}
