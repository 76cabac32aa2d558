/** Stand-in for PhotoMovie's IMovieFilter (yellowcath; not served by any registry): a colour filter over the movie (its GL drawing left out). */
package com.hw.photomovie.moviefilter;

public interface IMovieFilter {
}
