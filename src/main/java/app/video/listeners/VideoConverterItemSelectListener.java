/*
 * Forwards a codec spinner choice to the converter activity. It reads the NamePair at the selected
 * position and passes its first value to setVideoCodec.
 */
package app.video.listeners;

import android.view.View;
import android.widget.AdapterView;

import app.model.NamePair;
import com.evnotec.editor.ui.activity.video.VideoConverterActivity;

public class VideoConverterItemSelectListener implements AdapterView.OnItemSelectedListener {

    public final VideoConverterActivity activity;

    public VideoConverterItemSelectListener(VideoConverterActivity video_converter) {
        this.activity = video_converter;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The adapter must hold NamePair items, or the cast throws ClassCastException.
        activity.setVideoCodec(((NamePair) parent.getItemAtPosition(position)).first);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
