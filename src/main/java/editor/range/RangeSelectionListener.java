/*
 * Callback contract reporting a selected minimum and maximum as Numbers.
 */
package editor.range;

public interface RangeSelectionListener {
    void onRangeSelected(Number minValue, Number maxValue);
}
