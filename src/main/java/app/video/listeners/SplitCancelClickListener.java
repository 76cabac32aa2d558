/*
 * Cancel button for splitting: it walks the FFmpeg execution list, cancels each entry by id, and
 * then closes the progress dialog. If anything throws, it prints the error and shows the
 * ffmpegfailed text as a toast.
 */
package app.video.listeners;

import android.view.View;
import android.widget.Toast;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.evnotec.editor.R;
import com.evnotec.editor.ui.activity.video.VideoSplitActivity;

public class SplitCancelClickListener implements View.OnClickListener{

    public final VideoSplitActivity activity;

    public SplitCancelClickListener(VideoSplitActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    int i = 0;
                    // The list is fetched again on every pass, so its size is rechecked each time.
                    // Each entry is cancelled by its execution id.
                    while (i < FFmpeg.listExecutions().size()) {
                        FFmpeg.cancel(FFmpeg.listExecutions().get(i).getExecutionId());
                        i++;
                    }
                    // Reached only if no cancel threw, so after a failure the progress dialog
                    // stays on screen beside the toast.
                    activity.progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(activity, activity.getResources().getString(R.string.ffmpegfailed), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
