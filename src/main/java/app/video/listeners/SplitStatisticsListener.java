/*
 * On each FFmpeg statistics update for splitting, posts an update of progressText to
 * "progressIndex/total" on the UI thread. The statistics values themselves are not read.
 */
package app.video.listeners;

import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;

import com.evnotec.editor.ui.activity.video.VideoSplitActivity;

// Statistics listener for split progress
public class SplitStatisticsListener implements StatisticsCallback {
    public final VideoSplitActivity activity;
    public final int total;

    public SplitStatisticsListener(VideoSplitActivity videoSplitActivity, int i) {
        this.activity = videoSplitActivity;
        this.total = i;
    }

    @Override
    public void apply(Statistics fFmpegStatistics) {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // progressIndex is read when the Runnable runs, not when the statistics arrive;
                // example: 3 with total 5 shows "3/5".
                activity.progressText.setText(activity.progressIndex + "/" + total);
            }
        });
    }
}
