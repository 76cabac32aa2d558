/*
 * Cancel button for a running crop job: it stops the FFmpeg work and closes the progress dialog.
 */
package app.video.listeners;

import android.view.View;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.evnotec.editor.ui.activity.video.VideoCropperActivity;

public class CropperCancelListener implements View.OnClickListener {

    private final VideoCropperActivity activity;

    public CropperCancelListener(VideoCropperActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // This cancels only the execution whose id is trimPosition; if that call throws, every
        // running execution is cancelled instead.
        try {
            FFmpeg.cancel(activity.trimPosition);
        }catch (Exception e){
            FFmpeg.cancel();
        }

        // The dialog is dismissed whichever cancel path ran.
        activity.progressDialog.dismiss();
    }
}
