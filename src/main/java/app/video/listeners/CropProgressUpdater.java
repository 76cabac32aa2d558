/*
 * Turns FFmpeg statistics into a percentage label on the cropper screen while a crop runs, so the
 * user sees progress as each statistics report arrives.
 */
package app.video.listeners;

import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;

import app.util.AdUtils;
import com.evnotec.editor.ui.activity.video.VideoCropperActivity;

public class CropProgressUpdater implements StatisticsCallback {
    public final VideoCropperActivity activity;

    public CropProgressUpdater(VideoCropperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void apply(final Statistics statistics) {
        // The label change is posted to the UI thread; progress is computed from statistics.getTime()
        // against cropRatio.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The statistics parameter is final so this posted Runnable can still read it
                // after apply has returned.
                AdUtils.setPercentText(statistics.getTime(), activity.cropRatio, new StringBuilder(), "%", activity.loadingText);
            }
        });
    }
}
