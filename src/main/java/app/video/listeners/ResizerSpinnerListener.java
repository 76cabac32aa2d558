package app.video.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.evnotec.editor.ui.activity.video.VideoResizerActivity;

// Custom listener class for handling resolution selection from a Spinner
public class ResizerSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final VideoResizerActivity activity;

    // Constructor to initialize the listener with the activity reference
    public ResizerSpinnerListener(VideoResizerActivity activity) {
        this.activity = activity;
    }

    // Called when an item in the Spinner is selected
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Set the target resolution based on the selected position
        if (position == 0) {
            // Positions must match the spinner's list order: 0 gives 1080 down to 8 giving 144.
            activity.targetResolution = 1080;
        } else if (position == 1) {
            activity.targetResolution = 960;
        } else if (position == 2) {
            activity.targetResolution = 720;
        } else if (position == 3) {
            activity.targetResolution = 640;
        } else if (position == 4) {
            activity.targetResolution = 480;
        } else if (position == 5) {
            activity.targetResolution = 360;
        } else if (position == 6) {
            activity.targetResolution = 320;
        } else if (position == 7) {
            activity.targetResolution = 240;
        } else if (position == 8) {
            // A position above 8 leaves targetResolution unchanged.
            activity.targetResolution = 144;
        }
    }

    // Called when nothing is selected; does nothing
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
