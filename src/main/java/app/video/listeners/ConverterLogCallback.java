/*
 * Forwards each FFmpeg log message to the Android log under a fixed tag and fixed prefix; the
 * activity passed to the constructor is not kept.
 */
package app.video.listeners;

import com.arthenica.mobileffmpeg.LogCallback;
import com.arthenica.mobileffmpeg.LogMessage;
import android.util.Log;

import app.util.AdUtils;
import com.evnotec.editor.ui.activity.video.VideoConverterActivity;

public class ConverterLogCallback implements LogCallback {
    public ConverterLogCallback(VideoConverterActivity mainActivity) {

    }

    @Override
    public void apply(LogMessage logMessage) {
        // Every message is written at error level, whatever level FFmpeg gave it.
        Log.e("MYFFMPEGSS", AdUtils.newStringBuilder("loggg    ")
                .append(logMessage.getText())
                .toString());
    }
}
