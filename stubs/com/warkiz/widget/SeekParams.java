/** Stand-in for IndicatorSeekBar's SeekParams (warkiz; not served by any registry): what a seek report carries. */
package com.warkiz.widget;

public class SeekParams {
    public IndicatorSeekBar seekBar;
    public int progress;
    public float progressFloat;
    public boolean fromUser;
    /** Index of the tick the thumb is on, or -1 without ticks. */
    public int thumbPosition;
    public String tickText;

    SeekParams(IndicatorSeekBar seekBar) {
        this.seekBar = seekBar;
    }
}
