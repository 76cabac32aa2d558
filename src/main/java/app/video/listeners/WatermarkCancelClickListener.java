/*
 * Cancels the watermark export by the activity's exportTaskId and closes the progress dialog,
 * posting both steps through runOnUiThread.
 */
package app.video.listeners;

import android.view.View;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.evnotec.editor.ui.activity.video.VideoAddWatermarkActivity;

public class WatermarkCancelClickListener implements View.OnClickListener {

  public final VideoAddWatermarkActivity activity;

  public WatermarkCancelClickListener(VideoAddWatermarkActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        try {
          // If the id-based cancel throws, the id-less FFmpeg.cancel is called and the stack trace
          // is printed before the dialog closes.
          FFmpeg.cancel(activity.exportTaskId);
        } catch (Exception e) {
          FFmpeg.cancel();
          e.printStackTrace();
        }

        activity.progressDialog.dismiss();
      }
    });
  }
}
