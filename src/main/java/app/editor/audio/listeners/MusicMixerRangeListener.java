/*
 * Records a new trim range for the mixer's first track. Start and end go into music1, height holds
 * the range length, the change is logged, the time labels are refreshed from the activity and
 * playback stops.
 */
package app.editor.audio.listeners;

import app.model.ClipRange;
import app.media.codec.MediaUtils;
import com.evnotec.editor.ui.activity.audio.AudioMusicMixerActivity;
import com.evnotec.editor.views.VideoSliceSeekBar;
import app.util.AdUtils;

public class MusicMixerRangeListener implements VideoSliceSeekBar.RangeChangeListener {
    public final AudioMusicMixerActivity activity;

    @Override
    public void onRangeChanged(int start, int end) {
        ClipRange clipRange = this.activity.music1;
        clipRange.startFrame = start;
        clipRange.endFrame = end;
        // Length of the range; start 2000 and end 9500 give 7500.
        int i = end - start;
        clipRange.height = i;
        MediaUtils.logDebug(this.activity.logTag, AdUtils.newStringBuilder("vid:").append(this.activity.music1).toString());
        // Called after music1 is updated, so the labels show the new range.
        AudioMusicMixerActivity.updateTimeLabels(this.activity);
        // Playback stops after each range change.
        this.activity.stopPlayback();
    }

    public MusicMixerRangeListener(AudioMusicMixerActivity activity) {
        this.activity = activity;
    }
}
