/*
 * Turns the spinner position chosen on the compressor screen into a bitrate string and stores it
 * in the activity's bitrate field, where later compression code reads it.
 */
package app.editor.audio.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.evnotec.editor.ui.activity.audio.AudioCompressorActivity;

public class BitrateSelectedListener implements AdapterView.OnItemSelectedListener {
    public final AudioCompressorActivity activity;

    public BitrateSelectedListener(AudioCompressorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Positions 1 to 6 go from the highest rate down; for example, position 3 gives "64k". Any
        // position above 6 leaves the previous value as it was.
        if (position == 0) {
            activity.bitrate = "0k";
        } else if (position == 1) {
            activity.bitrate = "256k";
        } else if (position == 2) {
            activity.bitrate = "128k";
        } else if (position == 3) {
            activity.bitrate = "64k";
        } else if (position == 4) {
            activity.bitrate = "48k";
        } else if (position == 5) {
            activity.bitrate = "24k";
        } else if (position == 6) {
            activity.bitrate = "16k";
        }
    }

    /**
     * When the selection is cleared, the last chosen bitrate stays in place.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
