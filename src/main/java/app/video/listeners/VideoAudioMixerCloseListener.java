/*
 * Handles a click on a dialog button by dismissing the dialog and then finishing the audio mixer
 * activity, which closes the screen.
 */
package app.video.listeners;

import android.app.Dialog;
import android.view.View;

import com.evnotec.editor.ui.activity.video.VideoAudioMixerActivity;

public class VideoAudioMixerCloseListener implements View.OnClickListener {
  public final Dialog dialog;
  public final VideoAudioMixerActivity activity;

  public VideoAudioMixerCloseListener(VideoAudioMixerActivity _activity, Dialog dialog) {
    this.activity = _activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    // The dialog is dismissed first so it is not left attached to the window of a finishing
    // activity.
    dialog.dismiss();
    activity.finish();
  }
}
