/*
 * Each time the spinner selection changes, passes the selected item's path field to the converter
 * screen's onFormatSelected.
 */
package app.video.listeners;

import android.view.View;
import android.widget.AdapterView;

import app.model.PathHolder;

import com.evnotec.editor.ui.activity.video.VideoConverterActivity;

/**
 * Listener for spinner item selection for ConverterActivity
 */

public class ConverterSpinnerListener implements AdapterView.OnItemSelectedListener{

    public final VideoConverterActivity activity;

    public ConverterSpinnerListener(VideoConverterActivity activity) {
        this.activity=activity;
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        PathHolder stringHolder=(PathHolder)parent.getItemAtPosition(position);
        // Items must be PathHolder objects; their path string is passed on as the chosen format.
        String filePath=((PathHolder)parent.getItemAtPosition(position)).path;
        activity.onFormatSelected(filePath);
    }

    /**
     * With nothing selected, the previous format stays in effect.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
