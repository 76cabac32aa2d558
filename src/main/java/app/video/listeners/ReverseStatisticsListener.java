package app.video.listeners;

import android.widget.TextView;

import com.evnotec.editor.ui.activity.video.VideoReverseVideoActivity;

import app.util.AdUtils;

// Statistics listener for reverse video
public class ReverseStatisticsListener implements e.c.a.l_2 {
    public final VideoReverseVideoActivity activity;
    public final int total;

    public ReverseStatisticsListener(VideoReverseVideoActivity videoReverseVideoActivity, int i) {
        this.activity = videoReverseVideoActivity;
        this.total = i;
    }

    @Override
    public void a(final e.c.a.k_2 fFmpegStatistics) {
        // The update is posted through runOnUiThread, so loadingText is only changed on the UI
        // thread.
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TextView textView = activity.loadingText;
                StringBuilder stringBuilder = new StringBuilder();
                // The text is built from fFmpegStatistics.f and total with a "%" suffix.
                AdUtils.setPercentText(fFmpegStatistics.f, total, stringBuilder, "%", textView);
            }
        });
    }
}
