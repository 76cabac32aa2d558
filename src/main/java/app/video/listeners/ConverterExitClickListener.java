/*
 * On click, closes the dialog first and then finishes the converter activity, so both the dialog
 * and the screen go away with one tap.
 */
package app.video.listeners;

import android.app.Dialog;
import android.view.View;

import com.evnotec.editor.ui.activity.video.VideoConverterActivity;

public class ConverterExitClickListener implements View.OnClickListener {

  public final VideoConverterActivity activity;
  public final Dialog dialog;

  public ConverterExitClickListener(VideoConverterActivity activity, Dialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.dismiss();
    activity.finish();
  }
}
