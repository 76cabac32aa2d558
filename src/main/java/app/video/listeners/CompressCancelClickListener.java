/*
 * Cancel button for the compression progress dialog. It stops the library's running FFmpeg
 * executions and then closes the dialog, all inside a runnable on the UI thread.
 */
package app.video.listeners;

import android.view.View;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.evnotec.editor.ui.activity.video.VideoCompreessActivity;

public class CompressCancelClickListener implements View.OnClickListener {
    public final VideoCompreessActivity activity;

    public CompressCancelClickListener(VideoCompreessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The execution list is read again on each pass, and the listed executions are
                // cancelled by their ids.
                try {
                    int j = 0;
                    while (j < FFmpeg.listExecutions().size()) {
                        FFmpeg.cancel(FFmpeg.listExecutions().get(j).getExecutionId());
                        j++;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                activity.progressDialog.dismiss();
            }
        });
    }
}
