package app.video.listeners;

import android.view.View;

import com.evnotec.editor.ui.activity.video.VideoRotateActivity;

/**
 * Rotate the video 90 degrees to the right.
 */
public class RotateRightClickListener implements View.OnClickListener {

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
    // Example: a state of 270 becomes 360, and the view turns by 360 degrees. rotationAngle keeps
    // the value passed through updateRotation.
    activity.playbackState += 90;
    activity.rotationAngle = activity.updateRotation(activity.playbackState);

    activity.textureView.setRotation(activity.playbackState);
  }

  public RotateRightClickListener(VideoRotateActivity activity) {
    this.activity = activity;
  }
}
