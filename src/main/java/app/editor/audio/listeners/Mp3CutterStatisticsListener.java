/*
 * Receives FFmpeg progress statistics during an MP3 cut and shows them as a percentage in the
 * activity's loading text.
 */
package app.editor.audio.listeners;

import com.arthenica.mobileffmpeg.StatisticsCallback;
import com.arthenica.mobileffmpeg.Statistics;
import app.media.codec.MediaUtils;
import com.evnotec.editor.ui.activity.audio.AudioMp3CutterActivity;

public class Mp3CutterStatisticsListener implements StatisticsCallback {
    public final AudioMp3CutterActivity activity;

    public Mp3CutterStatisticsListener(AudioMp3CutterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void apply(Statistics statistics) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Progress is the elapsed encode time measured against the cut length, endMillis
                // minus startMillis; for example, 5000 ms into a 20000 ms selection. The text
                // update is posted with runOnUiThread because it changes a view.
                activity.loadingTextView.setText(MediaUtils.getProgressPercent(statistics.getTime(), (activity.endMillis - activity.startMillis)));
            }
        });
    }
}
