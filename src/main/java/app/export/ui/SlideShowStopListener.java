/*
 * Prepared-listener for the slideshow player that, once preparation finishes, only refreshes the
 * host's preview on the UI thread and does not start it. Preparing progress is ignored, and errors
 * are only logged. host.activity must be a non-null PhotoSlideShowCreatorActivity, or onPrepared
 * throws.
 */
package app.export.ui;

import android.app.Activity;
import android.util.Log;

import com.evnotec.editor.ui.activity.photo.PhotoSlideShowCreatorActivity;

import java.util.Objects;

import com.hw.photomovie.PhotoMoviePlayer;

/**
 * When prepared, updates the host's preview on the UI thread.
 */
public class SlideShowStopListener implements PhotoMoviePlayer.OnPreparedListener {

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
                host.preview.update();
            }
        });
    }

    public final SlideShowHost host;

    public SlideShowStopListener(SlideShowHost host) {
        this.host = host;
    }
}
