/** Stand-in for PhotoMovie's PhotoMovieFactory (yellowcath, fork with durations; not served by any registry): makes a movie of a photo source. */
package com.hw.photomovie;

import com.hw.photomovie.model.PhotoSource;

public class PhotoMovieFactory {
    public static final int DEFAULT_PHOTO_DURATION = 3000;
    public static final int DEFAULT_TRANSITION_DURATION = 800;

    /** The movie's transition between photos. */
    public enum PhotoMovieType {
        THAW("dissolve"),
        SCALE("circleopen"),
        SCALE_TRANS("smoothleft"),
        WINDOW("rectcrop"),
        HORIZONTAL_TRANS("slideleft"),
        VERTICAL_TRANS("slideup"),
        GRADIENT("fade");

        /** The ffmpeg xfade transition that draws it. */
        public final String xfadeTransition;

        PhotoMovieType(String xfadeTransition) {
            this.xfadeTransition = xfadeTransition;
        }
    }

    private PhotoMovieFactory() {
    }

    public static PhotoMovie generatePhotoMovie(PhotoSource photoSource, PhotoMovieType type) {
        return generatePhotoMovie(photoSource, type, DEFAULT_PHOTO_DURATION, DEFAULT_TRANSITION_DURATION);
    }

    /** A movie showing each photo for photoDuration ms, with transitions of transitionDuration ms. */
    public static PhotoMovie generatePhotoMovie(PhotoSource photoSource, PhotoMovieType type, int photoDuration,
                                                int transitionDuration) {
        return new PhotoMovie(photoSource, type == null ? PhotoMovieType.GRADIENT : type, photoDuration,
                transitionDuration);
    }
}
