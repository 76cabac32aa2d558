/*
 * Click handler that only dismisses the given dialog and leaves the resizer activity open.
 */
package app.video.listeners;

import android.app.Dialog;
import android.view.View;

import com.evnotec.editor.ui.activity.video.VideoResizerActivity;

public class VideoResizerCloseListener implements View.OnClickListener {
  public final Dialog dialog;

  public VideoResizerCloseListener(VideoResizerActivity activity, Dialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    this.dialog.dismiss();
  }
}
