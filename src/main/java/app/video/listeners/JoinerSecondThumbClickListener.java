package app.video.listeners;

import android.view.View;
import android.widget.Toast;

import com.evnotec.editor.R;
import com.evnotec.editor.ui.activity.video.VideoJoinerActivity;

/**
 * Toggles selection of the second joined video; tapping it again while selected clears the
 * selection.
 */
public class JoinerSecondThumbClickListener implements View.OnClickListener {
    public final VideoJoinerActivity activity;

    public JoinerSecondThumbClickListener(VideoJoinerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.clearThumbSelections(); // Clear any previous selections

        // Check if the selected index is already at the second position (index 1)
        if (activity.selectedIndex == 1) {
            // -1 means no thumbnail is selected.
            activity.selectedIndex = -1; // Reset selection
            // If the second editor section is visible, hide it and show the first one
            if (activity.ll_videoeditor[1].getVisibility() == View.VISIBLE) {
                // Clearing the selection also brings back editor panel 0 if panel 1 was showing.
                activity.ll_videoeditor[0].setVisibility(View.VISIBLE);
                activity.ll_videoeditor[1].setVisibility(View.GONE);
            }
        } else {
            // If the video timeline is still loading, show a message to the user
            if (activity.videoTimeLineView.loading) {
                // While loading, selectedIndex keeps its old value, but the highlights were
                // already cleared above.
                Toast.makeText(activity, "Loading! please wait.", Toast.LENGTH_SHORT).show();
            } else {
                // Set the background of the second thumbnail to indicate selection
                activity.iv_ssb_selectedthumbs[1].setBackground(activity.getResources().getDrawable(R.drawable.selected_videobackground_stroke_corner_5));
                // Set before showSelectedVideo is called, so the activity already holds index 1
                // when it runs.
                activity.selectedIndex = 1; // Set the selected index to 1 (second video)
                VideoJoinerActivity.showSelectedVideo(activity);
                // Set the selected path position in the timeline view
                activity.videoTimeLineView.setCurrentPathPosition(1);
            }
        }
    }
}
