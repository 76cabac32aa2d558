/*
 * Starts recording an effect once an effect button has been held past the delay in
 * FilterTouchListener. It makes sure playback is running, notes the start position, and opens the
 * activity's temporary effect range at that position. It always sets the shared dragging flag, so
 * the release handler knows the hold was long enough.
 */
package editor.filter.ui;

import editor.aspect.TimeSegment;

import com.evnotec.editor.editor.GlitchArtVideoPhoto_MainActivity;

public class LongPressRunnable implements Runnable {

    public final EffectAdapter editor;
    public final int position;

    public LongPressRunnable(EffectAdapter editor, int position) {
        this.editor = editor;
        this.position = position;
    }

    public void run() {
        GlitchArtVideoPhoto_MainActivity activity = (GlitchArtVideoPhoto_MainActivity) (editor.effectCallback);
        // When effects are disabled, nothing is recorded, but dragging is still set below, so the
        // release still calls finishEffectRange.
        if (!GlitchArtVideoPhoto_MainActivity.isEffectDisabled) {
            if (activity.videoPlayer.isPlaying()) {
                // Playback was already running, so this press did not start it and
                // pauseOnEffectEnd is false.
                activity.pauseOnEffectEnd = false;
            } else {
                // Restart from the clip start when playback ended or passed the clip end
                if (activity.videoPlayer.getPlaybackState() == 4 || activity.videoPlayer.getCurrentPosition() > activity.mediaItems.get(0).endTime) {
                    activity.videoPlayer.seekTo(activity.mediaItems.get(0).startTime);
                }
                activity.startPlayback();
                // Records that this press started playback.
                activity.pauseOnEffectEnd = true;
            }
            // Read after any seek and start, so a restarted clip records from its start time.
            long currentPosition = activity.videoPlayer.getCurrentPosition();
            activity.effectStartTime = currentPosition;
            activity.currentEffectType = position;
            activity.isEffectRecording = true;
            // The activity's temporary range is changed in place rather than replaced. It starts
            // with equal start and end, a zero-length range at the current position.
            TimeSegment segment = activity.tempEffectRange;
            segment.index = position;
            segment.startMs = currentPosition;
            segment.endMs = currentPosition;
        }
        EffectAdapter.dragging = true;
    }
}
