/** Stand-in for PhotoMovie's GLMovieRenderer (yellowcath; not served by any registry): the renderer whose filter can be swapped while it plays. */
package com.hw.photomovie.render;

public abstract class GLMovieRenderer extends MovieRenderer {
}
