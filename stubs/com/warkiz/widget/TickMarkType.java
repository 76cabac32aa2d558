/** Stand-in for IndicatorSeekBar's TickMarkType (warkiz; not served by any registry): the tick mark shapes. */
package com.warkiz.widget;

public interface TickMarkType {
    int NONE = 0;
    int OVAL = 1;
    int SQUARE = 2;
    int DIVIDER = 3;
}
