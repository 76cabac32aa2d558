/*
 * A horizontal two-thumb range selector drawn directly on a canvas. The setters only store values,
 * and apply() clamps the start values into the range, enforces the gap, redraws and reports to the
 * change listener. A touch down picks the nearer thumb. Each move turns x into a value, keeps the
 * thumbs gap apart inside the range and reports the change. Up or cancel reports the final range.
 * Every reported value is snapped to steps, clamped and cast to the chosen data type.
 */
package com.evnotec.editor.editor.crystalrangeseekbar.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import editor.range.RangeListener;
import editor.range.RangeSelectionListener;

/**
 * The trim screen's two-thumb range bar (the app's copy of CrystalRangeSeekbar). Its range (min/max value), the thumbs'
 * start values and the smallest gap between them are set through the setters and take effect on apply(); dragging a
 * thumb reports the range to the change listener, and letting go reports it to the final-value listener, as numbers
 * of the set data type.
 */
public class CrystalRangeSeekbar extends View {

    /** Number types the values are reported in. */
    public static final class DataType {
        /**
         * These are the codes passed to setDataType; FLOAT, and any code not listed, leave the
         * value as a Float.
         */
        public static final int LONG = 0;
        public static final int DOUBLE = 1;
        public static final int INTEGER = 2;
        public static final int FLOAT = 3;
        public static final int SHORT = 4;
        public static final int BYTE = 5;

        private DataType() {
        }
    }

    private float absoluteMinValue;
    private float absoluteMaxValue = 100f;
    private float minStartValue;
    private float maxStartValue = 100f;
    /**
     * A value of zero or below, including the default -1, turns off snapping in stepped().
     */
    private float steps = -1f;
    /**
     * Enforced both by apply() and while dragging; 0 lets the thumbs meet.
     */
    private float gap;
    private int dataType = DataType.INTEGER;

    /** Thumb positions, as values within [absoluteMinValue, absoluteMaxValue]. */
    private float selectedMin;
    private float selectedMax = 100f;
    /**
     * Set on touch down and reset on up or cancel. The final-value listener fires only while this
     * is not 0.
     */
    private int pressedThumb; // 0 none, 1 min, 2 max

    private RangeListener onRangeSeekbarChangeListener;
    private RangeSelectionListener onRangeSeekbarFinalValueListener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Scales the dp sizes used for the track inset, stroke width, thumb radius and default height.
     */
    private final float density;

    public CrystalRangeSeekbar(Context context) {
        this(context, null);
    }

    public CrystalRangeSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
    }

    public CrystalRangeSeekbar setMinValue(float minValue) {
        this.absoluteMinValue = minValue;
        return this;
    }

    public CrystalRangeSeekbar setMaxValue(float maxValue) {
        this.absoluteMaxValue = maxValue;
        return this;
    }

    public CrystalRangeSeekbar setMinStartValue(float minStartValue) {
        this.minStartValue = minStartValue;
        return this;
    }

    public CrystalRangeSeekbar setMaxStartValue(float maxStartValue) {
        this.maxStartValue = maxStartValue;
        return this;
    }

    /** Step between selectable values; -1 for none. */
    public CrystalRangeSeekbar setSteps(float steps) {
        this.steps = steps;
        return this;
    }

    /** Smallest distance between the two thumbs. */
    public CrystalRangeSeekbar setGap(float gap) {
        this.gap = gap;
        return this;
    }

    public CrystalRangeSeekbar setDataType(int dataType) {
        this.dataType = dataType;
        return this;
    }

    /** Puts the thumbs on the start values (inside the range, at least gap apart) and redraws. */
    public void apply() {
        // Ordering the bounds lets clamping work even if the min value was set above the max
        // value.
        float low = Math.min(absoluteMinValue, absoluteMaxValue);
        float high = Math.max(absoluteMinValue, absoluteMaxValue);
        selectedMin = clamp(minStartValue, low, high);
        selectedMax = clamp(maxStartValue, low, high);
        if (selectedMax < selectedMin) {
            selectedMax = selectedMin;
        }
        // Example with range 0–100 and gap 10: starts 30 and 35 become 30 and 40. Starts 95 and 98
        // give max min(100,105)=100, then min max(0,90)=90.
        if (selectedMax - selectedMin < gap) {
            selectedMax = Math.min(high, selectedMin + gap);
            selectedMin = Math.max(low, selectedMax - gap);
        }
        invalidate();
        // Both apply() and setting the listener notify, so the listener receives the current range
        // whichever of the two is called last.
        notifyChange();
    }

    private static float clamp(float v, float low, float high) {
        return Math.max(low, Math.min(high, v));
    }

    public void setOnRangeSeekbarChangeListener(RangeListener listener) {
        onRangeSeekbarChangeListener = listener;
        notifyChange();
    }

    public void setOnRangeSeekbarFinalValueListener(RangeSelectionListener listener) {
        onRangeSeekbarFinalValueListener = listener;
    }

    public Number getSelectedMinValue() {
        return asType(stepped(selectedMin));
    }

    public Number getSelectedMaxValue() {
        return asType(stepped(selectedMax));
    }

    /**
     * Snaps to the nearest multiple of steps counted from absoluteMinValue. With min 0 and steps
     * 5, 12.6 gives round(2.52)=3, so 15. The clamp catches rounding past the end: with max 13, 13
     * rounds to 15 and is clamped back to 13.
     */
    private float stepped(float value) {
        if (steps > 0) {
            value = absoluteMinValue + Math.round((value - absoluteMinValue) / steps) * steps;
        }
        return clamp(value, Math.min(absoluteMinValue, absoluteMaxValue), Math.max(absoluteMinValue, absoluteMaxValue));
    }

    /**
     * The casts truncate toward zero, so 14.9 as INTEGER is 14. SHORT and BYTE go through int
     * first, so 200 as BYTE wraps to -56.
     */
    private Number asType(float value) {
        switch (dataType) {
            case DataType.LONG:
                return (long) value;
            case DataType.DOUBLE:
                return (double) value;
            case DataType.INTEGER:
                return (int) value;
            case DataType.SHORT:
                return (short) value;
            case DataType.BYTE:
                return (byte) value;
            default:
                return value;
        }
    }

    private void notifyChange() {
        if (onRangeSeekbarChangeListener != null) {
            onRangeSeekbarChangeListener.onRangeChanged(getSelectedMinValue(), getSelectedMaxValue());
        }
    }

    /**
     * The 12dp inset from each padded edge is larger than the 10dp thumb radius, so the thumbs at
     * the ends are drawn whole.
     */
    private float startX() {
        return getPaddingLeft() + 12 * density;
    }

    private float endX() {
        return getWidth() - getPaddingRight() - 12 * density;
    }

    /**
     * Maps a value linearly onto the track. A zero span puts every value at the start instead of
     * dividing by zero. Example: range 0–100 on a track from 24 to 224 px puts 25 at
     * 24+0.25*200=74.
     */
    private float xOf(float value) {
        float span = absoluteMaxValue - absoluteMinValue;
        return span == 0 ? startX() : startX() + (value - absoluteMinValue) / span * (endX() - startX());
    }

    /**
     * This is the inverse of xOf. The fraction is clamped to [0,1], so a finger past either end
     * gives the range's end. The 1 px floor avoids dividing by zero or a negative width when the
     * view is narrower than its insets.
     */
    private float valueOf(float x) {
        float fraction = clamp((x - startX()) / Math.max(1f, endX() - startX()), 0f, 1f);
        return absoluteMinValue + fraction * (absoluteMaxValue - absoluteMinValue);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width follows the parent's spec. Height asks for 32dp, which resolveSize replaces with
        // an exact spec or caps with an at-most spec.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (32 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The grey full track is drawn first, then the blue segment between the thumbs, then the
        // thumbs on top; a pressed thumb is drawn in a darker blue.
        float cy = getHeight() / 2f;
        paint.setStrokeWidth(4 * density);
        paint.setColor(Color.parseColor("#C2C2C2"));
        canvas.drawLine(startX(), cy, endX(), cy, paint);
        paint.setColor(Color.parseColor("#0C7BDC"));
        canvas.drawLine(xOf(selectedMin), cy, xOf(selectedMax), cy, paint);
        paint.setColor(pressedThumb == 1 ? Color.parseColor("#0A5CA6") : Color.parseColor("#0C7BDC"));
        canvas.drawCircle(xOf(selectedMin), cy, 10 * density, paint);
        paint.setColor(pressedThumb == 2 ? Color.parseColor("#0A5CA6") : Color.parseColor("#0C7BDC"));
        canvas.drawCircle(xOf(selectedMax), cy, 10 * density, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb is picked, and a tie goes to the min thumb.
                pressedThumb = Math.abs(x - xOf(selectedMin)) <= Math.abs(x - xOf(selectedMax)) ? 1 : 2;
                // Stops an enclosing scrolling parent from taking over the gesture mid-drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                float value = valueOf(x);
                if (pressedThumb == 1) {
                    // The min thumb stays at least gap below max and not under the lower bound.
                    // With max 60 and gap 10, a finger at 80 puts min at 50.
                    selectedMin = Math.min(value, selectedMax - gap);
                    selectedMin = Math.max(selectedMin, Math.min(absoluteMinValue, absoluteMaxValue));
                } else if (pressedThumb == 2) {
                    // Mirrors the min case: max stays at least gap above min and not over the
                    // upper bound.
                    selectedMax = Math.max(value, selectedMin + gap);
                    selectedMax = Math.min(selectedMax, Math.max(absoluteMinValue, absoluteMaxValue));
                }
                invalidate();
                notifyChange();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Checking pressedThumb means a release with no thumb held sends no final value.
                if (pressedThumb != 0 && onRangeSeekbarFinalValueListener != null) {
                    onRangeSeekbarFinalValueListener.onRangeSelected(getSelectedMinValue(), getSelectedMaxValue());
                }
                pressedThumb = 0;
                invalidate();
                return true;
            default:
                return true;
        }
    }
}
