/*
 * Moves the compression screen's pager back one page and refreshes the two navigation handles and
 * the info panel. While currentFileNumber is at least 1, it pauses all videos and steps viewPager
 * back. It then sets the enabled state and background of iv_handle[0] and iv_handle[1] from the
 * pager position: first page, last page (fileCount - 1) or in between. Finally it shows the info
 * strings of the fragment at the new position.
 */
package app.video.listeners;

import android.view.View;

import com.evnotec.editor.R;
import com.evnotec.editor.ui.activity.video.VideoCompreessActivity;
import com.evnotec.editor.ui.fragments.VideoCompressVideoFragment;

// Listener for page navigation in video compression
public class CompressPageClickListener implements View.OnClickListener {
    public final VideoCompreessActivity activity;

    public CompressPageClickListener(VideoCompreessActivity videoCompreessActivity) {
        this.activity = videoCompreessActivity;
    }

    @Override
    public void onClick(View view) {
        int i = this.activity.currentFileNumber;
        if (i >= 1) {
            this.activity.pauseAllVideos();
            this.activity.viewPager.setCurrentItem(this.activity.viewPager.getCurrentItem() - 1);
            // currentFileNumber never drops below 1 here; example: 3 becomes 2, while 1 stays 1
            // even though the pager index goes to 0.
            if (this.activity.currentFileNumber != 1) {
                this.activity.currentFileNumber = this.activity.currentFileNumber - 1;
            }
        }
        // The handle states come from the pager's actual index, not from currentFileNumber. On the
        // first page only iv_handle[1] stays enabled, and on the last page only iv_handle[0].
        if (this.activity.viewPager.getCurrentItem() == 0) {
            this.activity.iv_handle[0].setEnabled(false);
            this.activity.iv_handle[1].setEnabled(true);
            this.activity.iv_handle[1].setBackground(this.activity.getResources().getDrawable(R.drawable.color_lightblack_corner_360_enable));
            this.activity.iv_handle[0].setBackground(this.activity.getResources().getDrawable(R.drawable.color_lightblack_corner_360_disable));
        } else if (this.activity.viewPager.getCurrentItem() == this.activity.fileCount - 1) {
            this.activity.iv_handle[0].setEnabled(true);
            this.activity.iv_handle[1].setEnabled(false);
            this.activity.iv_handle[1].setBackground(this.activity.getResources().getDrawable(R.drawable.color_lightblack_corner_360_disable));
            this.activity.iv_handle[0].setBackground(this.activity.getResources().getDrawable(R.drawable.color_lightblack_corner_360_enable));
        } else {
            this.activity.iv_handle[0].setEnabled(true);
            this.activity.iv_handle[1].setEnabled(true);
            this.activity.iv_handle[1].setBackground(this.activity.getResources().getDrawable(R.drawable.color_lightblack_corner_360_enable));
            this.activity.iv_handle[0].setBackground(this.activity.getResources().getDrawable(R.drawable.color_lightblack_corner_360_enable));
        }
        VideoCompreessActivity videoCompreessActivity = this.activity;
        // The cast needs the entry of fragments at the pager index to be a
        // VideoCompressVideoFragment, so fragments must be ordered like the pager.
        VideoCompreessActivity.showVideoInfo(videoCompreessActivity, ((VideoCompressVideoFragment) videoCompreessActivity.fragments.get(videoCompreessActivity.viewPager.getCurrentItem())).videoInfoStrings);
    }
}
