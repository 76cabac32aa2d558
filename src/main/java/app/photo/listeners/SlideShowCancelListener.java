/*
 * Cancel handler for the slideshow export: it posts to the UI thread, asks FFmpeg to stop the
 * execution whose id the activity keeps in executionId, and then dismisses the activity's
 * progressDialog.
 */
package app.photo.listeners;

import android.view.View;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.evnotec.editor.ui.activity.photo.PhotoSlideShowCreatorActivity;


public class SlideShowCancelListener implements View.OnClickListener {
    public final PhotoSlideShowCreatorActivity activity;

    public SlideShowCancelListener(PhotoSlideShowCreatorActivity photoStichImageCreatorActivity) {
        this.activity = photoStichImageCreatorActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    long executionId = activity.executionId;
                    FFmpeg.cancel(executionId);
                } catch (Exception ee) {
                    // Cancels whatever is running when the specific execution could not be cancelled.
                    FFmpeg.cancel();
                    ee.printStackTrace();
                }
                // Reached on both the normal and the fallback cancel path, so the progress dialog
                // closes in either case.
                activity.progressDialog.dismiss();
            }
        });

    }

}
