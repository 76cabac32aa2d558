package app.editor.audio.listeners;

import app.media.codec.MediaUtils;
import com.evnotec.editor.ui.activity.audio.AudioMusicSpeedChangerActivity;
import com.warkiz.widget.IndicatorSeekBar;

/**
 * Rebuilds the activity's tempo filter each time the seek bar moves.
 */
public class TempoSeekBarListener implements e.y.a.f_2 {
    public final AudioMusicSpeedChangerActivity activity;

    public TempoSeekBarListener(AudioMusicSpeedChangerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void c(e.y.a.h_2 seekParams) {
        // Progress counts hundredths, so 150 becomes 1.5, giving "atempo=1.5" and the label "1.5".
        float f = ((float) seekParams.a) / 100f;
        activity.tempoFilter = "atempo=" + f;
        AudioMusicSpeedChangerActivity.applyPlaybackParams(activity);
        activity.tv_speed.setText(f + "");
        MediaUtils.logDebug(activity.logTag, "onProgressChanged:tempo: " + f);
        MediaUtils.logDebug(activity.logTag, "onProgressChanged:tempostring: " + activity.speedFilter);
    }

    @Override
    public void a(IndicatorSeekBar seekBar) {

    }

    @Override
    public void b(IndicatorSeekBar seekBar) {

    }
}
