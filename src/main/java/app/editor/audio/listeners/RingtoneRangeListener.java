/*
 * Receives new handle positions from the ringtone maker's slice bar, in milliseconds. It seeks the
 * player to the new start, stores both bounds in the activity and updates the start, end and
 * length labels.
 */
package app.editor.audio.listeners;

import com.evnotec.editor.ui.activity.audio.AudioRingtonMakerActivity;
import com.evnotec.editor.views.VideoSliceSeekBar;

public class RingtoneRangeListener implements VideoSliceSeekBar.RangeChangeListener {
    public final AudioRingtonMakerActivity activity;

    @Override
    public void onRangeChanged(int sMs, int eMs) {
        // Seeking to the new start makes the next playback begin at the left handle.
        this.activity.mediaPlayer.seekTo(sMs);
        this.activity.startMs = sMs;
        this.activity.endMs = eMs;
        this.activity.tv_leftpointer.setText(AudioRingtonMakerActivity.formatTime(sMs, false));
        this.activity.tv_rightpointer.setText(AudioRingtonMakerActivity.formatTime(eMs, false));
        // The length label uses the stored bounds; start 5000 and end 35000 give 30000 ms.
        this.activity.tv_cutterduration.setText(AudioRingtonMakerActivity.formatTime(this.activity.endMs - this.activity.startMs, false));
    }

    public RingtoneRangeListener(AudioRingtonMakerActivity activity) {
        this.activity = activity;
    }
}
