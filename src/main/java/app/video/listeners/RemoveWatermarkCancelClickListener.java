/*
 * Cancel button for the remove-watermark job: it cancels the FFmpeg execution stored in
 * convertJobId, prints the stack trace if that cancel throws, and then closes the progress dialog.
 */
package app.video.listeners;

import android.view.View;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.evnotec.editor.ui.activity.video.VideoRemoveWatermarkActivity;

public class RemoveWatermarkCancelClickListener implements View.OnClickListener{

    public final VideoRemoveWatermarkActivity activity;

    public RemoveWatermarkCancelClickListener(VideoRemoveWatermarkActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        // Inside a click handler this is already the main thread, so runOnUiThread runs the block
        // immediately.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    FFmpeg.cancel(activity.convertJobId);
                } catch (Exception e) {
                    // on failure, fall back to cancelling with id 0
                    FFmpeg.cancel();

                    e.printStackTrace();
                }
                activity.progressDialog.dismiss();
            }
        });
    }
}
