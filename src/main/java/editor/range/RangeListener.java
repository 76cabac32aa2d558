/*
 * Callback contract reporting a changed minimum and maximum as Numbers.
 */
package editor.range;

public interface RangeListener {
    void onRangeChanged(Number minValue, Number maxValue);
}
