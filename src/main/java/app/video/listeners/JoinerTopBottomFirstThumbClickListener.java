/*
 * Click handler for the first thumbnail of the joiner's top-to-bottom layout. It clears the thumb
 * selections, outlines thumb 0, makes clip 0 the selected one, shows it and points the timeline at
 * path 0.
 */
package app.video.listeners;

import android.view.View;

import com.evnotec.editor.R;
import com.evnotec.editor.ui.activity.video.VideoJoinerActivity;

public class JoinerTopBottomFirstThumbClickListener implements View.OnClickListener {
    public final VideoJoinerActivity joinerActivity;

    public JoinerTopBottomFirstThumbClickListener(VideoJoinerActivity mainActivity) {
        joinerActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        // The clearing runs before the new background is set, so it cannot undo the new highlight.
        joinerActivity.clearThumbSelections();
        joinerActivity.iv_ttb_selectedthumbs[0].setBackground(
                joinerActivity.getResources().getDrawable(R.drawable.selected_videobackground_stroke_corner_5));

        joinerActivity.selectedIndex = 0;
        VideoJoinerActivity.showSelectedVideo(joinerActivity);
        joinerActivity.videoTimeLineView.setCurrentPathPosition(0);
    }
}
