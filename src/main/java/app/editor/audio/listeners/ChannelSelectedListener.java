/*
 * Turns the channel spinner's selected position into the channel layout string that the
 * blank-audio creator reads.
 */
package app.editor.audio.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.evnotec.editor.ui.activity.audio.AudioBlankAudioCreatorActivity;

public class ChannelSelectedListener implements AdapterView.OnItemSelectedListener {
    public final AudioBlankAudioCreatorActivity activity;

    public ChannelSelectedListener(AudioBlankAudioCreatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 gives "stereo", and every other position gives "mono".
        if(position==0){
            activity.channelLayout="stereo";
        }else{
            activity.channelLayout="mono";
        }
    }

    /**
     * Leaves the previously chosen layout in place when the selection is cleared.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
