/*
 * Commits the range once a seekbar thumb is released: the values, truncated to int, become the
 * adapter's startMs and endMs and the duration label is refreshed. The player then seeks to the
 * new start, so the next playback and ticker check begin there.
 */
package app.audio.trim;

import android.util.Log;

import editor.range.RangeSelectionListener;

public class RangeFinishListener implements RangeSelectionListener {
    public final TrimAdapter parent;

    public RangeFinishListener(TrimAdapter parent) {
        this.parent = parent;
    }

    @Override
    public void onRangeSelected(Number minValue, Number maxValue) {
        parent.startMs = minValue.intValue();
        parent.endMs = maxValue.intValue();
        parent.durationText.setText(TrimAdapter.formatMinSec(parent.endMs - parent.startMs));
        Log.d("Log_to_TestValues", "Start_" + parent.startMs + "__End_" + parent.endMs);
        if (TrimAdapter.player != null) {
            TrimAdapter.player.seekTo(parent.startMs);
        }
    }
}
