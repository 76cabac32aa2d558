package app.editor.audio.listeners;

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
                // Cancels by the stored execution id. On an exception it prints the trace first,
                // then calls cancel with 0. The dialog is dismissed either way.
                try{
                    Config.nativeFFmpegCancel(activity.executionId);
                }
                catch (Exception e){
                    e.printStackTrace();
                    Config.nativeFFmpegCancel(0L);
                }
                activity.progressDialog.dismiss();
            }
        });
    }
}
