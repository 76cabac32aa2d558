/*
 * Closes the held dialog on each click; the activity passed to the constructor is not stored.
 */
package app.video.listeners;

import android.app.Dialog;
import android.view.View;

import com.evnotec.editor.ui.activity.video.VideoConverterActivity;

public class ConverterDialogDismissListener implements View.OnClickListener {

  public final Dialog dialog;

  public ConverterDialogDismissListener(VideoConverterActivity activity, Dialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.dismiss();
  }
}
