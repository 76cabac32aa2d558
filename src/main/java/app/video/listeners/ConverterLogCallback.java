package app.video.listeners;

import android.util.Log;

import app.util.AdUtils;
import com.evnotec.editor.ui.activity.video.VideoConverterActivity;

public class ConverterLogCallback implements e.c.a.g_2 {
    public ConverterLogCallback(VideoConverterActivity mainActivity) {

    }

    @Override
    public void a(e.c.a.h_2 logMessage) {
        Log.e("MYFFMPEGSS", AdUtils.newStringBuilder("loggg    ")
                .append(logMessage.c)
                .toString());
    }
}
