/*
 * Tracks the joiner's range seek bar. Each range change shows the selected length in
 * tv_vid_trimdata[2] and stores the start and end as cropRect of the video at selectedIndex; touch
 * start and stop are ignored.
 */
package app.video.listeners;

import com.evnotec.editor.ui.activity.video.VideoJoinerActivity;
import com.evnotec.editor.views.RangeSeekBar;

import app.media.codec.MediaUtils;

public class JoinerRangeSeekListener implements RangeSeekBar.SeekBarChangeListener {

  public final VideoJoinerActivity activity;

  @Override
  public void onStartTrackingTouch() {
  }

  @Override
  public void onStopTrackingTouch() {
  }

  @Override
  public void onRangeChanged(int i, int i2) {
    // Example: a range from 2000 to 7500 gives a length of 5500, which MediaUtils.formatDuration
    // formats.
    int length = i2 - i;

    activity.tv_vid_trimdata[2].setText(MediaUtils.formatDuration(length));
    activity.videoInfos[activity.selectedIndex].cropRect = new int[]{i, i2};
  }

  public JoinerRangeSeekListener(VideoJoinerActivity activity) {
    this.activity = activity;
  }
}
