/*
 * Copies the spinner's selected position into the activity's reverseOrderIndex for positions 0 to
 * 2. Any other position, and a cleared selection, keep the previous value.
 */
package app.video.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.evnotec.editor.ui.activity.video.VideoReverseVideoActivity;

public class ReverseModeSpinnerListener implements AdapterView.OnItemSelectedListener {

  public final VideoReverseVideoActivity activity;

  public ReverseModeSpinnerListener(VideoReverseVideoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
    if (i == 0) {
      activity.reverseOrderIndex = 0;
    } else if (i == 1) {
      activity.reverseOrderIndex = 1;
    } else if (i == 2) {
      activity.reverseOrderIndex = 2;
    }
  }

  @Override
  public void onNothingSelected(AdapterView<?> adapterView) {
  }
}
