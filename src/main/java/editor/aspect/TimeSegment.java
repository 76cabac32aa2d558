/*
 * Mutable holder with public fields for an index and its start and end times.
 */
package editor.aspect;

public class TimeSegment {
    public int index;
    public long startMs;
    public long endMs;

    public TimeSegment(int index, long startMs, long endMs) {
        this.index = index;
        this.startMs = startMs;
        this.endMs = endMs;
    }
}
