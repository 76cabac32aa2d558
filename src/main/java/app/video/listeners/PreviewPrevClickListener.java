/*
 * Moves the preview screen's pager back one page. When currentPage is at least 1, it pauses the
 * fragment on the current page, found by the tag "f" plus the pager index. It then steps
 * vp_previews back and updates currentPage and the tv_pos[0] label. Last, it sets the enabled
 * state and background of the two handles from the new pager position: first page, last page
 * (totalCount - 1) or a middle page.
 */
package app.video.listeners;

import android.view.View;

import com.evnotec.editor.R;
import com.evnotec.editor.ui.activity.video.VideoPreviewActivity;
import com.evnotec.editor.ui.fragments.VideoPreviewFragment;

// Listener for previous navigation
public class PreviewPrevClickListener implements View.OnClickListener {
    public final VideoPreviewActivity activity;

    public PreviewPrevClickListener(VideoPreviewActivity videoPreviewActivity) {
        this.activity = videoPreviewActivity;
    }

    @Override
    public void onClick(View view) {
        int i = this.activity.currentPage;
        if (i >= 1) {
            // Pauses the page being left. Any exception is ignored so the pager still moves back.
            try {
                ((VideoPreviewFragment) this.activity.getSupportFragmentManager().findFragmentByTag("f" + this.activity.vp_previews.getCurrentItem())).pausePlayback();
            } catch (Exception unused) {
            }
            this.activity.vp_previews.setCurrentItem(this.activity.vp_previews.getCurrentItem() - 1);
            // currentPage never drops below 1; example: from 3 it becomes 2 and shows "2", and at
            // 1 it stays and shows "1".
            if (this.activity.currentPage == 1) {
                this.activity.tv_pos[0].setText(String.valueOf(this.activity.currentPage));
            } else {
                VideoPreviewActivity videoPreviewActivity = this.activity;
                videoPreviewActivity.currentPage--;
                this.activity.tv_pos[0].setText(String.valueOf(this.activity.currentPage));
            }
        }
        // Handle states follow the pager index, not currentPage. Each branch returns, so only one
        // state is applied per click.
        if (this.activity.vp_previews.getCurrentItem() == 0) {
            this.activity.iv_handle[0].setEnabled(false);
            this.activity.iv_handle[1].setEnabled(true);
            this.activity.iv_handle[1].setBackground(this.activity.getResources().getDrawable(R.drawable.color_lightblack_corner_360_enable));
            this.activity.iv_handle[0].setBackground(this.activity.getResources().getDrawable(R.drawable.color_lightblack_corner_360_disable));
            return;
        }
        // With totalCount 1, index 0 already took the first branch, so that single page ends with
        // iv_handle[0] disabled and iv_handle[1] enabled.
        if (this.activity.vp_previews.getCurrentItem() == this.activity.totalCount - 1) {
            this.activity.iv_handle[0].setEnabled(true);
            this.activity.iv_handle[1].setEnabled(false);
            this.activity.iv_handle[1].setBackground(this.activity.getResources().getDrawable(R.drawable.color_lightblack_corner_360_disable));
            this.activity.iv_handle[0].setBackground(this.activity.getResources().getDrawable(R.drawable.color_lightblack_corner_360_enable));
            return;
        }
        this.activity.iv_handle[0].setEnabled(true);
        this.activity.iv_handle[1].setEnabled(true);
        this.activity.iv_handle[1].setBackground(this.activity.getResources().getDrawable(R.drawable.color_lightblack_corner_360_enable));
        this.activity.iv_handle[0].setBackground(this.activity.getResources().getDrawable(R.drawable.color_lightblack_corner_360_enable));
    }
}
