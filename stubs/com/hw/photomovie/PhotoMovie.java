/**
 * Stand-in for PhotoMovie's PhotoMovie (yellowcath, fork with photo and transition durations; not served by any
 * registry): the photos, each shown for the photo duration, with the next one coming in over the last transition
 * duration of the one before (all in ms), with the transition of the movie type.
 */
package com.hw.photomovie;

import com.hw.photomovie.model.PhotoSource;

public class PhotoMovie {
    private final PhotoSource mPhotoSource;
    private final PhotoMovieFactory.PhotoMovieType mMovieType;
    private final int mPhotoDuration;
    private final int mTransitionDuration;

    PhotoMovie(PhotoSource photoSource, PhotoMovieFactory.PhotoMovieType movieType, int photoDuration,
               int transitionDuration) {
        mPhotoSource = photoSource;
        mMovieType = movieType;
        mPhotoDuration = Math.max(1, photoDuration);
        mTransitionDuration = Math.max(0, Math.min(transitionDuration, mPhotoDuration / 2));
    }

    public PhotoSource getPhotoSource() {
        return mPhotoSource;
    }

    public PhotoMovieFactory.PhotoMovieType getMovieType() {
        return mMovieType;
    }

    public int getPhotoDuration() {
        return mPhotoDuration;
    }

    /** The overlap of two photos, at most half the photo duration. */
    public int getTransitionDuration() {
        return mTransitionDuration;
    }

    /** Time at which photo index starts coming in. */
    public int getPhotoStartTime(int index) {
        return index * (mPhotoDuration - mTransitionDuration);
    }

    /** Length of the whole movie in ms. */
    public int getDuration() {
        int n = mPhotoSource.size();
        return n == 0 ? 0 : n * mPhotoDuration - (n - 1) * mTransitionDuration;
    }
}
