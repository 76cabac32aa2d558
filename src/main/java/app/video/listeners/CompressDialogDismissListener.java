/*
 * Closes the held dialog on each click; the constructor keeps only the dialog and does not keep
 * the activity it receives.
 */
package app.video.listeners;

import android.app.Dialog;
import android.view.View;

import com.evnotec.editor.ui.activity.video.VideoCompreessActivity;

public class CompressDialogDismissListener implements View.OnClickListener {

  public final Dialog dialog;

  @Override
  public void onClick(View v) {
    dialog.dismiss();
  }

  public CompressDialogDismissListener(VideoCompreessActivity activity, Dialog dialog) {
    this.dialog = dialog;
  }
}
