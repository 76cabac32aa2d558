/*
 * Moves the preview pager forward one page, updates the page counter label, and sets the enabled
 * state and background of the two navigation buttons for the new position. It shares currentPage
 * and totalCount with the activity and pauses the page it leaves.
 */
package app.video.listeners;

import android.view.View;

import com.evnotec.editor.R;
import com.evnotec.editor.ui.activity.video.VideoPreviewActivity;
import com.evnotec.editor.ui.fragments.VideoPreviewFragment;

public class PreviewNextClickListener implements View.OnClickListener {

  public final VideoPreviewActivity activity;

  @Override
  public void onClick(View v) {
    // The page only advances while currentPage is below totalCount; the button refresh below runs
    // in every case.
    if (activity.currentPage < activity.totalCount) {
      // The fragment is found by the tag "f" plus the current position. Any failure, including a
      // missing fragment that makes the cast target null, is swallowed so that navigation still
      // proceeds.
      try {
        ((VideoPreviewFragment) activity.getSupportFragmentManager().findFragmentByTag("f" + activity.vp_previews.getCurrentItem())).pausePlayback();
      }catch (Exception e) {}
      activity.vp_previews.setCurrentItem(activity.vp_previews.getCurrentItem() + 1);
      activity.currentPage ++;
      // The label shows currentPage as it stands after the increment.
      activity.tv_pos[0].setText(String.valueOf(activity.currentPage));
    }
    // Example with totalCount 4: item 3 disables index 1 and enables index 0, while items 1 and 2
    // enable both. With totalCount 1, item 0 takes this first branch and index 1 stays enabled.
    if (activity.vp_previews.getCurrentItem() == 0) {
      activity.iv_handle[0].setEnabled(false);
      activity.iv_handle[0].setBackground(activity.getResources().getDrawable(R.drawable.color_lightblack_corner_360_disable));
      activity.iv_handle[1].setBackground(activity.getResources().getDrawable(R.drawable.color_lightblack_corner_360_enable));
      activity.iv_handle[1].setEnabled(true);
    }else if (activity.vp_previews.getCurrentItem() == (activity.totalCount - 1)) {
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
  }

  public PreviewNextClickListener(VideoPreviewActivity activity) {
    this.activity = activity;
  }
}
