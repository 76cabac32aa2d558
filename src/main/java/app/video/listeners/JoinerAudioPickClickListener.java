/*
 * Opens AudioSelectionActivity for a result with request code 2525 and passes 1 under
 * MediaUtils.pathIntentKey.
 */
package app.video.listeners;

import android.content.Intent;
import android.view.View;

import com.evnotec.editor.ui.activity.audio.AudioSelectionActivity;
import com.evnotec.editor.ui.activity.video.VideoJoinerActivity;

import app.media.codec.MediaUtils;

public class JoinerAudioPickClickListener implements View.OnClickListener {

  public final VideoJoinerActivity activity;

  public JoinerAudioPickClickListener(VideoJoinerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    // The joiner activity's result handling must check for request code 2525 to receive the picked
    // audio.
    activity.startActivityForResult(
        new Intent(activity, AudioSelectionActivity.class)
            .putExtra(MediaUtils.pathIntentKey, 1),
        2525
    );
  }
}
