/*
 * Spinner listener that logs the chosen quality and stores it on the converter activity.
 */
package app.video.listeners;

import app.util.AdUtils;

import android.view.View;
import android.widget.AdapterView;

import com.evnotec.editor.ui.activity.video.VideoConverterActivity;

import app.media.codec.MediaUtils;

public class VideoConverterQualitySelectedListener implements AdapterView.OnItemSelectedListener {
  public final VideoConverterActivity activity;

  public VideoConverterQualitySelectedListener(VideoConverterActivity _activity) {
    activity = _activity;
  }

  @Override
  public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
    MediaUtils.logDebug("TAG", AdUtils.newStringBuilder("quality:").append(activity.qualityItems.get(i)).toString());
    // The spinner position indexes qualityItems directly. That list must therefore hold the
    // spinner's entries in the same order, and each must be an Integer, or the cast fails.
    activity.quality = (Integer) (activity.qualityItems.get(i));
  }

  @Override
  public void onNothingSelected(AdapterView<?> adapterView) {
  }
}
