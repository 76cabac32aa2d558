/*
 * Click handler for the second thumbnail of the joiner's top-to-bottom layout. It clears the thumb
 * selections, outlines thumb 1, makes clip 1 the selected one, shows it and points the timeline at
 * path 1.
 */
package app.video.listeners;

import android.view.View;

import com.evnotec.editor.R;
import com.evnotec.editor.ui.activity.video.VideoJoinerActivity;

public class JoinerTopBottomSecondThumbClickListener implements View.OnClickListener {
    public final VideoJoinerActivity joinerActivity;

    public JoinerTopBottomSecondThumbClickListener(VideoJoinerActivity mainActivity) {
        joinerActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        // The clearing runs before the new background is set, so it cannot undo the new highlight.
        joinerActivity.clearThumbSelections();
        joinerActivity.iv_ttb_selectedthumbs[1].setBackground(
                joinerActivity.getResources().getDrawable(R.drawable.selected_videobackground_stroke_corner_5));
        joinerActivity.selectedIndex = 1;
        VideoJoinerActivity.showSelectedVideo(joinerActivity);
        joinerActivity.videoTimeLineView.setCurrentPathPosition(1);
    }
}
