/** Stand-in for PhotoMovie's MovieRenderer (yellowcath; not served by any registry): shows the movie's frames and holds its filter. */
package com.hw.photomovie.render;

import android.graphics.Bitmap;

import com.hw.photomovie.PhotoMovie;
import com.hw.photomovie.moviefilter.IMovieFilter;

public abstract class MovieRenderer {
    protected final Object mLock = new Object();
    protected IMovieFilter mMovieFilter;
    protected PhotoMovie mPhotoMovie;

    public void setMovieFilter(IMovieFilter movieFilter) {
        synchronized (mLock) {
            mMovieFilter = movieFilter;
        }
    }

    public IMovieFilter getMovieFilter() {
        synchronized (mLock) {
            return mMovieFilter;
        }
    }

    public void setPhotoMovie(PhotoMovie photoMovie) {
        mPhotoMovie = photoMovie;
    }

    public PhotoMovie getPhotoMovie() {
        return mPhotoMovie;
    }

    /** Shows frame (the current photo). */
    public abstract void drawFrame(Bitmap frame);
}
