package app.video.listeners;

import app.util.AdUtils;
import com.evnotec.editor.ui.activity.video.VideoAudioMixerActivity;

public class ProgressTextUpdater implements e.c.a.l_2 {
    public final VideoAudioMixerActivity activity;

    public ProgressTextUpdater(VideoAudioMixerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(final e.c.a.k_2 statistics) {
        // The label change is posted with runOnUiThread, since views may only be changed on the UI
        // thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Progress is measured against the trim length, the end of videoTrimRange minus
                // its start.
                AdUtils.setPercentText(statistics.f, activity.videoTrimRange[1] - activity.videoTrimRange[0], new StringBuilder(), "%", activity.loadingText);
            }
        });
    }
}
