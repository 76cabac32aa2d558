/*
 * Next-page button for the MP3 screen's video pager. While currentPosition is below videoCount, it
 * saves the current trim and advances the pager one page. It then shows the incremented position.
 * After that it enables or disables the previous and next buttons and swaps their backgrounds
 * according to the page that is now current.
 */
package app.video.listeners;

import android.view.View;

import com.evnotec.editor.R;
import com.evnotec.editor.ui.activity.video.VideoToMp3Activity;

public class Mp3PagerClickListener implements View.OnClickListener {

    private final VideoToMp3Activity activity;

    public Mp3PagerClickListener(VideoToMp3Activity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Once currentPosition reaches videoCount, nothing moves and only the button states are
        // refreshed.
        if (activity.currentPosition < activity.videoCount) {
            activity.saveCurrentTrim();
            activity.vp_videoeditor.setCurrentItem(activity.vp_videoeditor.getCurrentItem() + 1);
            // With the pre-increment, the label shows the new value: currentPosition 1 becomes 2,
            // and 2 is displayed.
            activity.tv_current.setText(String.valueOf(++activity.currentPosition));
        }

        // On the first page, previous is disabled and next is drawn as enabled.
        if (activity.vp_videoeditor.getCurrentItem() == 0){
            activity.iv_previous.setEnabled(false);
            activity.iv_previous.setBackground(activity.getResources().getDrawable(R.drawable.color_lightblack_corner_360_disable));
            activity.iv_next.setBackground(activity.getResources().getDrawable(R.drawable.color_lightblack_corner_360_enable));
        }else {
            // On the last page (index videoCount minus one), next is disabled. The return skips
            // the final line, which would otherwise re-enable it.
            if (activity.vp_videoeditor.getCurrentItem() == activity.videoCount - 1){
                activity.iv_previous.setEnabled(true);
                activity.iv_next.setBackground(activity.getResources().getDrawable(R.drawable.color_lightblack_corner_360_disable));
                activity.iv_previous.setBackground(activity.getResources().getDrawable(R.drawable.color_lightblack_corner_360_enable));
                activity.iv_next.setEnabled(false);
                return;
            }else {
                activity.iv_next.setBackground(activity.getResources().getDrawable(R.drawable.color_lightblack_corner_360_enable));
                activity.iv_previous.setBackground(activity.getResources().getDrawable(R.drawable.color_lightblack_corner_360_enable));
                activity.iv_previous.setEnabled(true);
            }
        }
        // This is reached on every page except the last.
        activity.iv_next.setEnabled(true);
    }
}
