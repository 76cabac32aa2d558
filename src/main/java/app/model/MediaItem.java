/*
 * Serializable record of a media entry's metadata (title, path, artist, album, genre and duration)
 * plus selection and lock flags.
 */
package app.model;

import java.io.Serializable;

public class MediaItem implements Serializable {
    public String title;
    public String path;
    public String artist;
    public String album;
    public String genre;
    public long durationMs;
    public boolean isSelected=false;
    public boolean isLocked=false;

    /**
     * The first and sixth string arguments are not stored. durationMs is a boxed Long unboxed on
     * the next line, so passing null throws NullPointerException.
     */
    public MediaItem(String ignoredKey, String title, String path, String artist, String album, String ignoredValue, String genre, Long durationMs) {
        long duration = durationMs;
        this.title = title;
        this.path = path;
        this.artist = artist;
        this.album = album;
        this.genre = genre;
        this.durationMs = duration;
    }

    /**
     * Leaves every field at its default: null strings, zero duration and both flags false.
     */
    public MediaItem() {
    }
}
