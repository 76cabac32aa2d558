/*
 * Cancels the joiner screen's running FFmpeg job when clicked and closes its progress dialog.
 */
package app.video.listeners;

import android.view.View;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.evnotec.editor.ui.activity.video.VideoJoinerActivity;

public class CancelEncodeClickListener implements View.OnClickListener {
    public final VideoJoinerActivity activity;

    public CancelEncodeClickListener(VideoJoinerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // This cancels only the job with the stored execution id; if that throws, the
                    // argument-less cancel is used instead. The dialog is dismissed in both cases.
                    FFmpeg.cancel(activity.executionId);
                } catch (Exception e) {
                    e.printStackTrace();
                    FFmpeg.cancel();
                }
                activity.progressDialog.dismiss();
            }
        });
    }
}
