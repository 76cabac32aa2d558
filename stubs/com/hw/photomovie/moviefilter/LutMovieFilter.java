/** Stand-in for PhotoMovie's LutMovieFilter (yellowcath; not served by any registry): names one of the lookup-table filters; its GL drawing is left out. */
package com.hw.photomovie.moviefilter;

public class LutMovieFilter implements IMovieFilter {
    public enum LutType {
        A, B, C, D, E
    }

    private final LutType mLutType;

    public LutMovieFilter(LutType lutType) {
        mLutType = lutType;
    }

    public LutType getLutType() {
        return mLutType;
    }
}
