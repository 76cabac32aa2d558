/*
 * Cancel button for the fast/slow motion job: it cancels the FFmpeg run whose id is stored in
 * ffmpegExecutionId, then closes the progress dialog.
 */
package app.video.listeners;

import android.view.View;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.evnotec.editor.ui.activity.video.VideoFastSlowMotionCreatorActivity;

public class FastSlowCancelClickListener implements View.OnClickListener{

    public final VideoFastSlowMotionCreatorActivity activity;
    public FastSlowCancelClickListener(VideoFastSlowMotionCreatorActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        // A click already arrives on the main thread, so the block runs at once.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {

                    FFmpeg.cancel(activity.ffmpegExecutionId);
                } catch (Exception e) {
                    // on failure, fall back to cancelling with id 0
                    FFmpeg.cancel();

                }

                // The dialog closes after either cancel path.
                activity.progressDialog.dismiss();
            }
        });
    }
}
