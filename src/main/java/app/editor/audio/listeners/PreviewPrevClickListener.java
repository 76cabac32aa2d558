/*
 * Moves the preview pager back one page, updates the 1-based page counter shown in tv_pos[0], and
 * sets the enabled state and background of the back (iv_handle[0]) and forward (iv_handle[1])
 * arrows.
 */
package app.editor.audio.listeners;

import android.view.View;

import com.evnotec.editor.R;
import com.evnotec.editor.ui.activity.audio.AudioPreviewActivity;

public class PreviewPrevClickListener implements View.OnClickListener {
    public final AudioPreviewActivity activity;

    public PreviewPrevClickListener(AudioPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Playback is paused and the pager moves back whenever currentPage is at least 1. The
        // counter itself never drops below 1.
        if (activity.currentPage >= 1) {
            activity.pausePlayingFragment();
            activity.vp_previews.setCurrentItem(activity.vp_previews.getCurrentItem() - 1);
            String valueOf;
            // At page 1 the counter is shown again without being decremented. Otherwise it is
            // decremented before display; for example, page 3 at item 2 becomes page 2 at item 1.
            if (activity.currentPage == 1) {
                valueOf = String.valueOf(activity.currentPage);
                activity.tv_pos[0].setText(valueOf);
            } else {
                valueOf = String.valueOf(--activity.currentPage);
                activity.tv_pos[0].setText(valueOf);
            }
        }
        // Button states depend on the pager item. Item 0 disables back and enables forward, item
        // totalCount - 1 disables forward and enables back, and any other item enables both. So
        // page 2 going back to item 0 disables back.
        if (activity.vp_previews.getCurrentItem() == 0) {
            activity.iv_handle[0].setEnabled(false);
            activity.iv_handle[1].setEnabled(true);
            activity.iv_handle[1].setBackground(activity.getResources().getDrawable(R.drawable.color_lightblack_corner_360_enable));
            activity.iv_handle[0].setBackground(activity.getResources().getDrawable(R.drawable.color_lightblack_corner_360_disable));
        } else if (activity.vp_previews.getCurrentItem() == activity.totalCount - 1) {
            activity.iv_handle[0].setEnabled(true);
            activity.iv_handle[1].setEnabled(false);
            activity.iv_handle[1].setBackground(activity.getResources().getDrawable(R.drawable.color_lightblack_corner_360_disable));
            activity.iv_handle[0].setBackground(activity.getResources().getDrawable(R.drawable.color_lightblack_corner_360_enable));
        } else {
            activity.iv_handle[0].setEnabled(true);
            activity.iv_handle[1].setEnabled(true);
            activity.iv_handle[1].setBackground(activity.getResources().getDrawable(R.drawable.color_lightblack_corner_360_enable));
            activity.iv_handle[0].setBackground(activity.getResources().getDrawable(R.drawable.color_lightblack_corner_360_enable));
        }
    }
}
