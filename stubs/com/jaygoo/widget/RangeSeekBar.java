/**
 * Stand-in for RangeSeekBar (Jay-Goo; not served by any registry): a two-thumb bar over [min, max] whose thumbs stay
 * at least minInterval apart; it reports its range to its OnRangeChangedListener.
 */
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar extends View {
    private float min = 0;
    private float max = 100;
    private float minInterval = 0;
    private float left = 0;
    private float right = 100;
    private int dragging; // 0 none, 1 left, 2 right
    private OnRangeChangedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        // attrs only reaches the View superclass: the library's own XML attributes, such as its
        // min, max and minimum interval, are not read here, so the bar spans [0, 100] with no
        // interval until setRange is called.
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    public float getMinInterval() {
        return minInterval;
    }

    public float getMinProgress() {
        return min;
    }

    public float getMaxProgress() {
        return max;
    }

    public void setRange(float min, float max) {
        setRange(min, max, minInterval);
    }

    /** The bar spans [min, max]; the thumbs move back inside it and at least minInterval apart. */
    public void setRange(float min, float max, float minInterval) {
        if (max <= min) {
            throw new IllegalArgumentException("setRange() max must be greater than min ! #max:" + max + " #min:" + min);
        }
        if (minInterval < 0 || minInterval > max - min) {
            throw new IllegalArgumentException("setRange() interval must be in [0, max - min]");
        }
        this.min = min;
        this.max = max;
        this.minInterval = minInterval;
        setProgress(left, right);
    }

    public void setProgress(float value) {
        setProgress(value, max);
    }

    /** Moves both thumbs (kept inside the range and minInterval apart) and reports the range as not from the user. */
    public void setProgress(float leftValue, float rightValue) {
        float l = Math.max(min, Math.min(max, Math.min(leftValue, rightValue)));
        float r = Math.max(min, Math.min(max, Math.max(leftValue, rightValue)));
        if (r - l < minInterval) {
            if (l + minInterval <= max) {
                r = l + minInterval;
            } else {
                r = max;
                l = max - minInterval;
            }
        }
        left = l;
        right = r;
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, left, right, false);
        }
    }

    /** The two thumbs' values, left first. */
    public float[] getCurrentRange() {
        return new float[]{left, right};
    }

    private float startX() {
        return getPaddingLeft() + 12 * density;
    }

    private float endX() {
        return getWidth() - getPaddingRight() - 12 * density;
    }

    private float xOf(float value) {
        return startX() + (value - min) / (max - min) * (endX() - startX());
    }

    private float valueOf(float x) {
        float fraction = (x - startX()) / Math.max(1f, endX() - startX());
        return Math.max(min, Math.min(max, min + fraction * (max - min)));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (32 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        paint.setStrokeWidth(3 * density);
        paint.setColor(Color.parseColor("#D7D7D7"));
        canvas.drawLine(startX(), cy, endX(), cy, paint);
        paint.setColor(Color.parseColor("#4BD962"));
        canvas.drawLine(xOf(left), cy, xOf(right), cy, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(xOf(left), cy, 10 * density, paint);
        canvas.drawCircle(xOf(right), cy, 10 * density, paint);
        paint.setColor(Color.DKGRAY);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(xOf(left), cy, 10 * density, paint);
        canvas.drawCircle(xOf(right), cy, 10 * density, paint);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = Math.abs(x - xOf(left)) <= Math.abs(x - xOf(right)) ? 1 : 2;
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onStartTrackingTouch(this, dragging == 1);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float value = valueOf(x);
                if (dragging == 1) {
                    left = Math.min(value, right - minInterval);
                } else if (dragging == 2) {
                    right = Math.max(value, left + minInterval);
                }
                invalidate();
                if (listener != null) {
                    listener.onRangeChanged(this, left, right, true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null && dragging != 0) {
                    listener.onStopTrackingTouch(this, dragging == 1);
                }
                dragging = 0;
                return true;
            default:
                return true;
        }
    }
}
