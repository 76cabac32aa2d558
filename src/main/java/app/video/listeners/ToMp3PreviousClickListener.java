package app.video.listeners;

import android.view.View;

import com.evnotec.editor.R;
import com.evnotec.editor.ui.activity.video.VideoToMp3Activity;

/**
 * Moves the pager one video back and refreshes the counter text and the Previous/Next buttons.
 */
public class ToMp3PreviousClickListener implements View.OnClickListener {
    public final VideoToMp3Activity activity;

    public ToMp3PreviousClickListener(VideoToMp3Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Below position 1 nothing moves, but the button states below are still refreshed.
        if (activity.currentPosition >= 1) {
            // Saving before the page changes keeps the trim of the video being left.
            activity.saveCurrentTrim();
            activity.vp_videoeditor.setCurrentItem(activity.vp_videoeditor.getCurrentItem() - 1); // Switch to the previous video
            // At position 1 the counter stays at 1; otherwise it drops by one, e.g. 3 becomes 2.
            if (activity.currentPosition == 1) {
                activity.tv_current.setText(String.valueOf(activity.currentPosition)); // Update current position display
            } else {
                int i = activity.currentPosition - 1; // Decrement current position
                activity.currentPosition = i;
                activity.tv_current.setText(String.valueOf(i)); // Update display
            }
        }

        // Button states follow the pager item, not currentPosition.
        if (activity.vp_videoeditor.getCurrentItem() == 0) {
            activity.iv_previous.setEnabled(false); // Disable the 'Previous' button if at the first video
            activity.iv_next.setEnabled(true); // Enable the 'Next' button
            activity.iv_next.setBackground(activity.getResources().getDrawable(R.drawable.color_lightblack_corner_360_enable)); // Enable button style
            activity.iv_previous.setBackground(activity.getResources().getDrawable(R.drawable.color_lightblack_corner_360_disable)); // Disable button style
        } else {
            int secondpos = activity.vp_videoeditor.getCurrentItem();
            // The last item is videoCount - 1, e.g. with 5 videos item 4 disables Next.
            if (secondpos == activity.videoCount - 1) {
                activity.iv_previous.setEnabled(true); // Enable the 'Previous' button
                activity.iv_next.setEnabled(false); // Disable the 'Next' button if at last video
                activity.iv_next.setBackground(activity.getResources().getDrawable(R.drawable.color_lightblack_corner_360_disable)); // Disable button style
            } else {
                activity.iv_previous.setEnabled(true); // Enable both buttons
                activity.iv_next.setEnabled(true);
                activity.iv_next.setBackground(activity.getResources().getDrawable(R.drawable.color_lightblack_corner_360_enable)); // Enable button style
            }
            // Previous gets the enabled style in both branches that are not the first item.
            activity.iv_previous.setBackground(activity.getResources().getDrawable(R.drawable.color_lightblack_corner_360_enable)); // Enable 'Previous' button style
        }
    }
}
