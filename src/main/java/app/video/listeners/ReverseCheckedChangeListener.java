/*
 * Shows or hides the music rows when the switch is toggled. Checked hides both ll_music rows;
 * unchecked shows row 1 if the activity has music, otherwise row 0.
 */
package app.video.listeners;

import android.view.View;
import android.widget.CompoundButton;

import com.evnotec.editor.ui.activity.video.VideoReverseVideoActivity;

public class ReverseCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

  public final VideoReverseVideoActivity activity;

  public ReverseCheckedChangeListener(VideoReverseVideoActivity activity) {
    this.activity = activity;
  }

  public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
    // The isPressed check ignores changes made while the button is not pressed, such as setChecked
    // calls from code, so those leave visibility unchanged.
    if (compoundButton.isPressed()) {
      if (z) {
        activity.ll_music[0].setVisibility(View.GONE);
        activity.ll_music[1].setVisibility(View.GONE);
      } else if (activity.hasMusic) {
        activity.ll_music[1].setVisibility(View.VISIBLE);
      } else {
        activity.ll_music[0].setVisibility(View.VISIBLE);
      }
    }
  }
}
