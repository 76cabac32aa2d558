/*
 * Switches the video-to-photo screen between two modes from a pair of radio buttons, where index
 * records which button this listener belongs to. Index 0 sets mode 0 and calls Range; any other
 * index sets mode 1 and calls Single. Either way, the chosen button is checked and given white
 * text, and the other is unchecked and given white_light text.
 */
package app.video.listeners;

import android.widget.CompoundButton;

import com.evnotec.editor.R;
import com.evnotec.editor.ui.activity.video.VideoToPhotoCreatorActivity;

public class PhotoOperationCheckedListener implements CompoundButton.OnCheckedChangeListener{

    public final int index;
    public final VideoToPhotoCreatorActivity activity;

    public PhotoOperationCheckedListener(VideoToPhotoCreatorActivity activity, int i) {
        this.activity = activity;
        this.index = i;
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only a pressed button acts, so the setChecked calls below, made from code on buttons
        // that are not pressed, do not run this logic again.
        if (buttonView.isPressed()) {
            if (this.index == 0) {
                activity.mode = 0;
                activity.rb_operation[0].setChecked(true);
                activity.rb_operation[1].setChecked(false);
                activity.rb_operation[0].setTextColor(activity.getResources().getColor(R.color.white));
                activity.rb_operation[1].setTextColor(activity.getResources().getColor(R.color.white_light));
                // The focused view, which may be null, is passed on as Range's view argument.
                activity.Range(activity.getCurrentFocus());
                return;
            }
            activity.mode = 1;
            activity.rb_operation[1].setChecked(true);
            activity.rb_operation[0].setChecked(false);
            activity.rb_operation[1].setTextColor(activity.getResources().getColor(R.color.white));
            activity.rb_operation[0].setTextColor(activity.getResources().getColor(R.color.white_light));
            activity.Single(activity.getCurrentFocus());
        }
    }
}
