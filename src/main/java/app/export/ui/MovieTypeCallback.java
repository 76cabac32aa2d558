package app.export.ui;

import com.evnotec.editor.views.PhotoSlideShowMovieTransferView;
import com.hw.photomovie.PhotoMovie;
import com.hw.photomovie.PhotoMovieFactory;
import com.hw.photomovie.PhotoMoviePlayer;

/**
 * The transition list's callback: holds the player and the movie it plays, so a new transition
 * type can rebuild the movie.
 */
public class MovieTypeCallback extends SlideShowHost implements PhotoSlideShowMovieTransferView.TransferCallback {
    public PhotoMovieFactory.PhotoMovieType movieType;
    public PhotoMoviePlayer moviePlayer;
    public PhotoMovie movie;
}
