/*
 * Applies a new trim range to the mixer's second track, music2. It stores start, end and their
 * difference as height, refreshes the shared time labels and stops playback.
 */
package app.editor.audio.listeners;

import app.model.ClipRange;
import com.evnotec.editor.ui.activity.audio.AudioMusicMixerActivity;
import com.evnotec.editor.views.VideoSliceSeekBar;

public class MusicMixerTrimListener implements VideoSliceSeekBar.RangeChangeListener {
    public final AudioMusicMixerActivity activity;

    @Override
    public void onRangeChanged(int start, int end) {
        ClipRange clipRange = this.activity.music2;
        clipRange.startFrame = start;
        clipRange.endFrame = end;
        // Example: start 1000 and end 4000 give height 3000.
        clipRange.height = end - start;
        AudioMusicMixerActivity.updateTimeLabels(this.activity);
        this.activity.stopPlayback();
    }

    public MusicMixerTrimListener(AudioMusicMixerActivity activity) {
        this.activity = activity;
    }
}
