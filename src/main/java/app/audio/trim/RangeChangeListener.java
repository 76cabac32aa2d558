package app.audio.trim;

import editor.range.RangeListener;

public class RangeChangeListener implements RangeListener {
    public final TrimAdapter parent;

    public RangeChangeListener(TrimAdapter parent) {
        this.parent = parent;
    }

    @Override
    public void onRangeChanged(Number minValue, Number maxValue) {
        // Shows the span from startMs and endMs, the last committed selection. The live minValue
        // and maxValue are not used.
        parent.durationText.setText(TrimAdapter.formatMinSec(parent.endMs - parent.startMs));
    }
}
