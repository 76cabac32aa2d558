package app.media.model;

import android.view.View;

import java.util.ArrayList;

/**
 * Shared static lists of tracks and views.
 */
public class SharedLists {

    /**
     * Static, so contents are shared process-wide and stay until removed.
     */
    public static ArrayList<Track> items = new ArrayList<>();

    public static ArrayList<View> views = new ArrayList<>();
}
