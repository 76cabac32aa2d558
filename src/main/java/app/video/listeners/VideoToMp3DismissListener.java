/*
 * Click handler that dismisses the given dialog and leaves the video-to-MP3 activity running.
 */
package app.video.listeners;

import android.app.Dialog;
import android.view.View;

import com.evnotec.editor.ui.activity.video.VideoToMp3Activity;

public class VideoToMp3DismissListener implements View.OnClickListener {
  public final Dialog dialog;

  public VideoToMp3DismissListener(VideoToMp3Activity activity, Dialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.dismiss();
  }
}
