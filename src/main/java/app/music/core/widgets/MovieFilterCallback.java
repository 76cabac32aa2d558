package app.music.core.widgets;

import app.export.ui.MovieTypeCallback;

import com.evnotec.editor.views.PhotoSlideShowMovieFilterView;
import com.hw.photomovie.render.GLMovieRenderer;

/**
 * The filter list's callback: holds the renderer whose filter is swapped. The slideshow screen
 * uses one object as this, the transition callback and the player listeners' host.
 */
public class MovieFilterCallback extends MovieTypeCallback implements PhotoSlideShowMovieFilterView.FilterCallback {
    public GLMovieRenderer filterHolder;
}
