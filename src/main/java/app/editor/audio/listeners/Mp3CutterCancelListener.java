/*
 * Handles a click on the MP3 cutter's cancel button. Through runOnUiThread, it cancels the
 * activity's FFmpeg run and then closes the progress dialog.
 */
package app.editor.audio.listeners;

import com.arthenica.mobileffmpeg.FFmpeg;
import android.view.View;

import com.arthenica.mobileffmpeg.Config;
import com.evnotec.editor.ui.activity.audio.AudioMp3CutterActivity;

public class Mp3CutterCancelListener implements View.OnClickListener {

    public final AudioMp3CutterActivity activity;

    @Override
    public void onClick(View view) {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Cancels the run identified by executionId; if that throws, the no-argument
                    // cancel stops the active run instead.
                    FFmpeg.cancel(activity.executionId);
                } catch (Exception e) {
                    FFmpeg.cancel();
                    e.printStackTrace();
                }
                // Runs after either branch, so the dialog closes even when the first cancel
                // failed.
                activity.progressDialog.dismiss();
            }
        });
    }
    public Mp3CutterCancelListener(AudioMp3CutterActivity activity) {
        this.activity = activity;
    }
}
