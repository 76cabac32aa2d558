package app.video.listeners;

import com.evnotec.editor.ui.activity.video.VideoSplitActivity;

// Statistics listener for split progress
public class SplitStatisticsListener implements e.c.a.l_2 {
    public final VideoSplitActivity activity;
    public final int total;

    public SplitStatisticsListener(VideoSplitActivity videoSplitActivity, int i) {
        this.activity = videoSplitActivity;
        this.total = i;
    }

    @Override
    public void a(e.c.a.k_2 fFmpegStatistics) {
        // Shows "progressIndex/total", e.g. "2/5", set on the UI thread.
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.progressText.setText(activity.progressIndex + "/" + total);
            }
        });
    }
}
