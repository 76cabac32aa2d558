/*
 * Passes the activity's startTimeMs to FFmpeg.cancel and then dismisses the progress dialog. An
 * exception from the cancel is discarded with no fallback cancel, and the dialog still closes.
 */
package app.video.listeners;

import android.view.View;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.evnotec.editor.ui.activity.video.VideoReverseVideoActivity;

public class ReverseCancelClickListener implements View.OnClickListener {

  public final VideoReverseVideoActivity activity;

  public ReverseCancelClickListener(VideoReverseVideoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.runOnUiThread(new Runnable() {
      public void run() {
        try {
          FFmpeg.cancel(activity.startTimeMs);
        } catch (Exception e) {
        }
        activity.progressDialog.dismiss();
      }
    });
  }
}
