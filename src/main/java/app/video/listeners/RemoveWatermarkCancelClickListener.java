package app.video.listeners;

import android.view.View;

import com.arthenica.mobileffmpeg.Config;
import com.evnotec.editor.ui.activity.video.VideoRemoveWatermarkActivity;

public class RemoveWatermarkCancelClickListener implements View.OnClickListener{

    public final VideoRemoveWatermarkActivity activity;

    public RemoveWatermarkCancelClickListener(VideoRemoveWatermarkActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Config.nativeFFmpegCancel(activity.convertJobId);
                } catch (Exception e) {
                    // on failure, fall back to cancelling with id 0
                    Config.nativeFFmpegCancel(0);

                    e.printStackTrace();
                }
                // The dialog is dismissed whether or not the cancel succeeded. If the fallback
                // cancel throws, both the stack trace and this dismiss are skipped.
                activity.progressDialog.dismiss();
            }
        });
    }
}
