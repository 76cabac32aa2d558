/*
 * Labels a millisecond span of the file at path. The constructor takes int bounds and widens them
 * to long fields.
 */
package app.model;

public class TimeRange {
    public long startMs;
    public long endMs;
    public String path;
    public String label;

    public TimeRange(String path, String label, int startMs, int endMs) {
        this.startMs = startMs;
        this.endMs = endMs;
        this.path = path;
        this.label = label;
    }
}
