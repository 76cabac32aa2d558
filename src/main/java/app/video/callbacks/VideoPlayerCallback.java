package app.video.callbacks;

import android.net.Uri;

/**
 * Callback interface for events from a video player.
 */
public interface VideoPlayerCallback {

    void onVideoLoaded(Uri uri, long duration, long start, long end);

    /**
     * These are ints, while onVideoLoaded reports its times as longs.
     */
    void onPositionChanged(int position, int total);

    void onPrepared();

    void onCompletion();
}
