/*
 * When clicked, stops the speed changer's running FFmpeg execution and closes its progress dialog.
 */
package app.editor.audio.listeners;

import com.arthenica.mobileffmpeg.FFmpeg;
import android.view.View;

import com.arthenica.mobileffmpeg.Config;
import com.evnotec.editor.ui.activity.audio.AudioMusicSpeedChangerActivity;

public class SpeedChangeCancelClickListener implements View.OnClickListener {
    public final AudioMusicSpeedChangerActivity activity;

    public SpeedChangeCancelClickListener(AudioMusicSpeedChangerActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    // Uses the activity's conversionId. If that cancel throws, the catch falls
                    // back to the no-argument cancel, and the dialog below still closes.
                    FFmpeg.cancel(activity.conversionId);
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
