/*
 * Cancels the mute activity's running FFmpeg job and closes its progress dialog, with both steps
 * posted to the UI thread.
 */
package app.video.listeners;

import android.view.View;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.evnotec.editor.ui.activity.video.VideoMuteVideoActivity;

public class MuteCancelClickListener implements View.OnClickListener {
    public final VideoMuteVideoActivity muteActivity;

    public MuteCancelClickListener(VideoMuteVideoActivity mainActivity) {
        muteActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        muteActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The job is first cancelled by its executionId; if that throws, the parameterless
                // cancel is used instead.
                try {
                    FFmpeg.cancel(muteActivity.executionId);
                }catch (Exception e){
                    e.printStackTrace();
                    FFmpeg.cancel();
                }
                // Reached after either cancel path, as long as the fallback cancel does not itself
                // throw.
                muteActivity.progressDialog.dismiss();
            }
        });
    }
}
