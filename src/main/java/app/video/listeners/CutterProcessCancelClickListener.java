/*
 * Passes the activity's startPosition to FFmpeg.cancel and falls back to the id-less cancel if
 * that throws. The progress dialog is then dismissed in both cases.
 */
package app.video.listeners;

import android.view.View;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.evnotec.editor.ui.activity.video.VideoCutterActivity;

public class CutterProcessCancelClickListener implements View.OnClickListener {

  public final VideoCutterActivity activity;

  public CutterProcessCancelClickListener(VideoCutterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    try {
      FFmpeg.cancel(activity.startPosition);
    } catch (Exception e) {
      FFmpeg.cancel();
    }

    activity.progressDialog.dismiss();
  }
}
