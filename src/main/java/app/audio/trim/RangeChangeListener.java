package app.audio.trim;

import editor.range.RangeListener;

public class RangeChangeListener implements RangeListener {
    public final TrimAdapter parent;

    public RangeChangeListener(TrimAdapter parent) {
        this.parent = parent;
    }

    @Override
    public void onRangeChanged(Number minValue, Number maxValue) {
        // Shows the span between the live minValue and maxValue while the thumbs move.
        parent.durationText.setText(TrimAdapter.formatMinSec(maxValue.intValue() - minValue.intValue()));
    }
}
