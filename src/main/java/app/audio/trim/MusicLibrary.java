/*
 * Holds audio tracks twice, in listing order in a list and keyed by file path in a map, and
 * TrimFragment fills both together. A Track carries display strings and a duration label, and
 * toString returns its title.
 */
package app.audio.trim;

import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MusicLibrary {
    public Map<String, Track> tracksByPath = new HashMap<String, Track>();
    public List<Track> tracks = new ArrayList<Track>();

    public class Track {
        public String title;
        public String artist;
        public String source;
        public String path;
        public String durationLabel = "";

        /**
         * Stores only the four strings; the Uri argument is not kept, and durationLabel keeps its
         * empty default until a caller sets it.
         */
        public Track( String path, String title, String artist, String source, Uri uri ) {
            this.path = path;
            this.title = title;
            this.artist = artist;
            this.source = source;
        }

        public String toString() {
            return title;
        }
    }
}
