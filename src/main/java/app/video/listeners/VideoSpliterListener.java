/*
 * Holds the split activity for VideoSpliterView position callbacks and declares no methods besides
 * its constructor.
 */
package app.video.listeners;

import com.evnotec.editor.ui.activity.video.VideoSplitActivity;
import com.evnotec.editor.views.VideoSpliterView;

public class VideoSpliterListener implements VideoSpliterView.PositionListener {

  public final VideoSplitActivity activity;

  public VideoSpliterListener(VideoSplitActivity activity) {
    this.activity = activity;
  }
}
