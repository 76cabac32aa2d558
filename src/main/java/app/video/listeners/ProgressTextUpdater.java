/*
 * Shows mixing progress on the audio-mixer screen as FFmpeg reports statistics, posting each label
 * change to the UI thread.
 */
package app.video.listeners;

import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;

import app.util.AdUtils;
import com.evnotec.editor.ui.activity.video.VideoAudioMixerActivity;

public class ProgressTextUpdater implements StatisticsCallback {
    public final VideoAudioMixerActivity activity;

    public ProgressTextUpdater(VideoAudioMixerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void apply(final Statistics statistics) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The total is the trimmed length, end minus start of videoTrimRange: a range of
                // 2000 to 12000 gives 10000, and the elapsed statistics time is measured against
                // it.
                AdUtils.setPercentText(statistics.getTime(), activity.videoTrimRange[1] - activity.videoTrimRange[0], new StringBuilder(), "%", activity.loadingText);
            }
        });
    }
}
