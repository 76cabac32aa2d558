/*
 * Holds playback paused while the timeline is dragged. onScrubStart saves the playing state and
 * pauses, and onScrubEnd seeks the current window to the released position and resumes only if it
 * had been playing. The second player argument is ignored, and timeText needs assigning before any
 * onScrubUpdate.
 */
package editor.timeline.export;

import android.widget.TextView;

import com.google.android.exoplayer2.SimpleExoPlayer;

import java.util.concurrent.TimeUnit;

public class TimelineExportController implements TimelineExportListener {
    public TextView timeText;
    public SimpleExoPlayer player;

    public boolean wasPlaying;

    public TimelineExportController(SimpleExoPlayer mainPlayer, SimpleExoPlayer copiedPlayer) {
        this.player = mainPlayer;
    }

    @Override
    public void onScrubEnd(long scrubPositionMs) {
        player.seekTo(player.getCurrentWindowIndex(), scrubPositionMs);
        if (wasPlaying) {
            player.setPlayWhenReady(true);
        }
    }

    @Override
    public void onScrubUpdate(long currentPosition, long bufferedPosition) {
        // Formats the gap bufferedPosition - currentPosition as mm:ss, with seconds taken modulo a
        // minute: 65000 ms gives 1 and 65 - 60 = 5, so 01:05.
        timeText.setText(String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(bufferedPosition - currentPosition), TimeUnit.MILLISECONDS.toSeconds(bufferedPosition - currentPosition) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(bufferedPosition - currentPosition))));

    }

    @Override
    public void onScrubStart(long scrubPositionMs) {
        // The state saved here decides in onScrubEnd whether setPlayWhenReady(true) is called.
        wasPlaying = player.isPlaying();
        player.setPlayWhenReady(false);
    }
}
