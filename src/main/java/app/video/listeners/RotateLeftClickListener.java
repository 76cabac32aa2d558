package app.video.listeners;

import android.view.View;

import com.evnotec.editor.ui.activity.video.VideoRotateActivity;

/**
 * Rotate the video 90 degrees to the left.
 */
public class RotateLeftClickListener implements View.OnClickListener {

  public final VideoRotateActivity activity;

  /**
   * Called when a view has been clicked.
   *
   * @param view The view of the click.
   */
  @Override
  public void onClick(View view) {
    //rotate the video frame of view
    // rotation clockwise is positive
    activity.playbackState = activity.updateRotation(activity.mRotation);
    // Example: a state of 90 becomes 0. The view gets this raw value, while rotationAngle stores
    // it passed back through updateRotation.
    activity.playbackState -= 90;
    activity.rotationAngle = activity.updateRotation(activity.playbackState);

    activity.textureView.setRotation(activity.playbackState);
  }

  public RotateLeftClickListener(VideoRotateActivity activity) {
    this.activity = activity;
  }
}
