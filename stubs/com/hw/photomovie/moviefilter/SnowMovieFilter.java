/** Stand-in for PhotoMovie's SnowMovieFilter (yellowcath; not served by any registry): names the snow filter; its GL drawing is left out. */
package com.hw.photomovie.moviefilter;

public class SnowMovieFilter implements IMovieFilter {
}
