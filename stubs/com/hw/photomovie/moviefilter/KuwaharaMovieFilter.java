/** Stand-in for PhotoMovie's KuwaharaMovieFilter (yellowcath; not served by any registry): names the kuwahara filter; its GL drawing is left out. */
package com.hw.photomovie.moviefilter;

public class KuwaharaMovieFilter implements IMovieFilter {
}
