/*
 * Handles a click on a dialog button by dismissing the dialog and then finishing the video-to-MP3
 * activity.
 */
package app.video.listeners;

import android.app.Dialog;
import android.view.View;

import com.evnotec.editor.ui.activity.video.VideoToMp3Activity;

public class VideoToMp3CloseListener implements View.OnClickListener {
  public final Dialog dialog;
  public final VideoToMp3Activity activity;

  public VideoToMp3CloseListener(VideoToMp3Activity activity, Dialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    // The dialog is dismissed first so it is not left on a finishing activity's window.
    dialog.dismiss();
    activity.finish();
  }
}
