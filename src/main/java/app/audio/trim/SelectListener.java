/*
 * Opens the trim panel for a clicked row. It resets the range to the whole track and configures
 * the range seekbar to match. It then releases any previous player and loads the track into a new
 * one, preparing it asynchronously.
 */
package app.audio.trim;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;

import com.evnotec.editor.R;

import java.io.File;
import java.io.IOException;

public class SelectListener implements View.OnClickListener {
    public final TrimAdapter adapter;
    public final TrimAdapter.TrimViewHolder holder;

    public SelectListener(TrimAdapter adapter, TrimAdapter.TrimViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        //Show edit panel
        adapter.trimPanel.setVisibility(View.VISIBLE);
        adapter.placeholderPanel.setVisibility(View.GONE);
        adapter.startMs = 0;
        // The duration is read from the file again on each of the three calls in this method, and
        // the int cast keeps it as an int for startMs and endMs.
        adapter.endMs = (int) TrimAdapter.getDurationMs(new File(holder.item.path));

        // reset the range seekbar to the selected track
        adapter.rangeSeekbar.setDataType(2);
        // Each setter is followed by apply() so that every setting takes effect before the next
        // one; the 5000 gap is in the same millisecond units as the min and max values.
        adapter.rangeSeekbar.apply();
        adapter.rangeSeekbar.setMinValue(0);
        adapter.rangeSeekbar.apply();

        adapter.rangeSeekbar.setMaxValue(TrimAdapter.getDurationMs(new File(holder.item.path)));
        adapter.rangeSeekbar.apply();
        adapter.rangeSeekbar.setGap(5000);
        adapter.rangeSeekbar.apply();
        adapter.rangeSeekbar.setMinStartValue(0);
        adapter.rangeSeekbar.apply();

        adapter.rangeSeekbar.setMaxStartValue(TrimAdapter.getDurationMs(new File(holder.item.path)));
        adapter.rangeSeekbar.apply();

        // The old player is released, but the static field still points to it until it is replaced
        // below.
        if (TrimAdapter.player != null)
            TrimAdapter.player.release();

        adapter.playButton.setImageResource(R.drawable.ic_play_trim_music);
        adapter.handler.removeCallbacks(adapter.progressTicker);

        adapter.titleText.setText(holder.item.title);

        // If the data source cannot be set, the new player is released and the field is left null,
        // so the play button does nothing while the panel stays visible.
        try {
            TrimAdapter.player = new MediaPlayer();
            TrimAdapter.player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            adapter.sourcePath = holder.item.path;
            TrimAdapter.player.setDataSource(adapter.context, Uri.parse(adapter.sourcePath));
        } catch (IOException e) {
            //data source could not be set
            TrimAdapter.player.release();
            TrimAdapter.player = null;
            return;
        }
        // prepareAsync returns at once, and the player becomes ready only after preparation
        // completes in the background.
        TrimAdapter.player.prepareAsync();
        if (TrimAdapter.player != null) {
            TrimAdapter.player.pause();
        }
    }
}
