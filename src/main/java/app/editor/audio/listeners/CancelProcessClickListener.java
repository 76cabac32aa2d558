/*
 * Stops the FFmpeg compression that is running when its button is clicked, then closes the
 * activity's progress dialog. Both steps run on the UI thread.
 */
package app.editor.audio.listeners;

import com.arthenica.mobileffmpeg.FFmpeg;
import android.view.View;

import com.arthenica.mobileffmpeg.Config;
import com.evnotec.editor.ui.activity.audio.AudioCompressorActivity;

public class CancelProcessClickListener implements View.OnClickListener {
    public final AudioCompressorActivity activity;

    public CancelProcessClickListener(AudioCompressorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // First cancels only the execution whose id the activity stored in conversionId.
                // If that throws, the no-argument cancel is called instead, and the dialog is
                // still dismissed afterwards.
                try {
                    FFmpeg.cancel(activity.conversionId);
                } catch (Exception e) {
                    FFmpeg.cancel();
                    e.printStackTrace();
                }
                activity.progressDialog.dismiss();
            }
        });
    }
}
