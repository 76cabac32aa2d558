package app.export.ui;

import android.app.Activity;

/**
 * What the slideshow's player listeners reach: the slideshow screen and its preview, which they
 * refresh (and start) once the movie is prepared.
 */
public class SlideShowHost {
    /** The preview the listeners drive. */
    public interface Preview {
        void update();

        void start();
    }

    public Activity activity;
    public Preview preview;
}
