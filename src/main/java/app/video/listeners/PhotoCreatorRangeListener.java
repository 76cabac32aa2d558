/*
 * Drives the photo creator's trim range seek bar. Touch start stops playback. Each range change
 * stores trimStart, trimEnd and unusedIndex and seeks the player to the new start. Touch release
 * runs a FrameRetrieverRunnable on a fresh single-thread executor, given a Handler bound to the
 * main looper.
 */
package app.video.listeners;

import android.os.Handler;
import android.os.Looper;

import com.evnotec.editor.ui.activity.video.VideoToPhotoCreatorActivity;
import com.evnotec.editor.views.RangeSeekBar;

import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// Listener for video photo creator trim range seekbar
public class PhotoCreatorRangeListener implements RangeSeekBar.SeekBarChangeListener {
    public final VideoToPhotoCreatorActivity activity;

    public PhotoCreatorRangeListener(VideoToPhotoCreatorActivity videoToPhotoCreatorActivity) {
        this.activity = videoToPhotoCreatorActivity;
    }

    @Override
    public void onStartTrackingTouch() {
        this.activity.stopPlayback();
    }

    @Override
    public void onStopTrackingTouch() {
        Objects.requireNonNull(this.activity);
        ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor();
        newSingleThreadExecutor.execute(new FrameRetrieverRunnable(this.activity, new Handler(Looper.getMainLooper())));
        // shutdown lets the queued task run to completion and then ends the thread; each release
        // builds a new executor.
        newSingleThreadExecutor.shutdown();
    }

    @Override
    public void onRangeChanged(int i, int i2) {
        this.activity.trimStart = i;
        this.activity.trimEnd = i2;
        this.activity.unusedIndex = i;
        // Seeking on every change keeps the player's frame at the start of the selected range
        // while the user drags.
        this.activity.baseVideoPlayer.seekTo(i);
    }
}
