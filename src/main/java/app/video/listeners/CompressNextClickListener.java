/*
 * Moves the compress screen's pager forward one page, then sets the enabled state and background
 * of the two navigation buttons to match the new position. It reads and writes counters on the
 * activity (currentFileNumber, fileCount) and shows the current fragment's video info when it is
 * done.
 */
package app.video.listeners;

import android.view.View;

import com.evnotec.editor.R;
import com.evnotec.editor.ui.activity.video.VideoCompreessActivity;
import com.evnotec.editor.ui.fragments.VideoCompressVideoFragment;

public class CompressNextClickListener implements View.OnClickListener {

  public final VideoCompreessActivity activity;

  public CompressNextClickListener(VideoCompreessActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // The pager only moves while currentFileNumber is below fileCount, and playback is paused
    // before the page changes. Example: with fileCount 3 and currentFileNumber 3 the page stays
    // put, but the buttons are still refreshed below.
    if (activity.currentFileNumber < activity.fileCount) {
      activity.pauseAllVideos();
      activity.viewPager.setCurrentItem(activity.viewPager.getCurrentItem() + 1);
      activity.currentFileNumber ++;
    }
    // Index 0 is disabled on the first page and index 1 on the last. With fileCount 1, item 0
    // takes this first branch, so index 1 stays enabled.
    if (activity.viewPager.getCurrentItem() == 0) {
      activity.iv_handle[0].setEnabled(false);
      activity.iv_handle[0].setBackground(activity.getResources().getDrawable(R.drawable.color_lightblack_corner_360_disable));
      activity.iv_handle[1].setBackground(activity.getResources().getDrawable(R.drawable.color_lightblack_corner_360_enable));
      activity.iv_handle[1].setEnabled(true);
    }else if (activity.viewPager.getCurrentItem() == (activity.fileCount - 1)) {
      activity.iv_handle[0].setEnabled(true);
      activity.iv_handle[1].setBackground(activity.getResources().getDrawable(R.drawable.color_lightblack_corner_360_disable));
      activity.iv_handle[0].setBackground(activity.getResources().getDrawable(R.drawable.color_lightblack_corner_360_enable));
      activity.iv_handle[1].setEnabled(false);
    }else {
      activity.iv_handle[1].setBackground(activity.getResources().getDrawable(R.drawable.color_lightblack_corner_360_enable));
      activity.iv_handle[0].setBackground(activity.getResources().getDrawable(R.drawable.color_lightblack_corner_360_enable));
      activity.iv_handle[0].setEnabled(true);
      activity.iv_handle[1].setEnabled(true);
    }
    // The fragment at the current item is cast to VideoCompressVideoFragment, so a fragment of any
    // other type there throws ClassCastException.
    VideoCompreessActivity.showVideoInfo(activity,
        ((VideoCompressVideoFragment) activity.fragments.get(activity.viewPager.getCurrentItem())).videoInfoStrings);
  }
}
