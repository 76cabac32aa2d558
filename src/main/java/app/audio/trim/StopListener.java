/*
 * Closes the trim panel: cancels the progress ticker, pauses and releases the shared player and
 * clears the field, so the play button does nothing until another row is selected.
 */
package app.audio.trim;

import android.view.View;

public class StopListener implements View.OnClickListener {
    public final TrimAdapter adapter;

    public StopListener(TrimAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.handler.removeCallbacks(adapter.progressTicker);
        if (TrimAdapter.player != null) {
            TrimAdapter.player.pause();
            TrimAdapter.player.release();
            TrimAdapter.player = null;
        }
        adapter.trimPanel.setVisibility(View.GONE);
    }
}
