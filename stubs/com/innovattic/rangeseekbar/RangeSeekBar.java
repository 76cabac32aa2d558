/**
 * Stand-in for innovattic's RangeSeekBar (not served by any registry): a two-thumb bar over [0, max] in whole steps
 * whose thumbs stay at least minRange apart; it reports the values the user drags them to to its SeekBarChangeListener.
 */
package com.innovattic.rangeseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar extends View {
    public interface SeekBarChangeListener {
        void onStartedSeeking();

        void onStoppedSeeking();

        void onValueChanged(int minThumbValue, int maxThumbValue);
    }

    private int max = 100;
    private int minRange = 1;
    private int minThumbValue = 0;
    private int maxThumbValue = 100;
    private int dragging; // 0 none, 1 min thumb, 2 max thumb
    private SeekBarChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        // attrs only reaches the View superclass: none of the bar's own XML attributes, such as
        // its max and minimum range in the library, are read here, so the bar keeps the defaults
        // above until the setters are called.
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
    }

    public void setSeekBarChangeListener(SeekBarChangeListener listener) {
        this.listener = listener;
    }

    public int getMax() {
        return max;
    }

    /** The bar spans [0, max]; the thumbs are moved back inside it. */
    public void setMax(int max) {
        this.max = Math.max(1, max);
        maxThumbValue = Math.min(maxThumbValue, this.max);
        minThumbValue = Math.min(minThumbValue, maxThumbValue);
        invalidate();
    }

    public void setMinRange(int minRange) {
        this.minRange = Math.max(0, minRange);
    }

    public int getMinThumbValue() {
        return minThumbValue;
    }

    public int getMaxThumbValue() {
        return maxThumbValue;
    }

    public void setMinThumbValue(int value) {
        minThumbValue = Math.max(0, Math.min(value, maxThumbValue));
        invalidate();
    }

    public void setMaxThumbValue(int value) {
        maxThumbValue = Math.min(max, Math.max(value, minThumbValue));
        invalidate();
    }

    private void notifyValues() {
        if (listener != null) {
            listener.onValueChanged(minThumbValue, maxThumbValue);
        }
    }

    private float startX() {
        return getPaddingLeft() + 12 * density;
    }

    private float endX() {
        return getWidth() - getPaddingRight() - 12 * density;
    }

    private float xOf(int value) {
        return startX() + (float) value / max * (endX() - startX());
    }

    private int valueOf(float x) {
        float fraction = (x - startX()) / Math.max(1f, endX() - startX());
        return Math.max(0, Math.min(max, Math.round(fraction * max)));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (32 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        paint.setStrokeWidth(4 * density);
        paint.setColor(Color.parseColor("#BDBDBD"));
        canvas.drawLine(startX(), cy, endX(), cy, paint);
        paint.setColor(Color.parseColor("#FF5722"));
        canvas.drawLine(xOf(minThumbValue), cy, xOf(maxThumbValue), cy, paint);
        paint.setColor(Color.parseColor("#37474F"));
        canvas.drawCircle(xOf(minThumbValue), cy, 9 * density, paint);
        canvas.drawCircle(xOf(maxThumbValue), cy, 9 * density, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = Math.abs(x - xOf(minThumbValue)) <= Math.abs(x - xOf(maxThumbValue)) ? 1 : 2;
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onStartedSeeking();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                int value = valueOf(x);
                if (dragging == 1) {
                    minThumbValue = Math.max(0, Math.min(value, maxThumbValue - minRange));
                } else if (dragging == 2) {
                    maxThumbValue = Math.min(max, Math.max(value, minThumbValue + minRange));
                }
                invalidate();
                notifyValues();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null && dragging != 0) {
                    listener.onStoppedSeeking();
                }
                dragging = 0;
                return true;
            default:
                return true;
        }
    }
}
