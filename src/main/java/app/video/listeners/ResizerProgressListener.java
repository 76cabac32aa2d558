/*
 * Copies a range picked in the player into the resizer's trimRange array, start at index 0 and end
 * at index 1; the uri, the third long and every other player event are ignored.
 */
package app.video.listeners;

import android.net.Uri;

import app.video.callbacks.VideoPlayerCallback;
import com.evnotec.editor.ui.activity.video.VideoResizerActivity;

public class ResizerProgressListener implements VideoPlayerCallback {
    public final VideoResizerActivity resizerActivity;

    public ResizerProgressListener(VideoResizerActivity mainActivity) {
        resizerActivity = mainActivity;
    }

    @Override
    public void onSizeChanged(int width, int height) {

    }

    @Override
    public void onPlay() {

    }

    @Override
    public void onPause2() {

    }

    @Override
    public void onRangeSelected(Uri uri, long l, long l1, long l2) {

        // The long-to-int cast keeps only the low 32 bits, so values above Integer.MAX_VALUE would
        // wrap.
        resizerActivity.trimRange[0] = (int) l;
        resizerActivity.trimRange[1] = (int) l1;
    }
}
