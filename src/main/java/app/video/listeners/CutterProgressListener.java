package app.video.listeners;

import com.evnotec.editor.ui.activity.video.VideoCutterActivity;

import app.util.AdUtils;
import e.c.a.k_2;
import e.c.a.l_2;

public class CutterProgressListener implements l_2 {

  public final VideoCutterActivity activity;

  public CutterProgressListener(VideoCutterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void a(final k_2 statistics) {
    activity.runOnUiThread(new Runnable() {
      public void run() {
        // Unlike the other progress listeners, the scale comes from activity.ratio and is read on
        // each update, not fixed at construction.
        AdUtils.setPercentText(statistics.f, activity.ratio, new StringBuilder(), "%", activity.loadingText);
      }
    });
  }
}
