package app.media.model;

import android.graphics.Rect;
import android.media.MediaPlayer;

public class VideoSegment {

    /** Display name or label of the segment */
    public String name;

    /**
     * -1 rather than 0 keeps 0 a valid assigned value; endTime and index follow the same rule.
     */
    public float startTime = -1.0f;

    public float endTime = -1.0f;

    public int index = -1;

    public int volume = 100;

    /**
     * Starts as an empty Rect, so it is non-null unless reassigned.
     */
    public Rect bounds = new Rect();

    /** MediaPlayer instance assigned to this segment */
    public MediaPlayer player;

    /**
     * Returns the segment's display name.
     */
    public String getName() {
        return name;
    }

    /**
     * Returns the segment's start time.
     */
    public float getStartTime() {
        return startTime;
    }

    /**
     * Returns the volume of this segment.
     */
    public int getVolume() {
        return volume;
    }
}
