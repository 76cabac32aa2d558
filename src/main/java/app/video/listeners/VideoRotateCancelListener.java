/*
 * Cancel-button handler for the rotate job that stops the running mobile-ffmpeg execution and
 * closes the progress dialog.
 */
package app.video.listeners;

import android.view.View;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.evnotec.editor.ui.activity.video.VideoRotateActivity;

public class VideoRotateCancelListener implements View.OnClickListener {
  public final VideoRotateActivity activity;

  public VideoRotateCancelListener(VideoRotateActivity _activity) {
    activity = _activity;
  }

  @Override
  public void onClick(View view) {
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        try {
          // This cancels the execution by its stored id. If that throws, the no-argument cancel
          // stops the current execution instead.
          FFmpeg.cancel(activity.ffmpegTaskId);
        } catch (Exception ex) {
          FFmpeg.cancel();
        }
        // The dialog is dismissed whether or not either cancel call succeeded.
        activity.lProgressDialog.dismiss();
      }
    });
  }
}
