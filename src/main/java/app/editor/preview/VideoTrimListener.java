/*
 * Receives the trim range chosen for a video and starts the fragment's MP3 conversion with it; the
 * size, play and pause callbacks do nothing.
 */
package app.editor.preview;

import android.net.Uri;

import com.evnotec.editor.ui.fragments.VideoToMp3Fragment;

import app.media.codec.MediaUtils;
import app.video.callbacks.VideoPlayerCallback;

public class VideoTrimListener implements VideoPlayerCallback {
    public final VideoToMp3Fragment fragment;

    public VideoTrimListener(VideoToMp3Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRangeSelected(Uri selectedVideoUri, long trimStartMs, long trimEndMs, long durationMs) {
        MediaUtils.logDebug(fragment.tag, "trim:start:" +trimStartMs);
        MediaUtils.logDebug(fragment.tag, "trim:end:" +trimEndMs);

        // The int casts hold millisecond values only up to Integer.MAX_VALUE, about 24.8 days.
        // Both bounds are stored before startConversion, so the fragment already holds the new
        // range when conversion starts.
        fragment.startMs = (int) trimStartMs;
        fragment.endMs = (int) trimEndMs;
        fragment.startConversion();
    }

    @Override
    public void onSizeChanged(int i, int i1) {

    }

    @Override
    public void onPlay() {

    }

    @Override
    public void onPause2() {
    }
}
