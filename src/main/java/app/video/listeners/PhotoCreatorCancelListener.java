/*
 * Cancels the running FFmpeg execution by the activity's executionId, falls back to the id-less
 * cancel if that throws, and closes the progress dialog.
 */
package app.video.listeners;

import android.view.View;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.evnotec.editor.ui.activity.video.VideoToPhotoCreatorActivity;

public class PhotoCreatorCancelListener implements View.OnClickListener {

  public final VideoToPhotoCreatorActivity activity;

  @Override
  public void onClick(View v) {
    // onClick already runs on the UI thread, where runOnUiThread executes the runnable at once.
    activity.runOnUiThread(new Runnable() {
      public void run() {
        try {
          FFmpeg.cancel(activity.executionId);
        }catch (Exception e) {
          FFmpeg.cancel();
        }
        activity.progressDialog.dismiss();
      }
    });
  }

  public PhotoCreatorCancelListener(VideoToPhotoCreatorActivity activity) {
    this.activity = activity;
  }
}
