/*
 * Scrub callbacks: start and end with a position, update with two.
 */
package editor.timeline.middle;

public interface TimelineMiddleListener {
    void onScrubStart(long scrubPositionMs);
    void onScrubEnd(long scrubPositionMs);
    void onScrubUpdate(long currentPosition, long bufferedPosition);
}
