/*
 * When clicked, stops the blank-audio creator's running FFmpeg execution and closes its progress
 * dialog.
 */
package app.editor.audio.listeners;

import com.arthenica.mobileffmpeg.FFmpeg;
import android.view.View;

import com.arthenica.mobileffmpeg.Config;
import com.evnotec.editor.ui.activity.audio.AudioBlankAudioCreatorActivity;

public class BlankCancelClickListener implements View.OnClickListener {

    public final AudioBlankAudioCreatorActivity activity;

    public BlankCancelClickListener(AudioBlankAudioCreatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    // Cancels only the execution whose id the activity stored. If that throws, the
                    // catch falls back to the no-argument cancel.
                    FFmpeg.cancel(activity.executionId);
                }
                catch (Exception e){
                    e.printStackTrace();
                    FFmpeg.cancel();
                }
                // Runs whether or not the cancel threw, so the dialog closes either way.
                activity.progressDialog.dismiss();
            }
        });
    }
}
