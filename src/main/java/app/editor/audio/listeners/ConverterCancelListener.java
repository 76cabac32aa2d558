/*
 * Cancels the converter's FFmpeg run when the cancel button is clicked, then closes the progress
 * dialog. All of this runs through runOnUiThread on the converter activity.
 */
package app.editor.audio.listeners;

import com.arthenica.mobileffmpeg.FFmpeg;
import android.view.View;

import com.arthenica.mobileffmpeg.Config;
import com.evnotec.editor.ui.activity.audio.AudioConverterActivity;

public class ConverterCancelListener implements View.OnClickListener {

    public final AudioConverterActivity activity;

    @Override
    public void onClick(View view) {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Targets the run whose id is stored in convertTaskId; if that throws, the
                    // no-argument cancel stops whatever run is active.
                    FFmpeg.cancel(activity.convertTaskId);
                } catch (Exception e) {
                    FFmpeg.cancel();
                    e.printStackTrace();
                }
                // Reached after either cancel path, so the dialog closes even when the first
                // cancel threw.
                activity.progressDialog.dismiss();
            }
        });
    }
    public ConverterCancelListener(AudioConverterActivity activity) {
        this.activity = activity;
    }
}
