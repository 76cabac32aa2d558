/*
 * On spinner selection, passes the chosen item's text unchanged to the converter screen's
 * setResolution.
 */
package app.video.listeners;

import android.view.View;
import android.widget.AdapterView;

import app.model.TextHolder;

import com.evnotec.editor.ui.activity.video.VideoConverterActivity;

public class ConverterResolutionListener implements AdapterView.OnItemSelectedListener {

    public final VideoConverterActivity activity;

    public ConverterResolutionListener(VideoConverterActivity activity) {
        this.activity=activity;
    }
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        TextHolder textHolder = (TextHolder) parent.getItemAtPosition(position);
        // Every item in this spinner's adapter must be a TextHolder, or the cast throws
        // ClassCastException.
        activity.setResolution(((TextHolder) parent.getItemAtPosition(position)).text);
    }

    /**
     * When nothing is selected, the current resolution stays as it was.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
