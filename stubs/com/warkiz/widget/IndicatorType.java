/** Stand-in for IndicatorSeekBar's IndicatorType (warkiz; not served by any registry): the indicator kinds. */
package com.warkiz.widget;

public interface IndicatorType {
    int NONE = 0;
    int CIRCULAR_BUBBLE = 1;
    int ROUNDED_RECTANGLE = 2;
    int RECTANGLE = 3;
    int CUSTOM = 4;
}
