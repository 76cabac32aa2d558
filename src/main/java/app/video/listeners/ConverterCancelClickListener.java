/*
 * Cancels the FFmpeg conversion by the activity's executionId and closes the progress dialog. If
 * the id-based cancel throws, the id-less FFmpeg.cancel is tried; the dialog is dismissed either
 * way.
 */
package app.video.listeners;

import android.view.View;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.evnotec.editor.ui.activity.video.VideoConverterActivity;

public class ConverterCancelClickListener implements View.OnClickListener {

  public final VideoConverterActivity activity;

  @Override
  public void onClick(View view) {
    try {
      FFmpeg.cancel(activity.executionId);
    } catch (Exception e) {
      e.printStackTrace();
      FFmpeg.cancel();
    }

    activity.progressDialog.dismiss();
  }

  public ConverterCancelClickListener(VideoConverterActivity activity) {
    this.activity = activity;
  }
}
