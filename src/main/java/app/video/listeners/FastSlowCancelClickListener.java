package app.video.listeners;

import android.view.View;

import com.arthenica.mobileffmpeg.Config;
import com.evnotec.editor.ui.activity.video.VideoFastSlowMotionCreatorActivity;

public class FastSlowCancelClickListener implements View.OnClickListener{

    public final VideoFastSlowMotionCreatorActivity activity;
    public FastSlowCancelClickListener(VideoFastSlowMotionCreatorActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {

                    Config.nativeFFmpegCancel(activity.ffmpegExecutionId);
                } catch (Exception e) {
                    // on failure, fall back to cancelling with id 0
                    Config.nativeFFmpegCancel(0);

                }

                // The dialog is dismissed whether or not the cancel succeeded. If the fallback
                // cancel itself throws, this line is never reached.
                activity.progressDialog.dismiss();
            }
        });
    }
}
