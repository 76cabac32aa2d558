/*
 * Cancels the ringtone maker's FFmpeg run when its cancel button is clicked, then closes the
 * progress dialog. All of this runs through runOnUiThread on that activity.
 */
package app.editor.audio.listeners;

import com.arthenica.mobileffmpeg.FFmpeg;
import android.view.View;

import com.arthenica.mobileffmpeg.Config;
import com.evnotec.editor.ui.activity.audio.AudioRingtonMakerActivity;

public class RingtoneCancelListener implements View.OnClickListener {

    public final AudioRingtonMakerActivity activity;

    @Override
    public void onClick(View view) {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Targets the run stored in executionId; if that throws, the no-argument
                    // cancel stops whatever run is active.
                    FFmpeg.cancel(activity.executionId);
                } catch (Exception e) {
                    FFmpeg.cancel();
                    e.printStackTrace();
                }
                // Runs after either cancel path, so the dialog always closes.
                activity.progressDialog.dismiss();
            }
        });
    }

    public RingtoneCancelListener(AudioRingtonMakerActivity activity) {
        this.activity = activity;
    }
}
