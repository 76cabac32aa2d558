/*
 * Turns off background music on the joiner screen: hasMusic becomes false, the first ll_musicop
 * view is shown and the second is hidden.
 */
package app.video.listeners;

import android.view.View;

import com.evnotec.editor.ui.activity.video.VideoJoinerActivity;

public class JoinerMusicToggleClickListener implements View.OnClickListener {

    public final VideoJoinerActivity activity;

    public JoinerMusicToggleClickListener(VideoJoinerActivity activity) {
        this.activity= activity;
    }

    @Override
    public void onClick(View v) {
        activity.hasMusic = false;
        activity.ll_musicop[0].setVisibility(View.VISIBLE);
        activity.ll_musicop[1].setVisibility(View.GONE);    }
}
