/*
 * Holds an audio handle's timing and drawing settings in a RelativeLayout: start and end times,
 * left and right scroll offsets, a background colour, a line paint and a bubble top offset. Each
 * is read and written through plain accessors with no range checks and no redraw.
 */
package com.evnotec.editor.editor.customview.CoolvideoCheck;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;

import editor.glitch.handler.EditInfoBase;

public class AudioHandleView extends RelativeLayout {
    public int backColor;
    public int bubbleTop;
    public int scrollLeft = 0;
    public int scrollRight = 0;
    public long startTime;
    public long endTime;
    /**
     * linePaint stays null until setLinePaint is called, and getLinePaint hands it back as is.
     */
    public Paint linePaint;

    public AudioHandleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int scrollStep = getContext().getResources().getDisplayMetrics().widthPixels;
        // TypedValue unit 1 is COMPLEX_UNIT_DIP, so bubbleTop starts as 8 dp converted with the
        // system display metrics; at density 2.0 that is 16 pixels.
        this.bubbleTop = (int) TypedValue.applyDimension(1, 8, Resources.getSystem().getDisplayMetrics());
        getClass().getName();
    }

    public void setInControl(boolean inControl) {
    }

    public void setInEdit(boolean inEdit) {
    }

    public void setInRect(boolean inRect) {
    }

    public long getStartTime() {
        return this.startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getScrollLeft() {
        return this.scrollLeft;
    }

    public void setScrollLeft(int scrollLeft) {
        this.scrollLeft = scrollLeft;
    }

    public int getScrollRight() {
        return this.scrollRight;
    }

    public void setScrollRight(int scrollRight) {
        this.scrollRight = scrollRight;
    }

    public Paint getLinePaint() {
        return this.linePaint;
    }

    public void setLinePaint(Paint linePaint) {
        this.linePaint = linePaint;
    }

    public int getBackColor() {
        return this.backColor;
    }

    public void setBackColor(int backColor) {
        this.backColor = backColor;
    }

    public int getBubbleTop() {
        return this.bubbleTop;
    }

    public void setBubbleTop(int bubbleTop) {
        this.bubbleTop = bubbleTop;
    }

    public EditInfoBase getAudioInfo() {
        return null;
    }

    public void setAudioInfo(EditInfoBase editInfoBase) {
    }
}
