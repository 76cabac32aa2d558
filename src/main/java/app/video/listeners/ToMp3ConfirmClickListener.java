/*
 * Handles the confirm click by dismissing the progress dialog and clearing the activity's
 * trimItems list, both on the UI thread.
 */
package app.video.listeners;

import android.view.View;

import com.evnotec.editor.ui.activity.video.VideoToMp3Activity;

public class ToMp3ConfirmClickListener implements View.OnClickListener {
    public final VideoToMp3Activity activity;

    public ToMp3ConfirmClickListener(VideoToMp3Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // runOnUiThread runs the block at once on the main thread, or otherwise queues it there.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // Dismiss the progress dialog
                activity.progressDialog.dismiss();

                // Clear the trim items list
                activity.trimItems.clear();

            }
        });
    }
}
