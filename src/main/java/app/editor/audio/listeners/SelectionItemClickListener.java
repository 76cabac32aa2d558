/*
 * Item callback for the audio selection adapter, keeping the LoadAudioTask that owns it. Its click
 * method takes no action for any position.
 */
package app.editor.audio.listeners;

import com.evnotec.editor.ui.activity.audio.AudioSelectionActivity;
import app.mycreation.list.AudioSelectionAdapter;

public class SelectionItemClickListener implements AudioSelectionAdapter.SelectionCallback {
    public final AudioSelectionActivity.LoadAudioTask owner;

    public SelectionItemClickListener(AudioSelectionActivity.LoadAudioTask owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClicked(int position) {
    }
}
