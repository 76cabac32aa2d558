/*
 * Removes one split point from an audio splitter when a segment's close button is clicked, then
 * rebuilds the splitter's segments. The button's content description holds the point as text: "0"
 * drops the entry at index 0, and the total duration drops the last entry.
 */
package app.editor.media;

import android.view.View;

import app.media.codec.MediaUtils;

import com.evnotec.editor.views.AudioSpliterView;

public class AudioCloseListener implements View.OnClickListener {
    public final AudioSpliterView audioSpliter;
    public final View closeButton;

    public AudioCloseListener(AudioSpliterView audioSpliter, View btnClose) {
        this.audioSpliter = audioSpliter;
        closeButton = btnClose;
    }

    @Override
    public void onClick(View view) {

        MediaUtils.logDebug(audioSpliter.logTag, "on close button clicks:");
        if (closeButton.getContentDescription().equals("0")) {
            audioSpliter.splitPoints.remove(0);
        } else if (closeButton.getContentDescription().equals("" + audioSpliter.totalDuration)) {
            audioSpliter.splitPoints.remove(audioSpliter.splitPoints.size() - 1);
        } else {
            // indexOf turns the parsed value into a list index, so this removes by position; a
            // value not in the list gives -1 and remove throws.
            audioSpliter.splitPoints.remove(audioSpliter.splitPoints.indexOf(Integer.valueOf(closeButton.getContentDescription().toString())));
        }
        audioSpliter.rebuildSegments();
    }
}
