/*
 * Keeps the watermark-removal screen in step with a range seek bar. Moving the thumbs seeks the
 * video and updates the stored range and the time labels. Touching the bar pauses playback.
 * Releasing it repaints the crop overlay with the frame at the new start.
 */
package app.video.listeners;

import android.graphics.Bitmap;

import com.evnotec.editor.ui.activity.video.VideoRemoveWatermarkActivity;
import com.evnotec.editor.views.RangeSeekBar;
import com.evnotec.editor.views.VideoCropperCropOverlayView;

import app.media.codec.MediaUtils;

public class VideoRemoveWatermarkSeekBarListener implements RangeSeekBar.SeekBarChangeListener {
  public final VideoRemoveWatermarkActivity activity;

  public VideoRemoveWatermarkSeekBarListener(VideoRemoveWatermarkActivity _activity) {
    this.activity = _activity;
  }

  @Override
  public void onRangeChanged(int start, int end) {
    // start and end are in milliseconds. trimRange keeps them so the frame lookup on release uses
    // the latest start.
    activity.vv.seekTo(start);
    activity.trimRange[0] = start;
    activity.trimRange[1] = end;
    activity.tv_time[0].setText(MediaUtils.formatDuration(activity.trimRange[0]));
    activity.tv_time[1].setText(MediaUtils.formatDuration(activity.trimRange[1]));
  }

  @Override
  public void onStartTrackingTouch() {
    if (activity.vv.isPlaying()) {
      // Pause is requested only when the video is actually playing.
      activity.pausePlayback();
    }
  }

  @Override
  public void onStopTrackingTouch() {
    // start position is in milliseconds, the retriever expects microseconds
    Bitmap frame = Bitmap.createScaledBitmap(activity.metadataRetriever.getFrameAtTime(activity.trimRange[0] * 1000L), activity.videoWidth, activity.videoHeight, true);
    // A start of 2500 ms becomes 2,500,000 µs, and the 1000L operand keeps the product in long.
    // The frame is scaled to videoWidth by videoHeight to match the crop view.
    VideoCropperCropOverlayView cropOverlay = activity.civ.cropOverlay;
    cropOverlay.overlayBitmap = frame;
    cropOverlay.overlayEnabled = true;
    cropOverlay.invalidate();
  }
}
