package app.editor.audio.listeners;

import com.arthenica.mobileffmpeg.StatisticsCallback;
import com.arthenica.mobileffmpeg.Statistics;
import android.widget.TextView;

import com.evnotec.editor.ui.activity.audio.AudioJoinerActivity;

import app.util.AdUtils;

public class JoinProgressListener implements StatisticsCallback {
    public final AudioJoinerActivity activity;

    public JoinProgressListener(AudioJoinerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void apply(Statistics statistics) {
        // Posted to the UI thread because the TextView must be changed there. The text is built
        // from statistics.getTime() and totalDuration with a "%" suffix.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TextView view=activity.loadingText;
                StringBuilder builder=new StringBuilder();
                AdUtils.setPercentText(statistics.getTime(),activity.totalDuration,builder,"%",view);

            }
        });
    }
}
