/*
 * Receives FFmpeg statistics while a cut runs and turns each update's time, together with the
 * activity's ratio, into a percent label in loadingText through AdUtils.
 */
package app.video.listeners;

import com.evnotec.editor.ui.activity.video.VideoCutterActivity;

import app.util.AdUtils;
import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;

public class CutterProgressListener implements StatisticsCallback {

  public final VideoCutterActivity activity;

  public CutterProgressListener(VideoCutterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void apply(final Statistics statistics) {
    // The update is posted with runOnUiThread because loadingText is a view, and views may only be
    // changed on the UI thread.
    activity.runOnUiThread(new Runnable() {
      public void run() {
        AdUtils.setPercentText(statistics.getTime(), activity.ratio, new StringBuilder(), "%", activity.loadingText);
      }
    });
  }
}
