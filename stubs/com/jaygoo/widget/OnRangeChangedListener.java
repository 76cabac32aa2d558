/** Stand-in for RangeSeekBar's OnRangeChangedListener (Jay-Goo; not served by any registry). */
package com.jaygoo.widget;

public interface OnRangeChangedListener {
    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    default void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
    }

    default void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
    }
}
