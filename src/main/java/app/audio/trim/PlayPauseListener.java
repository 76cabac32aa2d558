/*
 * Toggles playback of the shared player from the play button and swaps the button icon. Pausing
 * cancels the progress ticker, while starting posts it after 100 ms, after which it keeps
 * rescheduling itself until the range end. Nothing happens while no player exists, as after close
 * or export.
 */
package app.audio.trim;

import android.view.View;

import com.evnotec.editor.R;

public class PlayPauseListener implements View.OnClickListener {
    public final TrimAdapter adapter;

    public PlayPauseListener(TrimAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (TrimAdapter.player != null) {
            if (TrimAdapter.player.isPlaying()) {
                TrimAdapter.player.pause();
                adapter.playButton.setImageResource(R.drawable.ic_play_trim_music);
                adapter.handler.removeCallbacks(adapter.progressTicker);
            } else {
                TrimAdapter.player.start();
                adapter.playButton.setImageResource(R.drawable.ic_trim_pause_music);
                adapter.handler.postDelayed(adapter.progressTicker, 100);
            }
        }
    }
}
