package app.editor.audio.listeners;

import android.widget.TextView;

import com.evnotec.editor.ui.activity.audio.AudioJoinerActivity;

import app.util.AdUtils;

public class JoinProgressListener implements e.c.a.l_2 {
    public final AudioJoinerActivity activity;

    public JoinProgressListener(AudioJoinerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(e.c.a.k_2 statistics) {
        // Posted to the UI thread because the TextView must be changed there. The text is built
        // from statistics.f and totalDuration with a "%" suffix.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TextView view=activity.loadingText;
                StringBuilder builder=new StringBuilder();
                AdUtils.setPercentText(statistics.f,activity.totalDuration,builder,"%",view);

            }
        });
    }
}
