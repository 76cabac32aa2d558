/*
 * Turns FFmpeg statistics into a whole-number completion percentage of the converter activity's
 * duration field and logs it.
 */
package app.video.listeners;

import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;
import android.util.Log;

import com.evnotec.editor.ui.activity.video.VideoConverterActivity;

import java.math.BigDecimal;

public class ConverterProgressCallback implements StatisticsCallback {
    public final VideoConverterActivity converterActivity;

    public ConverterProgressCallback(VideoConverterActivity mainActivity) {
        converterActivity = mainActivity;
    }

    @Override
    public void apply(Statistics newStatistics) {
        // Null statistics are ignored rather than dereferenced.
        if (newStatistics == null) return;
        // Times of zero or below are skipped, so nothing is logged until encoding has advanced.
        if (newStatistics.getTime() > 0) {
            // Computes time × 100 / duration, rounded half up to 0 decimals; for example, time
            // 4500 and duration 9000 give "50". Both values must use the same unit, and a duration
            // of 0 makes BigDecimal.divide throw ArithmeticException.
            final String percentage = new BigDecimal(newStatistics.getTime())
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
