/*
 * Prepared-listener for the slideshow player. Once preparation finishes, it refreshes the host's
 * preview and then starts it on the UI thread. Preparing progress is ignored, and errors are only
 * logged. host.activity must be a PhotoSlideShowCreatorActivity and must not be null; otherwise
 * onPrepared throws ClassCastException or NullPointerException.
 */
package app.export.ui;

import android.app.Activity;
import android.util.Log;

import com.evnotec.editor.ui.activity.photo.PhotoSlideShowCreatorActivity;

import java.util.Objects;

import com.hw.photomovie.PhotoMoviePlayer;

/**
 * Listener used with {@link PhotoSlideShowCreatorActivity}; when prepared it updates and starts the host's preview.
 */
public class SlideShowPlaybackListener implements PhotoMoviePlayer.OnPreparedListener {

    @Override
    public void onPreparing(PhotoMoviePlayer mp, float percent) {
    }

    @Override
    public void onError(PhotoMoviePlayer mp) {
        Log.i("onPrepare","onPrepare error");
    }

    @Override
    public void onPrepared(PhotoMoviePlayer mp, int what, int extra) {
        Activity activity = (PhotoSlideShowCreatorActivity) host.activity;
        Objects.requireNonNull(activity).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // update runs before start, so playback begins from the refreshed preview.
                host.preview.update();
                host.preview.start();
            }
        });
    }

    public final SlideShowHost host;

    public SlideShowPlaybackListener(SlideShowHost host) {
        this.host = host;
    }
}
