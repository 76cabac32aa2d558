package app.video.listeners;

import android.view.View;

import com.evnotec.editor.ui.activity.video.VideoSplitActivity;

/**
 * Toggles split-screen playback on click by calling PlayPause with the currently focused view, not
 * the clicked one.
 */
public class VideoSplitPlayClickListener implements View.OnClickListener {

    public final VideoSplitActivity activity;

    public VideoSplitPlayClickListener(VideoSplitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.PlayPause(activity.getCurrentFocus());
    }
}
