/*
 * Reports FFmpeg progress for the reverse-video job. Each statistics update is posted to the UI
 * thread, where loadingText is set from the statistics time and the total given at construction,
 * followed by a percent sign.
 */
package app.video.listeners;

import android.widget.TextView;

import com.evnotec.editor.ui.activity.video.VideoReverseVideoActivity;

import app.util.AdUtils;
import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;

// Statistics listener for reverse video
public class ReverseStatisticsListener implements StatisticsCallback {
    public final VideoReverseVideoActivity activity;
    /**
     * The value the reported time is measured against; it stays fixed for the life of the
     * listener.
     */
    public final int total;

    public ReverseStatisticsListener(VideoReverseVideoActivity videoReverseVideoActivity, int i) {
        this.activity = videoReverseVideoActivity;
        this.total = i;
    }

    @Override
    public void apply(final Statistics fFmpegStatistics) {
        // The TextView update is posted through runOnUiThread instead of being made inside the
        // statistics callback itself.
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TextView textView = activity.loadingText;
                StringBuilder stringBuilder = new StringBuilder();
                // The text is built from fFmpegStatistics.getTime() and total with a "%" suffix.
                AdUtils.setPercentText(fFmpegStatistics.getTime(), total, stringBuilder, "%", textView);
            }
        });
    }
}
