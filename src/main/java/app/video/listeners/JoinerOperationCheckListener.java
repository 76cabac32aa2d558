/*
 * Keeps the joiner screen's three operation buttons mutually exclusive. Each radio button gets its
 * own instance along with its index. A user tap checks that button and unchecks the other two. It
 * then sets operationMode to the index plus one and shows only the matching ll_theme panel.
 * Indexes 0 and 1 slide the video selection panel out; index 2 slides it in and resets the video
 * choice to its first option.
 */
package app.video.listeners;

import android.view.View;
import android.widget.CompoundButton;

import com.evnotec.editor.ui.activity.video.VideoJoinerActivity;

public class JoinerOperationCheckListener implements CompoundButton.OnCheckedChangeListener{

    private final VideoJoinerActivity activity;
    /**
     * This is the rb_operation slot that this instance serves: 0, 1 or 2. Any other value makes a
     * tap do nothing.
     */
    private final int index;

    public JoinerOperationCheckListener(VideoJoinerActivity activity, int box){
        this.activity = activity;
        this.index = box;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Only user taps act. The setChecked calls below also fire the listeners of the other
        // buttons, and without this check those listeners would run their own branches.
        if (buttonView.isPressed()) {
            if (index == 0) {
                activity.rb_operation[0].setChecked(true);
                activity.rb_operation[1].setChecked(false);
                activity.rb_operation[2].setChecked(false);
                // operationMode is the index plus one, so index 0 gives mode 1.
                activity.operationMode = 1;

                activity.ll_theme[0].setVisibility(View.VISIBLE);
                activity.ll_theme[1].setVisibility(View.GONE);
                activity.ll_theme[2].setVisibility(View.GONE);

                // The slide-out runs only while the panel is showing, so a hidden panel is never
                // animated.
                if (activity.ll_videoselection.getVisibility() == View.VISIBLE) {
                    activity.ll_videoselection.startAnimation(activity.slideOutAnimation);
                    activity.ll_videoselection.setVisibility(View.GONE);
                }
            }else if (index == 1) {
                activity.rb_operation[1].setChecked(true);
                activity.rb_operation[0].setChecked(false);
                activity.rb_operation[2].setChecked(false);
                activity.operationMode = 2;

                activity.ll_theme[0].setVisibility(View.GONE);
                activity.ll_theme[1].setVisibility(View.VISIBLE);
                activity.ll_theme[2].setVisibility(View.GONE);

                if (activity.ll_videoselection.getVisibility() == View.VISIBLE) {
                    activity.ll_videoselection.startAnimation(activity.slideOutAnimation);
                    activity.ll_videoselection.setVisibility(View.GONE);
                }
            } else if (index == 2) {
                activity.rb_operation[2].setChecked(true);
                activity.rb_operation[1].setChecked(false);
                activity.rb_operation[0].setChecked(false);
                activity.operationMode = 3;

                activity.ll_theme[0].setVisibility(View.GONE);
                activity.ll_theme[1].setVisibility(View.GONE);
                activity.ll_theme[2].setVisibility(View.VISIBLE);

                // The slide-in animation runs only when the panel was hidden, while the panel is
                // made visible in every case.
                if (activity.ll_videoselection.getVisibility() != View.VISIBLE) {
                    activity.ll_videoselection.startAnimation(activity.slideInAnimation);
                }

                activity.ll_videoselection.setVisibility(View.VISIBLE);

                // This matches JoinerVideoCheckListener's index 0 branch, except that the second
                // sequence panel becomes INVISIBLE rather than GONE.
                activity.rb_video[0].setChecked(true);
                activity.rb_video[1].setChecked(false);
                activity.ll_seq[0].setVisibility(View.VISIBLE);
                activity.ll_seq[1].setVisibility(View.INVISIBLE);
            }
        }


    }
}
