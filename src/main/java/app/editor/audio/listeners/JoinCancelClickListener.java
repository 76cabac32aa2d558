/*
 * When clicked, stops the joiner's running FFmpeg execution and closes its progress dialog.
 */
package app.editor.audio.listeners;

import com.arthenica.mobileffmpeg.FFmpeg;
import android.view.View;

import com.arthenica.mobileffmpeg.Config;
import com.evnotec.editor.ui.activity.audio.AudioJoinerActivity;

public class JoinCancelClickListener implements View.OnClickListener {
    public final AudioJoinerActivity activity;

    public JoinCancelClickListener(AudioJoinerActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    // Targets the execution id stored on the activity. If that throws, the catch
                    // uses the no-argument cancel instead, and the dialog below still closes.
                    FFmpeg.cancel(activity.executionId);
                }
                catch (Exception e){
                    FFmpeg.cancel();
                    e.printStackTrace();
                }
                activity.progressDialog.dismiss();
            }
        });
    }
}
