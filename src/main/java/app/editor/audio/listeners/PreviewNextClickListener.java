/*
 * Moves the preview pager forward one page and keeps the page counter and the two arrow buttons in
 * step. iv_handle[0] is the back arrow and iv_handle[1] is the forward arrow.
 */
package app.editor.audio.listeners;

import android.view.View;

import com.evnotec.editor.R;
import com.evnotec.editor.ui.activity.audio.AudioPreviewActivity;

public class PreviewNextClickListener implements View.OnClickListener {
    public final AudioPreviewActivity activity;

    public PreviewNextClickListener(AudioPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The 1-based currentPage only advances while it is below totalCount. Playback in the
        // current fragment is paused before the page changes. For example, with totalCount 3, page
        // 1 at pager item 0 becomes page 2 at item 1.
        if (activity.currentPage < activity.totalCount) {
            activity.pausePlayingFragment();
            activity.vp_previews.setCurrentItem(activity.vp_previews.getCurrentItem() + 1);
            activity.currentPage++;
            activity.tv_pos[0].setText(String.valueOf(activity.currentPage));
        }
        // Button states follow the pager item, not the counter. Item 0 disables back and enables
        // forward, and the last item (totalCount - 1) does the reverse; any item in between
        // enables both. In the example above, moving from item 1 to item 2 disables forward.
        if (activity.vp_previews.getCurrentItem() == 0) {
            activity.iv_handle[0].setEnabled(false);
            activity.iv_handle[0].setBackground(activity.getResources().getDrawable(R.drawable.color_lightblack_corner_360_disable));
            activity.iv_handle[1].setBackground(activity.getResources().getDrawable(R.drawable.color_lightblack_corner_360_enable));
            activity.iv_handle[1].setEnabled(true);
        } else if (activity.vp_previews.getCurrentItem() == activity.totalCount - 1) {
            activity.iv_handle[0].setEnabled(true);
            activity.iv_handle[1].setBackground(activity.getResources().getDrawable(R.drawable.color_lightblack_corner_360_disable));
            activity.iv_handle[0].setBackground(activity.getResources().getDrawable(R.drawable.color_lightblack_corner_360_enable));
            activity.iv_handle[1].setEnabled(false);
        } else {
            activity.iv_handle[1].setBackground(activity.getResources().getDrawable(R.drawable.color_lightblack_corner_360_enable));
            activity.iv_handle[0].setBackground(activity.getResources().getDrawable(R.drawable.color_lightblack_corner_360_enable));
            activity.iv_handle[0].setEnabled(true);
            activity.iv_handle[1].setEnabled(true);
        }
    }
}
