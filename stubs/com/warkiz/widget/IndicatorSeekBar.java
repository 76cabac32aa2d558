/**
 * Stand-in for IndicatorSeekBar (warkiz; not served by any registry): a seek bar with optional ticks and tick texts
 * that snaps to its ticks and reports its progress to its OnSeekChangeListener.
 */
package com.warkiz.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.evnotec.editor.R;

public class IndicatorSeekBar extends View {
    private float max;
    private float min;
    private float progress;
    private boolean userSeekable;
    private int tickCount;
    private int showTickMarksType;
    private ColorStateList tickMarksColor;
    private boolean showTickText;
    private String[] tickTexts;
    private int trackBackgroundColor;
    private int trackProgressColor;
    private float trackBackgroundSize;
    private float trackProgressSize;
    private int thumbColor;
    private float thumbRadius;
    private int tickTextsColor;
    private float tickTextsSize;
    private boolean thumbAdjustAuto = true;
    private OnSeekChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public IndicatorSeekBar(Context context) {
        this(new Builder(context));
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        apply(new Builder(context));
        // Only the max, min, progress, tick count and user-seekable attributes are read here; the
        // library also reads its colour, size, tick-mark and tick-text attributes from XML, which
        // this stub leaves at the Builder defaults.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IndicatorSeekBar);
        max = a.getFloat(R.styleable.IndicatorSeekBar_isb_max, max);
        min = a.getFloat(R.styleable.IndicatorSeekBar_isb_min, min);
        progress = a.getFloat(R.styleable.IndicatorSeekBar_isb_progress, min);
        tickCount = a.getInt(R.styleable.IndicatorSeekBar_isb_ticks_count, 0);
        userSeekable = a.getBoolean(R.styleable.IndicatorSeekBar_isb_user_seekable, true);
        a.recycle();
        progress = clamp(progress);
    }

    IndicatorSeekBar(Builder builder) {
        super(builder.context);
        apply(builder);
    }

    private float dp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    private void apply(Builder b) {
        max = b.max;
        min = b.min;
        progress = clamp(b.progress);
        userSeekable = b.userSeekable;
        tickCount = b.tickCount;
        showTickMarksType = b.showTickMarksType;
        tickMarksColor = b.tickMarksColor;
        showTickText = b.showTickText;
        tickTexts = b.tickTextsCustomArray;
        trackBackgroundColor = b.trackBackgroundColor;
        trackProgressColor = b.trackProgressColor;
        trackBackgroundSize = dp(b.trackBackgroundSize);
        trackProgressSize = dp(b.trackProgressSize);
        thumbColor = b.thumbColor;
        thumbRadius = dp(b.thumbSize) / 2f;
        tickTextsColor = b.tickTextsColor;
        tickTextsSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, b.tickTextsSize,
                getResources().getDisplayMetrics());
    }

    private float clamp(float value) {
        return Math.max(Math.min(min, max), Math.min(Math.max(min, max), value));
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    public int getProgress() {
        return Math.round(progress);
    }

    public float getProgressFloat() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = clamp(progress);
        notifyListener(false);
        invalidate();
    }

    public float getMax() {
        return max;
    }

    public float getMin() {
        return min;
    }

    public void setMax(float max) {
        this.max = max;
        progress = clamp(progress);
        invalidate();
    }

    public void setMin(float min) {
        this.min = min;
        progress = clamp(progress);
        invalidate();
    }

    public void setUserSeekAble(boolean seekAble) {
        userSeekable = seekAble;
    }

    /** Whether the thumb snaps to the nearest tick when the user lets go. */
    public void setThumbAdjustAuto(boolean adjustAuto) {
        thumbAdjustAuto = adjustAuto;
    }

    private int tickIndex() {
        if (tickCount < 2 || max == min) {
            return -1;
        }
        return Math.round((progress - min) / (max - min) * (tickCount - 1));
    }

    private void notifyListener(boolean fromUser) {
        if (listener == null) {
            return;
        }
        SeekParams params = new SeekParams(this);
        params.progress = getProgress();
        params.progressFloat = progress;
        params.fromUser = fromUser;
        params.thumbPosition = tickIndex();
        if (tickTexts != null && params.thumbPosition >= 0 && params.thumbPosition < tickTexts.length) {
            params.tickText = tickTexts[params.thumbPosition];
        }
        listener.onSeeking(params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = (int) (thumbRadius * 2 + (showTickText ? tickTextsSize * 1.6f : 0) + dp(8));
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    private float left() {
        return getPaddingLeft() + thumbRadius + dp(8);
    }

    private float right() {
        return getWidth() - getPaddingRight() - thumbRadius - dp(8);
    }

    private float xOf(float value) {
        return max == min ? left() : left() + (value - min) / (max - min) * (right() - left());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getPaddingTop() + thumbRadius + dp(4);
        float x = xOf(progress);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(trackBackgroundColor);
        paint.setStrokeWidth(trackBackgroundSize);
        canvas.drawLine(x, cy, right(), cy, paint);
        paint.setColor(trackProgressColor);
        paint.setStrokeWidth(trackProgressSize);
        canvas.drawLine(left(), cy, x, cy, paint);
        if (tickCount >= 2) {
            paint.setTextSize(tickTextsSize);
            paint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < tickCount; i++) {
                float tx = left() + i * (right() - left()) / (tickCount - 1);
                if (showTickMarksType != TickMarkType.NONE) {
                    boolean passed = tx <= x;
                    paint.setColor(tickMarksColor.getColorForState(
                            passed ? new int[]{android.R.attr.state_selected} : new int[0],
                            tickMarksColor.getDefaultColor()));
                    paint.setStyle(Paint.Style.FILL);
                    // Every tick mark type other than NONE is drawn as the same small filled
                    // circle here, while the library draws its square and divider types in their
                    // own shapes.
                    canvas.drawCircle(tx, cy, dp(3), paint);
                }
                if (showTickText) {
                    String text = tickTexts != null && i < tickTexts.length ? tickTexts[i]
                            : String.valueOf(Math.round(min + i * (max - min) / (tickCount - 1)));
                    paint.setColor(tickTextsColor);
                    canvas.drawText(text, tx, cy + thumbRadius + tickTextsSize + dp(2), paint);
                }
            }
        }
        paint.setColor(thumbColor);
        canvas.drawCircle(x, cy, thumbRadius, paint);
    }

    private void seekTo(float touchX) {
        float fraction = (touchX - left()) / Math.max(1f, right() - left());
        float value = clamp(min + fraction * (max - min));
        if (value != progress) {
            progress = value;
            notifyListener(true);
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!userSeekable || !isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                seekTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                seekTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int tick = tickIndex();
                if (thumbAdjustAuto && tick >= 0) {
                    float snapped = min + tick * (max - min) / (tickCount - 1);
                    if (snapped != progress) {
                        progress = snapped;
                        notifyListener(true);
                        invalidate();
                    }
                }
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                return true;
            default:
                return true;
        }
    }
}
