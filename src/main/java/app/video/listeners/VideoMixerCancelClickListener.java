/*
 * Cancels the mixer's running FFmpeg work from a button click and closes the progress dialog. Both
 * steps are posted to the UI thread.
 */
package app.video.listeners;

import android.view.View;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.evnotec.editor.ui.activity.video.VideoAudioMixerActivity;

public class VideoMixerCancelClickListener implements View.OnClickListener {

    public final VideoAudioMixerActivity activity;

    public VideoMixerCancelClickListener(VideoAudioMixerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Cancels by the activity's timestamp as the execution id; if that throws, the
                    // no-argument cancel() is tried instead.
                    FFmpeg.cancel(activity.timestamp);
                } catch (Exception e) {
                    FFmpeg.cancel();
                }
                // The dialog is dismissed after either cancel path completes.
                activity.progressDialog.dismiss();
            }
        });
    }
}
