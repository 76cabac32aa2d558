package app.audio.trim;

import android.net.Uri;
import android.util.Log;

import app.ffmpeg.FFmpegExecutionListener;

public class FfmpegExecuteListener implements FFmpegExecutionListener {

    public final TrimAdapter parent;

    public FfmpegExecuteListener(TrimAdapter parent) {
        this.parent = parent;
    }

    @Override
    public void onExecuted(long executionId, int returnCode) {
        // Only return code 0 hands the trimmed file to the callback. Any other code ends with no
        // callback. outputPath is read when the run finishes.
        if (returnCode == 0) {
            parent.callback.onAudioPicked(Uri.parse(parent.outputPath));
            Log.d("TestMusicTest_ffpmeg", "--0 --" + Uri.parse(parent.outputPath));
            Log.d("TestMusicTest_ffpmeg", "--0 --" + parent.outputPath);
        }
    }
}
