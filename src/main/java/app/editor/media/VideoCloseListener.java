/*
 * Deletes one split position from a video splitter when a segment's close button is clicked, then
 * refreshes its segments. The button's content description holds that position as text: "0" drops
 * the first entry, and the full duration drops the last.
 */
package app.editor.media;

import android.view.View;

import app.media.codec.MediaUtils;

import com.evnotec.editor.views.VideoSpliterView;

public class VideoCloseListener implements View.OnClickListener {
    public final View closeButton;
    public final VideoSpliterView videoSpliter;

    public VideoCloseListener(VideoSpliterView videoSpliterView, View btnClose) {
        this.videoSpliter = videoSpliterView;
        this.closeButton = btnClose;
    }

    @Override
    public void onClick(View view) {
        MediaUtils.logDebug(videoSpliter.tag, "on close button clicks:");
        if (closeButton.getContentDescription().equals("0")) {
            videoSpliter.splitPositions.remove(0);
        } else if (closeButton.getContentDescription().equals("" + videoSpliter.durationMs)) {
            videoSpliter.splitPositions.remove(videoSpliter.splitPositions.size() - 1);
        } else {
            // Any other value is looked up with indexOf and removed by index; a value that is not
            // present gives -1, and remove throws.
            videoSpliter.splitPositions.remove(videoSpliter.splitPositions.indexOf(Integer.valueOf(closeButton.getContentDescription().toString())));
        }
        videoSpliter.refreshSegments();
    }
}
