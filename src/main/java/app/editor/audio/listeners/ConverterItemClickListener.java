/*
 * Handles a tap on a song in the converter's list by storing that song's title as the activity's
 * inputPath and opening the save dialog. The activity's shared clickEnabled flag is set to false
 * so further taps are ignored until the handler runs enableClickRunnable 500 ms later.
 */
package app.editor.audio.listeners;

import com.evnotec.editor.ui.activity.audio.AudioConverterActivity;
import app.media.codec.MediaUtils;
import app.mycreation.list.SongListAdapter;

public class ConverterItemClickListener implements SongListAdapter.SongSelectionListener {
    public final  AudioConverterActivity.AudioLoadTask owner;

    public ConverterItemClickListener(AudioConverterActivity.AudioLoadTask owner) {
        this.owner = owner;
    }

    @Override
    public void onSongSelected(int position) {
        AudioConverterActivity audioConverterActivity = owner.activity;
        if (audioConverterActivity.clickEnabled) {
            audioConverterActivity.clickEnabled = false;
            audioConverterActivity.handler.postDelayed(audioConverterActivity.enableClickRunnable, 500L);
            // The song's title field, not a separate path field, becomes the input path.
            owner.activity.inputPath = owner.activity.audioAdapter.songs.get(position).title;
            MediaUtils.getVideoDurationMs(owner.activity.inputPath);

            owner.activity.showSaveDialog();
        }
    }
}
