/** Stand-in for PhotoMovie's GrayMovieFilter (yellowcath; not served by any registry): names the gray filter; its GL drawing is left out. */
package com.hw.photomovie.moviefilter;

public class GrayMovieFilter implements IMovieFilter {
}
