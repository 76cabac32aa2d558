/*
 * Switches the split screen between its two modes when a mode button is checked. The button for
 * position 0 runs EqualParts, and any other position runs CustomSplit.
 */
package app.editor.audio.listeners;

import android.widget.CompoundButton;

import com.evnotec.editor.ui.activity.audio.AudioSplitActivity;

public class SplitModeCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final AudioSplitActivity activity;
    public final int position;

    public SplitModeCheckedListener(AudioSplitActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only changes the user made by pressing go through; a setChecked call from code leaves
        // the button unpressed and is ignored, so it does not trigger the split action again.
        if (!buttonView.isPressed()) {
            return;
        }

        if (position == 0) {
            activity.EqualParts(activity.getCurrentFocus());
        } else {
            activity.CustomSplit(activity.getCurrentFocus());
        }
    }
}
