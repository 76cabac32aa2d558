/*
 * When a spinner item is picked, reads that item's name as an integer and passes it to the
 * converter screen's setFrameRate.
 */
package app.video.listeners;

import android.view.View;
import android.widget.AdapterView;

import app.model.NameHolder;

import com.evnotec.editor.ui.activity.video.VideoConverterActivity;

public class ConverterBitrateListener implements AdapterView.OnItemSelectedListener {

    public final VideoConverterActivity activity;

    public ConverterBitrateListener(VideoConverterActivity activity) {
        this.activity=activity;
    }
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        NameHolder nameHolder = (NameHolder) parent.getItemAtPosition(position);
        // The name must be a decimal number such as "30"; any other text makes parseInt throw
        // NumberFormatException.
        activity.setFrameRate(Integer.parseInt(((NameHolder) parent.getItemAtPosition(position)).name));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
