package app.editor.audio.listeners;

import com.evnotec.editor.ui.activity.audio.AudioSplitActivity;
import com.warkiz.widget.IndicatorSeekBar;

import app.util.AdUtils;

public class SplitSeekListener implements e.y.a.f_2 {
    public final AudioSplitActivity activity;

    public SplitSeekListener(AudioSplitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(IndicatorSeekBar seekBar) {
    }

    @Override
    public void b(IndicatorSeekBar seekBar) {
    }

    /**
     * Logs the new value with a "parts:" prefix under the activity's tag, then stores it as the
     * activity's part count.
     */
    @Override
    public void c(e.y.a.h_2 seekParams) {
        String tag = activity.tag;
        AdUtils.appendAndLog(AdUtils.newStringBuilder("parts:"), seekParams.a, tag);
        activity.partCount = seekParams.a;
    }
}
