package app.photo.listeners;

import android.view.View;

import com.arthenica.mobileffmpeg.Config;
import com.evnotec.editor.ui.activity.photo.PhotoSlideShowCreatorActivity;

import java.util.concurrent.atomic.AtomicLong;

public class SlideShowCancelListener implements View.OnClickListener {
    public final PhotoSlideShowCreatorActivity activity;

    public SlideShowCancelListener(PhotoSlideShowCreatorActivity photoStichImageCreatorActivity) {
        this.activity = photoStichImageCreatorActivity;
    }

    @Override
    public void onClick(View view) {
        // Cancelling and dismissing run on the UI thread, where the progress dialog has to be
        // handled.
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    long executionId = activity.executionId;
                    AtomicLong executionIdCounter = e.c.a.c_2.a;
                    Config.nativeFFmpegCancel(executionId);
                } catch (Exception ee) {
                    // Cancels whatever is running when the specific execution could not be cancelled.
                    AtomicLong executionIdCounter = e.c.a.c_2.a;
                    Config.nativeFFmpegCancel(0L);
                    ee.printStackTrace();
                }
                // Reached after either cancel path, so the dialog closes even when the first
                // cancel throws.
                activity.progressDialog.dismiss();
            }
        });

    }

}
