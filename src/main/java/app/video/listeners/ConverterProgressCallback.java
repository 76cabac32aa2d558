package app.video.listeners;

import android.util.Log;

import com.evnotec.editor.ui.activity.video.VideoConverterActivity;

import java.math.BigDecimal;

public class ConverterProgressCallback implements e.c.a.l_2 {
    public final VideoConverterActivity converterActivity;

    public ConverterProgressCallback(VideoConverterActivity mainActivity) {
        converterActivity = mainActivity;
    }

    @Override
    public void a(e.c.a.k_2 newStatistics) {
        if (newStatistics == null) return;
        if (newStatistics.f > 0) {
            final String percentage = new BigDecimal(newStatistics.f)
                    .multiply(new BigDecimal(100)).divide(new BigDecimal(converterActivity.duration), 0, BigDecimal.ROUND_HALF_UP)
                    .toString();
            Log.e("StatesMYFFMPEGSS", "completePercentage    " + percentage);
            converterActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Integer.parseInt(percentage);
                }
            });
        }
    }
}
