/*
 * Turns the format spinner's selected position into the file extension, with its leading dot, that
 * the blank-audio creator uses for output.
 */
package app.editor.audio.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.evnotec.editor.ui.activity.audio.AudioBlankAudioCreatorActivity;

public class ExtensionSelectedListener implements AdapterView.OnItemSelectedListener {
    public final AudioBlankAudioCreatorActivity activity;

    public ExtensionSelectedListener(AudioBlankAudioCreatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 gives ".mp3" and 1 gives ".aac"; every other position falls to ".m4a", so new
        // items added to the spinner end up as m4a.
        if(position==0){
            activity.extension=".mp3";
        }else if(position==1){
            activity.extension=".aac";
        }else{
            activity.extension=".m4a";
        }
    }

    /**
     * Keeps the last chosen extension when the selection is cleared.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
