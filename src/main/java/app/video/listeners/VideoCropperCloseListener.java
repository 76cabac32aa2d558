/*
 * Handles a click on a dialog button by dismissing the dialog and then finishing the cropper
 * activity.
 */
package app.video.listeners;

import android.app.Dialog;
import android.view.View;

import com.evnotec.editor.ui.activity.video.VideoCropperActivity;

public class VideoCropperCloseListener implements View.OnClickListener {
  public final Dialog dialog;
  public final VideoCropperActivity activity;

  public VideoCropperCloseListener(VideoCropperActivity _activity, Dialog _dialog) {
    this.activity = _activity;
    this.dialog = _dialog;
  }

  @Override
  public void onClick(View view) {
    // The dialog is dismissed before finish() so it does not outlive the activity's window.
    dialog.dismiss();
    activity.finish();
  }
}
