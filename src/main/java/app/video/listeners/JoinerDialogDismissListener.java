/*
 * Closes the held dialog on each click; the constructor keeps only the dialog.
 */
package app.video.listeners;

import android.app.Dialog;
import android.view.View;

import com.evnotec.editor.ui.activity.video.VideoJoinerActivity;

public class JoinerDialogDismissListener implements View.OnClickListener {

  public final Dialog dialog;

  public JoinerDialogDismissListener(VideoJoinerActivity activity, Dialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    dialog.dismiss();
  }
}
