/*
 * Resets the reverse-video screen's music choice on click. It sets hasMusic to false and restores
 * the first ll_music view while hiding the second. It also drops the activity's musicPlayer
 * reference.
 */
package app.video.listeners;

import android.view.View;

import com.evnotec.editor.ui.activity.video.VideoReverseVideoActivity;

public class VideoReverseResetClickListener implements View.OnClickListener {

    public final VideoReverseVideoActivity activity;

    public VideoReverseResetClickListener(VideoReverseVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.hasMusic = false;
        // Index 0 is shown and index 1 is hidden, so one of the pair is visible at a time.
        activity.ll_music[0].setVisibility(View.VISIBLE);
        activity.ll_music[1].setVisibility(View.GONE);
        if (activity.musicPlayer != null) {
            activity.musicPlayer = null;
        }
    }
}
