/** Stand-in for IndicatorSeekBar's Builder (warkiz; not served by any registry): builds a seek bar in code. */
package com.warkiz.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;

public class Builder {
    final Context context;
    float max = 100;
    float min = 0;
    float progress = 0;
    boolean userSeekable = true;
    /**
     * seekSmoothly and the indicator type, colour and text size are stored but never read by
     * IndicatorSeekBar in this stub, so no indicator appears over the thumb, unlike the library,
     * which shows one unless the type is NONE.
     */
    boolean seekSmoothly;
    int showIndicatorType = IndicatorType.ROUNDED_RECTANGLE;
    int indicatorColor = Color.parseColor("#FF4081");
    int indicatorTextSize = 14;
    int trackBackgroundColor = Color.parseColor("#D7D7D7");
    int trackBackgroundSize = 2;
    int trackProgressColor = Color.parseColor("#FF4081");
    int trackProgressSize = 2;
    int thumbColor = Color.parseColor("#FF4081");
    int thumbSize = 14;
    int tickCount = 0;
    int showTickMarksType = TickMarkType.NONE;
    ColorStateList tickMarksColor = ColorStateList.valueOf(Color.parseColor("#FF4081"));
    boolean showTickText;
    int tickTextsColor = Color.parseColor("#FF4081");
    int tickTextsSize = 13;
    String[] tickTextsCustomArray;

    Builder(Context context) {
        this.context = context;
    }

    public Builder max(float max) {
        this.max = max;
        return this;
    }

    public Builder min(float min) {
        this.min = min;
        return this;
    }

    public Builder progress(float progress) {
        this.progress = progress;
        return this;
    }

    public Builder userSeekable(boolean userSeekable) {
        this.userSeekable = userSeekable;
        return this;
    }

    public Builder seekSmoothly(boolean seekSmoothly) {
        this.seekSmoothly = seekSmoothly;
        return this;
    }

    public Builder showIndicatorType(int type) {
        this.showIndicatorType = type;
        return this;
    }

    public Builder indicatorColor(int color) {
        this.indicatorColor = color;
        return this;
    }

    public Builder indicatorTextSize(int sp) {
        this.indicatorTextSize = sp;
        return this;
    }

    public Builder trackBackgroundColor(int color) {
        this.trackBackgroundColor = color;
        return this;
    }

    public Builder trackBackgroundSize(int dp) {
        this.trackBackgroundSize = dp;
        return this;
    }

    public Builder trackProgressColor(int color) {
        this.trackProgressColor = color;
        return this;
    }

    public Builder trackProgressSize(int dp) {
        this.trackProgressSize = dp;
        return this;
    }

    public Builder thumbColor(int color) {
        this.thumbColor = color;
        return this;
    }

    public Builder thumbSize(int dp) {
        this.thumbSize = dp;
        return this;
    }

    public Builder tickCount(int count) {
        this.tickCount = count;
        return this;
    }

    public Builder showTickMarksType(int type) {
        this.showTickMarksType = type;
        return this;
    }

    public Builder tickMarksColor(int color) {
        this.tickMarksColor = ColorStateList.valueOf(color);
        return this;
    }

    public Builder tickMarksColor(ColorStateList colors) {
        this.tickMarksColor = colors;
        return this;
    }

    public Builder showTickTexts(boolean show) {
        this.showTickText = show;
        return this;
    }

    public Builder tickTextsColor(int color) {
        this.tickTextsColor = color;
        return this;
    }

    public Builder tickTextsSize(int sp) {
        this.tickTextsSize = sp;
        return this;
    }

    public Builder tickTextsArray(String[] texts) {
        this.tickTextsCustomArray = texts;
        return this;
    }

    public IndicatorSeekBar build() {
        return new IndicatorSeekBar(this);
    }
}
