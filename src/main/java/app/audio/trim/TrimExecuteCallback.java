/*
 * Receives the end of the asynchronous FFmpeg trim started by TrimFragment. On return code 0 it
 * parses the fragment's outputPath into a Uri and passes it to the fragment's listener.
 */
package app.audio.trim;

import android.net.Uri;
import android.util.Log;

import com.arthenica.mobileffmpeg.ExecuteCallback;

public class TrimExecuteCallback implements ExecuteCallback {
    public final TrimFragment fragment;

    @Override
    public void apply(long l, int returnCode ) {
        // Any nonzero return code skips the listener call, so only a run that exits with 0
        // delivers output.
        if(returnCode == 0){
            fragment.listener.onAudioPicked(Uri.parse(fragment.outputPath));
            Log.d("Log_to_TestValues22","--0Done --" + Uri.parse(fragment.outputPath));
            Log.d("Log_to_TestValues22","--0 --" + fragment.outputPath);

        }
    }

    public TrimExecuteCallback(TrimFragment trimFragment) { this.fragment = trimFragment; }
}
