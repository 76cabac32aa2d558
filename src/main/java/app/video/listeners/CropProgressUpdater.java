package app.video.listeners;

import app.util.AdUtils;
import com.evnotec.editor.ui.activity.video.VideoCropperActivity;

public class CropProgressUpdater implements e.c.a.l_2 {
    public final VideoCropperActivity activity;

    public CropProgressUpdater(VideoCropperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(final e.c.a.k_2 statistics) {
        // The label change is posted to the UI thread; progress is computed from statistics.f
        // against cropRatio.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdUtils.setPercentText(statistics.f, activity.cropRatio, new StringBuilder(), "%", activity.loadingText);
            }
        });
    }
}
