package app.video.listeners;

import android.view.View;
import android.widget.Toast;

import com.evnotec.editor.R;
import com.evnotec.editor.ui.activity.video.VideoJoinerActivity;

/**
 * Toggles selection of the first joined video; tapping it again while selected clears the
 * selection.
 */
public class JoinerFirstThumbClickListener implements View.OnClickListener {
    public final VideoJoinerActivity activity;

    public JoinerFirstThumbClickListener(VideoJoinerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clear selections before handling new click event
        activity.clearThumbSelections();

        // Check if the selected index is the same as the current selection (0 in this case)
        if (activity.selectedIndex == 0) {
            // -1 means no thumbnail is selected.
            activity.selectedIndex = -1; // Deselect the first thumbnail
            // If the second editor section is visible, switch back to the first one
            if (activity.ll_videoeditor[1].getVisibility() == View.VISIBLE) {
                // Clearing the selection also brings back editor panel 0 if panel 1 was showing.
                activity.ll_videoeditor[0].setVisibility(View.VISIBLE);
                activity.ll_videoeditor[1].setVisibility(View.GONE);
            }
        }
        // If the timeline is still loading, notify the user and prevent selection
        else if (activity.videoTimeLineView.loading) {
            // While loading, selectedIndex keeps its old value, but the highlights were already
            // cleared above.
            Toast.makeText(activity, "Loading! please wait.", Toast.LENGTH_SHORT).show();
        }
        // Select the first thumbnail and update UI accordingly
        else {
            activity.iv_ssb_selectedthumbs[0].setBackground(activity.getResources().getDrawable(R.drawable.selected_videobackground_stroke_corner_5)); // Highlight first thumbnail
            // Set before showSelectedVideo is called, so the activity already holds index 0 when
            // it runs.
            activity.selectedIndex = 0; // Update selected index
            VideoJoinerActivity.showSelectedVideo(activity);
            activity.videoTimeLineView.setCurrentPathPosition(0); // Set the first path in the timeline view
        }
    }
}
