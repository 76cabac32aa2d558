/*
 * Turns tempo seek bar movement into an FFmpeg atempo filter stored in tempoFilter. It then has
 * the activity apply the new playback settings and shows the factor in tv_speed.
 */
package app.editor.audio.listeners;

import app.media.codec.MediaUtils;
import com.evnotec.editor.ui.activity.audio.AudioMusicSpeedChangerActivity;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

public class TempoSeekBarListener implements OnSeekChangeListener {
    public final AudioMusicSpeedChangerActivity activity;

    public TempoSeekBarListener(AudioMusicSpeedChangerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSeeking(SeekParams seekParams) {
        // Progress 75 gives f = 0.75 and the filter "atempo=0.75", which slows playback without
        // shifting pitch; 200 gives "atempo=2.0". tempoFilter is set before applyPlaybackParams so
        // that call sees the new value.
        float f = ((float) seekParams.progress) / 100f;
        activity.tempoFilter = "atempo=" + f;
        AudioMusicSpeedChangerActivity.applyPlaybackParams(activity);
        activity.tv_speed.setText(f + "");
        MediaUtils.logDebug(activity.logTag, "onProgressChanged:tempo: " + f);
        MediaUtils.logDebug(activity.logTag, "onProgressChanged:tempostring: " + activity.speedFilter);
    }

    @Override
    public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

    }
}
