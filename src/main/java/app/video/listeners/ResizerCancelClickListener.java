/*
 * Cancels the resizer activity's running FFmpeg job and closes its progress dialog, with both
 * steps posted to the UI thread.
 */
package app.video.listeners;

import android.view.View;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.evnotec.editor.ui.activity.video.VideoResizerActivity;

public class ResizerCancelClickListener implements View.OnClickListener {
    public final VideoResizerActivity resizerActivity;

    public ResizerCancelClickListener(VideoResizerActivity mainActivity) {
        resizerActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        resizerActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The job is first cancelled by jobId; if that throws, the parameterless cancel is
                // used instead.
                try {
                    FFmpeg.cancel(resizerActivity.jobId);
                }catch (Exception e){
                    e.printStackTrace();
                    FFmpeg.cancel();
                }
                // Reached after either cancel path, as long as the fallback cancel does not itself
                // throw.
                resizerActivity.progressDialog.dismiss();
            }
        });
    }
}
