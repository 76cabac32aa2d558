/*
 * Scrub callbacks: start and end positions, plus an update pair.
 */
package editor.timeline.end;

public interface TimelineEndListener {
    void onScrubStart(long scrubPositionMs);
    void onScrubEnd(long scrubPositionMs);
    void onScrubUpdate(long currentPosition, long bufferedPosition);
}
