package app.mycreation.list;

import android.view.View;

/**
 * Stops any preview before reporting the tapped position, so choosing a song never leaves audio
 * playing.
 */
public class SongSelectClickListener implements View.OnClickListener {
    public final SongListAdapter songAdapter;  // Adapter that owns the clicked row
    public final int position;

    // Constructor to pass the adapter instance and position
    public SongSelectClickListener(SongListAdapter songAdapter, int position) {
        this.songAdapter = songAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        songAdapter.stopPlayback();
        songAdapter.listener.onSongSelected(position);
    }
}
