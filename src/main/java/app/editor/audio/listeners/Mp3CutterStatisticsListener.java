package app.editor.audio.listeners;

import app.media.codec.MediaUtils;
import com.evnotec.editor.ui.activity.audio.AudioMp3CutterActivity;

public class Mp3CutterStatisticsListener implements e.c.a.l_2 {
    public final AudioMp3CutterActivity activity;

    public Mp3CutterStatisticsListener(AudioMp3CutterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(e.c.a.k_2 statistics) {
        // Views must be changed on the UI thread, so the update is posted there. Progress is
        // measured against the cut length, endPosition - startPosition.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.loadingTextView.setText(MediaUtils.getProgressPercent(statistics.f, (activity.endPosition - activity.startPosition)));
            }
        });
    }
}
