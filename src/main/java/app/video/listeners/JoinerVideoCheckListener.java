/*
 * Switches between the joiner screen's two video sequence choices. On a user tap, index 0 checks
 * the first rb_video button and shows the first ll_seq panel. Any other index checks the second
 * button and shows the second panel. The panel that is not chosen is set to GONE.
 */
package app.video.listeners;

import android.view.View;
import android.widget.CompoundButton;

import com.evnotec.editor.ui.activity.video.VideoJoinerActivity;

public class JoinerVideoCheckListener implements CompoundButton.OnCheckedChangeListener {

    private final int index;
    private final VideoJoinerActivity activity;

    public JoinerVideoCheckListener(VideoJoinerActivity activity, int index){
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The setChecked calls below also reach this listener, and this check ignores them.
        if (buttonView.isPressed()) {
            if (index == 0) {
                activity.rb_video[0].setChecked(true);
                activity.rb_video[1].setChecked(false);
                activity.ll_seq[0].setVisibility(View.VISIBLE);
                activity.ll_seq[1].setVisibility(View.GONE);
            } else {
                activity.rb_video[0].setChecked(false);
                activity.rb_video[1].setChecked(true);
                activity.ll_seq[0].setVisibility(View.GONE);
                activity.ll_seq[1].setVisibility(View.VISIBLE);
            }
        }
    }
}
