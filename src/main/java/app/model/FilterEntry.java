/*
 * Associates an integer id and a display title with a PhotoMovieFactory.PhotoMovieType. The
 * constructor sets all three, and they stay publicly writable.
 */
package app.model;

import com.hw.photomovie.PhotoMovieFactory;

public class FilterEntry {
    public int id;
    public String title;
    public PhotoMovieFactory.PhotoMovieType movieType;

    public FilterEntry(int id, String title, PhotoMovieFactory.PhotoMovieType movieType) {
        this.id = id;
        this.title = title;
        this.movieType = movieType;
    }
}
