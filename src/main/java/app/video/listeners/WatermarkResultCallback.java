/*
 * Runs when the watermark step completes: it opens the preview screen with the single output path
 * and finishes the watermark activity, so back does not return to it.
 */
package app.video.listeners;

import android.content.Intent;

import com.evnotec.editor.ui.activity.video.VideoAddWatermarkActivity;
import com.evnotec.editor.ui.activity.video.VideoPreviewActivity;

import app.media.codec.MediaUtils;

import java.util.ArrayList;

public class WatermarkResultCallback implements VideoAddWatermarkActivity.PlaybackCallback {

  public final VideoAddWatermarkActivity activity;
  public final String path;

  @Override
  public void onComplete() {
    ArrayList<String> paths = new ArrayList<>();
    paths.add(path);

    Intent intent = new Intent(activity, VideoPreviewActivity.class);
    // The ArrayList resolves to the Serializable overload of putExtra, keyed by
    // MediaUtils.pathIntentKey.
    intent.putExtra(MediaUtils.pathIntentKey, paths);

    activity.startActivity(intent);
    activity.finish();
  }

  public WatermarkResultCallback(VideoAddWatermarkActivity activity, String path) {
    this.activity = activity;
    this.path = path;
  }
}
