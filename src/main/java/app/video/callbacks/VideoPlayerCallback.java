package app.video.callbacks;

import android.net.Uri;

/**
 * Callback interface for events from a video player.
 */
public interface VideoPlayerCallback {

    void onRangeSelected(Uri uri, long start, long end, long duration);

    void onSizeChanged(int width, int height);

    void onPlay();

    void onPause2();

    default void onVideoPrepared() {
    }

    default void onError(int what, int extra) {
    }
}
