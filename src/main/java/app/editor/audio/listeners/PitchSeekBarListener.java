/*
 * Turns pitch seek bar movement into an FFmpeg filter string stored in speedFilter. It also shows
 * the factor in tv_pitch and asks the activity to apply the new playback settings.
 */
package app.editor.audio.listeners;

import app.media.codec.MediaUtils;
import com.evnotec.editor.ui.activity.audio.AudioMusicSpeedChangerActivity;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

public class PitchSeekBarListener implements OnSeekChangeListener {

    public final AudioMusicSpeedChangerActivity activity;

    public PitchSeekBarListener(AudioMusicSpeedChangerActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

    }

    @Override
    public void onSeeking(SeekParams seekParams) {
        // Progress 150 gives f = 1.5 and the filter "asetrate=44100*1.5,atempo=1/1.5". Changing
        // the sample rate shifts pitch and speed together, and atempo by the inverse brings the
        // speed back, so mostly the pitch changes.
        float f = ((float) seekParams.progress) / 100f;
        MediaUtils.logDebug(activity.logTag, "onProgressChanged: " + f);
        activity.speedFilter = "asetrate=44100*" + f + ",atempo=1/" + f;
        MediaUtils.logDebug(activity.logTag, "onProgressChanged:pitchstring: " + activity.speedFilter);
        activity.tv_pitch.setText(f + "");
        // applyPlaybackParams is called after speedFilter is set, so it sees the new value.
        AudioMusicSpeedChangerActivity.applyPlaybackParams(activity);
    }
}
