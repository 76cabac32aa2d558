/*
 * Turns the sample-rate spinner's selected position into the sample rate string, in Hz, that the
 * blank-audio creator uses.
 */
package app.editor.audio.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.evnotec.editor.ui.activity.audio.AudioBlankAudioCreatorActivity;

public class SampleRateSelectedListener implements AdapterView.OnItemSelectedListener {
    public final AudioBlankAudioCreatorActivity activity;

    public SampleRateSelectedListener(AudioBlankAudioCreatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 gives 44100, 1 gives 22050 and 2 gives 48000, so the list is not in ascending
        // order. Any other position leaves the previous rate unchanged, since there is no final
        // else.
        if(position==0){
            activity.sampleRate="44100";
        }else if(position==1){
            activity.sampleRate="22050";
        }else if(position==2){
            activity.sampleRate="48000";
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
