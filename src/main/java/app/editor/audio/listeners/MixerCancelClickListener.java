/*
 * Cancel button for the mixer's progress dialog. On the UI thread it stops the FFmpeg execution
 * identified by the activity's ffmpegTaskId and then dismisses the progress dialog.
 */
package app.editor.audio.listeners;

import android.view.View;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.evnotec.editor.ui.activity.audio.AudioMusicMixerActivity;

public class MixerCancelClickListener implements View.OnClickListener {
    public final AudioMusicMixerActivity activity;

    public MixerCancelClickListener(AudioMusicMixerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    FFmpeg.cancel(activity.ffmpegTaskId);

                } catch (Exception e) {
                    // If cancelling by id throws, the no-argument cancel is used instead; the
                    // dialog is dismissed in either case.
                    FFmpeg.cancel();
                    e.printStackTrace();
                }
                activity. progressDialog.dismiss();
            }
        });
    }
}
