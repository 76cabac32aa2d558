package app.media.model;

import java.util.ArrayList;

/**
 * Global list of {@link VideoSegment} instances.
 */
public class SegmentRegistry {

    /**
     * Static, so every caller reads and changes this same list.
     */
    public static ArrayList<VideoSegment> segments = new ArrayList<>();
}
