/** Stand-in for PhotoMovie's CameoMovieFilter (yellowcath; not served by any registry): names the cameo filter; its GL drawing is left out. */
package com.hw.photomovie.moviefilter;

public class CameoMovieFilter implements IMovieFilter {
}
