/*
 * Handles the end of an FFmpeg export: on return code 0 it parses the adapter's output path as a
 * Uri and passes it to the trim callback, and any other code is ignored.
 */
package app.audio.trim;

import android.net.Uri;
import android.util.Log;

import com.arthenica.mobileffmpeg.ExecuteCallback;

public class FfmpegExecuteListener implements ExecuteCallback {

    public final TrimAdapter parent;

    public FfmpegExecuteListener(TrimAdapter parent) {
        this.parent = parent;
    }

    @Override
    public void apply(long executionId, int returnCode) {
        if (returnCode == 0) {
            parent.callback.onAudioPicked(Uri.parse(parent.outputPath));
            Log.d("TestMusicTest_ffpmeg", "--0 --" + Uri.parse(parent.outputPath));
            Log.d("TestMusicTest_ffpmeg", "--0 --" + parent.outputPath);
        }
    }
}
