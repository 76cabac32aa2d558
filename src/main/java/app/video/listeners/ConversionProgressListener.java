/*
 * Turns FFmpeg progress statistics from a conversion run into a percentage label on the converter
 * screen, using the task's trimmed length as the whole.
 */
package app.video.listeners;

import android.widget.TextView;

import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;
import com.evnotec.editor.ui.activity.video.VideoConverterActivity;

public class ConversionProgressListener implements StatisticsCallback {
    public final VideoConverterActivity.ConversionTask holder;

    public ConversionProgressListener(VideoConverterActivity.ConversionTask holder) {
        this.holder = holder;
    }

    @Override
    public void apply(final Statistics statistics) {
        // The label is set inside runOnUiThread because views may only be changed on the UI
        // thread.
        holder.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TextView textView = holder.activity.loadingTextView;
                StringBuilder builder = new StringBuilder();
                // Processed time in ms over the trimmed length in ms, as a truncated percentage.
                // The result is not capped at 100.
                builder.append(statistics.getTime() * 100 / holder.durationMs);
                builder.append("%");
                textView.setText(builder.toString());
            }
        });
    }
}
