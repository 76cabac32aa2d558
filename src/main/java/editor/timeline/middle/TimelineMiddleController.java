package editor.timeline.middle;

import android.widget.TextView;

import e.m.b.a.t1;

import java.util.concurrent.TimeUnit;

public class TimelineMiddleController implements TimelineMiddleListener {
    /**
     * timeText is not set in the constructor; assign it before onScrubUpdate runs.
     */
    public TextView timeText;
    public t1 player;

    public boolean wasPlaying;

    public TimelineMiddleController(t1 mainPlayer, t1 copiedPlayer) {
        this.player = mainPlayer;

    }

    @Override
    public void onScrubEnd(long scrubPositionMs) {
        player.l(player.G(), scrubPositionMs);
        if (wasPlaying) {
            player.g(true);
        }
    }

    @Override
    public void onScrubUpdate(long currentPosition, long bufferedPosition) {
        // Shows bufferedPosition minus currentPosition as mm:ss, seconds being the remainder after
        // whole minutes: 125000 ms gives 02:05.
        timeText.setText(String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(bufferedPosition - currentPosition), TimeUnit.MILLISECONDS.toSeconds(bufferedPosition - currentPosition) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(bufferedPosition - currentPosition))));

    }

    @Override
    public void onScrubStart(long scrubPositionMs) {
        // The state saved here decides in onScrubEnd whether g(true) is called.
        wasPlaying = player.isPlaying();
        player.g(false);
    }
}
