/*
 * Receives FFmpeg statistics during a conversion and shows them as percentage text on the
 * converter screen's loadingText view. The processed time from each update and the index given at
 * construction are passed to AdUtils.setPercentText.
 */
package app.editor.audio.listeners;

import android.widget.TextView;

import com.evnotec.editor.ui.activity.audio.AudioConverterActivity;
import app.util.AdUtils;
import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;

public class ConverterProgressCallback implements StatisticsCallback {
    public final AudioConverterActivity activity;
    public final int index;

    @Override
    public void apply(final Statistics statistics) {
        // Views may change only on the main thread, so the text update is posted through
        // runOnUiThread.
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TextView textView = activity.loadingText;
                // Each update uses a fresh StringBuilder and the "%" suffix; statistics is final
                // so the inner Runnable can read it.
                AdUtils.setPercentText(statistics.getTime(), ConverterProgressCallback.this.index, new StringBuilder(), "%", textView);
            }
        });
    }

    public ConverterProgressCallback(AudioConverterActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }
}
