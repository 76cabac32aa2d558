/*
 * Spinner listener that passes the audio codec value of the chosen entry to the converter
 * activity.
 */
package app.video.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.evnotec.editor.ui.activity.video.VideoConverterActivity;

import app.model.NamePair;

public class VideoConverterItemSelectedListener implements AdapterView.OnItemSelectedListener {
  public final VideoConverterActivity activity;

  public VideoConverterItemSelectedListener(VideoConverterActivity _activity) {
    activity = _activity;
  }

  @Override
  public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
    // Every adapter item must be a NamePair, or this cast fails. Its second field is the value
    // handed to setAudioCodec.
    activity.setAudioCodec(((NamePair) adapterView.getItemAtPosition(i)).second);
  }

  @Override
  public void onNothingSelected(AdapterView<?> adapterView) {
  }
}
