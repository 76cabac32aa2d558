/*
 * Draws and drives a two-thumb range selector whose thumbs hold integer values from 0 to max, kept
 * at least minRange apart. The constructor reads styled attributes into the fields. onDraw maps
 * the values to pixels across the padded track and shades what lies outside the range, and
 * onTouchEvent maps the finger position back to a value and moves whichever thumb was pressed.
 * Programmatic setters and drags both restore the gap through enforceMinRange, and the
 * SeekBarChangeListener hears about presses, releases and value changes. An optional vertical line
 * marks a playback position supplied by the caller.
 */
package com.evnotec.editor.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.evnotec.editor.R;

import java.util.Objects;

public class RangeSeekBar extends View {
    public Paint strokePaint;

    public Paint shadowPaint;

    public Paint borderPaint;

    public Paint linePaint;
    /**
     * Gap in value units between the finger and the pressed thumb at ACTION_DOWN. Keeping it means
     * a drag moves the thumb by the finger's travel, so the thumb does not snap under the finger.
     */
    public int touchOffset;

    public boolean showCurrentPosition;
    /**
     * Unlike the thumb values, this is drawn as a pixel offset from the start of the track and is
     * not scaled by max.
     */
    public int playerPosition = 0;

    /**
     * Both thumb values use units from 0 to max, and the min thumb is held at least minRange below
     * the max thumb.
     */
    public int maxThumbValue;

    public int minThumbValue;

    /**
     * Divisor of every value-to-pixel and pixel-to-value mapping in onDraw and onTouchEvent.
     */
    public int max;

    /**
     * Smallest allowed gap between the two values; setMinRange never lets it drop below 1.
     */
    public int minRange;

    public Drawable maxThumbDrawable;

    public Drawable minThumbDrawable;

    /**
     * Pixel shifts that drawThumb adds to each thumb's computed position. They move only the
     * drawing, not the touch targets.
     */
    public Point maxThumbOffset;

    public Point minThumbOffset;

    /**
     * Added to the view's left and right padding to find where the track starts and ends, and
     * added once to the wanted height in onMeasure.
     */
    public int sidePadding;

    /**
     * Radius of the circle around each thumb's mapped x, at half the view height, that counts as
     * touching that thumb.
     */
    public int touchRadius;

    public int trackSelectedThickness;

    public int trackThickness;

    public int trackSelectedColor;

    public int trackColor;

    public boolean trackSelectedRoundedCaps;

    public boolean trackRoundedCaps;

    /**
     * 0 when no thumb is held, 1 for the min thumb and 2 for the max thumb. These are the same
     * codes enforceMinRange takes.
     */
    public int pressedThumb;


    /**
     * Values last passed to onRangeChanged. The constructor copies them before max and the start
     * values are read, so both begin at 0.
     */
    public int lastMinValue;

    public int lastMaxValue;


    public SeekBarChangeListener seekBarChangeListener;


    public final Paint getBorderPaint() {
        return RangeSeekBar.this.borderPaint;
    }
    public final void setBorderPaint( Paint paint) {
        RangeSeekBar.this.borderPaint = paint;
    }
    public final Paint getLinecolor() {
        return RangeSeekBar.this.linePaint;
    }
    public final void setLinecolor( Paint paint) {
        RangeSeekBar.this.linePaint = paint;
    }
    public final void setStrokecolor( Paint paint) {
        RangeSeekBar.this.strokePaint = paint;
    }
    public final void setShadowColor( Paint paint) {
        RangeSeekBar.this.shadowPaint = paint;
    }

    public final int getMax() {
        return this.max;
    }

    public final int getMinRange() {
        return this.minRange;
    }

    public final Drawable getMaxThumbDrawable() {
        return this.maxThumbDrawable;
    }

    public final void setMaxThumbDrawable(Drawable drawable) {
        this.maxThumbDrawable = drawable;
    }

    public final Drawable getMinThumbDrawable() {
        return this.minThumbDrawable;
    }

    public final void setMinThumbDrawable(Drawable drawable) {
        this.minThumbDrawable = drawable;
    }

    public final Point getMaxThumbOffset() {
        return this.maxThumbOffset;
    }

    public final void setMaxThumbOffset(Point offset) {
        this.maxThumbOffset = offset;
    }

    public final Point getMinThumbOffset() {
        return this.minThumbOffset;
    }

    public final void setMinThumbOffset(Point offset) {
        this.minThumbOffset = offset;
    }

    public final int getSidePadding() {
        return this.sidePadding;
    }

    public final void setSidePadding(int value) {
        this.sidePadding = value;
    }

    public final int getTouchRadius() {
        return this.touchRadius;
    }

    public final void setTouchRadius(int value) {
        this.touchRadius = value;
    }

    public final int getTrackSelectedThickness() {
        return this.trackSelectedThickness;
    }

    public final void setTrackSelectedThickness(int value) {
        this.trackSelectedThickness = value;
    }

    public final int getTrackThickness() {
        return this.trackThickness;
    }

    public final void setTrackThickness(int value) {
        this.trackThickness = value;
    }

    public final int getTrackSelectedColor() {
        return this.trackSelectedColor;
    }

    public final void setTrackSelectedColor(int value) {
        this.trackSelectedColor = value;
    }

    public final int getTrackColor() {
        return this.trackColor;
    }

    public final void setTrackColor(int value) {
        this.trackColor = value;
    }

    public final boolean getTrackSelectedRoundedCaps() {
        return this.trackSelectedRoundedCaps;
    }

    public final void setTrackSelectedRoundedCaps(boolean value) {
        this.trackSelectedRoundedCaps = value;
    }

    public final boolean getTrackRoundedCaps() {
        return this.trackRoundedCaps;
    }

    public final void setTrackRoundedCaps(boolean value) {
        this.trackRoundedCaps = value;
    }

    /**
     * Resets the selection to cover everything: min becomes 0 and max becomes the new max. It does
     * not redraw.
     */
    public final void setMax(int max) {
        this.max = max;
        this.minThumbValue = 0;
        this.maxThumbValue = max;
    }

    /**
     * A value of 0 or less becomes 1.
     */
    public final void setMinRange(int value) {
        this.minRange = Math.max(value, 1);
    }

    /**
     * Redraws at once, while setPlayerposition stores the same field without redrawing.
     */
    public final void setPlayerPosition(int position){
        this.playerPosition = position;
        invalidate();
    }

    /**
     * The value is clamped only at max, then the min thumb is pushed down if needed. With max 100,
     * min 40 and minRange 10, setting 45 gives 45 <= 50, so min moves to 35.
     */
    public final void setMaxThumbValue(int value) {
        this.maxThumbValue = Math.min(value, max);
        this.enforceMinRange(2);
        this.invalidate();
    }

    public final int getMaxThumbValue() {
        return this.maxThumbValue;
    }

    /**
     * The value is clamped only at 0, then the max thumb is pushed up, capped at max. With the max
     * thumb at 60 and minRange 10, setting 55 gives 55 > 50, so max moves to 65.
     */
    public final void setMinThumbValue(int value) {
        this.minThumbValue = Math.max(value, 0);
        this.enforceMinRange(1);
        this.invalidate();
    }

    public final int getMinThumbValue() {
        return this.minThumbValue;
    }

    public final void setShowCurrentPosition(boolean show){
        this.showCurrentPosition = show;
    }

    public final boolean getShowCurrentPosition(){
        return this.showCurrentPosition;
    }

    public final int getPlayerposition() {
        return this.playerPosition;
    }
    public final void setPlayerposition(int position){
        this.playerPosition = position;
    }
    /**
     * The thumb that was just set wins and the other one is moved. For thumb 2 with minRange 10,
     * setting max to 30 while min is 25 moves min to 20. For thumb 1, setting min to 95 while max
     * is 100 leaves max at 100, because the moved thumb stays within 0..max. Any other thumb id
     * changes nothing.
     */
    public final void enforceMinRange(int thumb) {
        if (thumb == 2) {
            if (this.maxThumbValue <= this.minThumbValue + this.minRange) {
                this.minThumbValue = Math.max(this.maxThumbValue - this.minRange, 0);
            }
        } else if (thumb == 1) {
            if (this.minThumbValue > this.maxThumbValue - this.minRange) {
                this.maxThumbValue = Math.min(this.minThumbValue + this.minRange, this.max);
            }
        }

    }

    /**
     * The x where the track starts; onDraw and onTouchEvent compute the same left edge inline.
     */
    public final int getPaddinLeft() {
        return this.getPaddingLeft() + this.sidePadding;
    }

    @Override
    public void onDraw( Canvas canvas) {
        super.onDraw(canvas);

        int paddinLeft = getPaddingLeft();
        int sidePadding = this.getSidePadding();
        int left1 = paddinLeft + sidePadding;
        int right = this.getPaddingRight() + this.sidePadding;
        // Width of the track span. With width 1000, no view padding and sidePadding 20, left1 is
        // 20 and the span is 960.
        int padddingRight = this.getWidth() - left1 - right;
        float cy = (float)this.getHeight() / (float)2;

        // A min value of 25 out of max 100 maps to 20 + 0.25 * 960 = 260, and a max value of 75
        // maps to 740.
        float leftSelected = (float)left1 + (float)this.minThumbValue / (float)this.max * (float)padddingRight;



        float rightSelected = (float)left1 + (float)this.maxThumbValue / (float)this.max * (float)padddingRight;
        // Shadow rectangles fill the full height outside the selection; cy * 2 is the view height.
        canvas.drawRect(left1 -3, 0.0F, leftSelected, cy * 2f, shadowPaint);


        canvas.drawRect(rightSelected, 0.0F, padddingRight + 3+ this.maxThumbDrawable.getIntrinsicWidth(), cy * 2f, this.shadowPaint);

        // The selection outline is inset at each end by half the max thumb drawable's width.
        canvas.drawRect(leftSelected +this.maxThumbDrawable.getIntrinsicWidth() /2, 0.0F, (int)rightSelected -this.maxThumbDrawable.getIntrinsicWidth() /2, cy * 2f, this.strokePaint);

        // The min thumb is drawn starting at its mapped x and the max thumb ending at its mapped
        // x, so both brackets sit inside the selection.
        this.drawThumb(this.minThumbDrawable, canvas, (int)leftSelected, this.minThumbOffset);

        this.drawThumb(this.maxThumbDrawable, canvas, (int)rightSelected - this.maxThumbDrawable.getIntrinsicWidth() , this.maxThumbOffset);
        // A rounded outline with 10 px corner radii around the whole track span, drawn after the
        // thumbs so it lies over them.
        canvas.drawRoundRect((float)left1, 0.0F, (float)(padddingRight + left1), (float)this.getHeight(), 10, 10, this.borderPaint);


        if (showCurrentPosition) {
            // The line is 5 px wide and full height, placed at playerPosition pixels from the
            // track start.
            float pos = left1 + this.playerPosition;

            canvas.drawRect(pos, 0.0F, pos + 5, (float) this.getHeight(), this.linePaint);


        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredWidth = View.getDefaultSize(this.getSuggestedMinimumWidth(), widthMeasureSpec);
        int desiredHeight = Math.max(this.minThumbDrawable.getIntrinsicHeight(), this.maxThumbDrawable.getIntrinsicHeight());
        desiredHeight += this.sidePadding;
        // The mode is read from the height spec. 1073741824 is MeasureSpec.EXACTLY, and only then
        // is the given height used; any other mode, including AT_MOST, takes the taller thumb's
        // height plus sidePadding.
        int widthMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int height;
        if (widthMode == 1073741824) {
            height = heightSize;
        } else {
            height = desiredHeight;
        }

        this.setMeasuredDimension(desiredWidth, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int paddinLeft = getPaddingLeft();
        int sidePadding = this.getSidePadding();
        int left = paddinLeft + sidePadding;
        int right = this.getPaddingRight() + this.sidePadding;
        int paddingRight = this.getWidth() - left - right;
        int pos;
        // Finger x to value: left of the track gives 0, right of it gives max, and in between the
        // value is truncated. With left 20, span 960 and max 100, x 500 gives (480 / 960) * 100 =
        // 50.
        if (event.getX()<left)
            pos=0;
        else if (left<=event.getX() && event.getX()<= getWidth() - right)
            pos=(int)((event.getX()-left)/ (float)paddingRight*this.max) ;
        else
            pos=this.max;

        // Thumb x positions for hit testing, truncated to whole pixels. Thumb offsets are not
        // applied, so the touch circles centre on the mapped values, not on the drawn drawables.
        int leftSelected = (int)((float)left + (float)this.minThumbValue / (float)this.max * (float)paddingRight);


        int rightSelected = (int)((float)left + (float)this.maxThumbValue / (float)this.max * (float)paddingRight);

        SeekBarChangeListener listener;
        boolean handled = false;
        switch(event.getAction()) {
            // ACTION_DOWN: the min thumb is tested first, so where the two circles overlap the min
            // thumb wins. If neither thumb is hit, handled stays false and the method returns
            // false, so the view gets no further events of that gesture.
            case 0:
                if (isTouchInThumb(event, leftSelected, this.getHeight() / 2, this.touchRadius)) {
                    this.pressedThumb = 1;
                    this.touchOffset = pos - this.minThumbValue;
                    // Stops a scrolling parent from taking over the gesture while a thumb is
                    // dragged.
                    this.getParent().requestDisallowInterceptTouchEvent(true);
                    listener = this.seekBarChangeListener;
                    if (listener != null) {
                        listener.onStartTrackingTouch();
                    }

                    this.setPressed(true);
                    handled = true;
                } else if (isTouchInThumb(event, rightSelected, this.getHeight() / 2, this.touchRadius)) {
                    this.pressedThumb = 2;
                    // For the max thumb the offset has the opposite sign. Pressing the thumb at
                    // value 70 with the finger at 72 stores -2, and a later pos of 80 gives 78.
                    this.touchOffset = this.maxThumbValue - pos;
                    this.getParent().requestDisallowInterceptTouchEvent(true);
                    listener = this.seekBarChangeListener;
                    if (listener != null) {
                        listener.onStartTrackingTouch();
                    }

                    this.setPressed(true);
                    handled = true;
                }
                break;
            // Action 1 is ACTION_UP and action 3 is ACTION_CANCEL. onStopTrackingTouch fires on
            // every up or cancel, even when no thumb was pressed.
            case 1:
            case 3:
                this.pressedThumb = 0;
                listener = this.seekBarChangeListener;
                if (listener != null) {
                    listener.onStopTrackingTouch();
                }

                this.setPressed(false);
                break;
            // ACTION_MOVE: the min thumb is kept within 0..max - minRange and the max thumb within
            // minRange..max, so pushing the other thumb below stays inside 0..max.
            case 2:
                if (this.pressedThumb == 1) {
                    this.minThumbValue = Math.max(Math.min(pos - this.touchOffset, this.max - this.minRange), 0);
                    handled = true;
                } else if (this.pressedThumb == 2) {
                    this.maxThumbValue = Math.min(Math.max(pos + this.touchOffset, this.minRange), this.max);
                    handled = true;
                }
                break;
            default:
                handled = false;
        }

        // Pushes the other thumb to keep the gap, and enforceMinRange then checks again with its
        // own clamps. After up or cancel pressedThumb is 0, so neither branch runs and
        // enforceMinRange changes nothing.
        if (this.pressedThumb == 2) {
            if (this.maxThumbValue <= this.minThumbValue + this.minRange) {
                this.minThumbValue = this.maxThumbValue - this.minRange;
            }
        } else if (this.pressedThumb == 1 && this.minThumbValue > this.maxThumbValue - this.minRange) {
            this.maxThumbValue = this.minThumbValue + this.minRange;
        }

        this.enforceMinRange(this.pressedThumb);
        // Only a handled down or move redraws. onRangeChanged fires only when a value differs from
        // the last reported pair, so a move that changes nothing reports nothing. Values changed
        // through the setters are reported by the next handled event, because the setters do not
        // update lastMinValue or lastMaxValue.
        if (handled) {
            this.invalidate();
            if (this.lastMinValue != this.minThumbValue || this.lastMaxValue != this.maxThumbValue) {
                this.lastMinValue = this.minThumbValue;
                this.lastMaxValue = this.maxThumbValue;
                listener = this.seekBarChangeListener;
                if (listener != null) {
                    listener.onRangeChanged(this.minThumbValue, this.maxThumbValue);
                }
            }
        }

        return handled;
    }

    public final boolean isTouchInThumb(MotionEvent event, int centerX, int centerY, int radius) {
        float dx = event.getX() - (float)centerX;
        float dy = event.getY() - (float)centerY;
        // The comparison is strict, so a point exactly on the circle misses. With radius 30, dx 18
        // and dy 24 give 324 + 576 = 900, which is not below 900.
        return dy * dy + dx * dx < (float)(radius * radius);
    }

    public final void drawThumb(Drawable thumb, Canvas canvas, int x, Point offset) {
        int left = x;
        left += offset.x;
        // The thumb is centred vertically in the view, then shifted by the offset.
        int top = (this.getHeight() - thumb.getIntrinsicHeight()) / 2 + offset.y;
        thumb.setBounds(left, top, left + thumb.getIntrinsicWidth(), top + thumb.getIntrinsicHeight());
        thumb.draw(canvas);
    }

    public final SeekBarChangeListener getSeekBarChangeListener() {
        return this.seekBarChangeListener;
    }

    public final void setSeekBarChangeListener( SeekBarChangeListener listener) {
        this.seekBarChangeListener = listener;
    }

    /**
     * Unlike setShowCurrentPosition, this also redraws.
     */
    public final void hideCurrentPosition(){
        this.showCurrentPosition=false;
        invalidate();

    }

    public  final  Paint getStrokecolor() {
        return this.strokePaint;

    }

    public  final   Paint getShadowColor() {
        return this.shadowPaint;
    }

    /**
     * Order matters: setMax resets both thumbs before the start values are applied. The TypedArray
     * is recycled in finally even if reading an attribute throws.
     */
    public RangeSeekBar(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet, 0);
        new Paint(Paint.ANTI_ALIAS_FLAG).setStyle(Paint.Style.STROKE);
        lastMinValue = minThumbValue;
        lastMaxValue = maxThumbValue;

        strokePaint=new Paint();
        shadowPaint=new Paint();
        borderPaint=new Paint();
        linePaint=new Paint();


        Resources resources=paramContext.getResources();
        int trackDefaultThickness= resources.getDimensionPixelSize(R.dimen.rsb_trackDefaultThickness);
        int sidePadding = resources.getDimensionPixelSize(R.dimen.rsb_defaultSidePadding);
        int touchRadius= resources.getDimensionPixelSize(R.dimen.rsb_touchRadius);
        int trackColor = ContextCompat.getColor(paramContext, R.color.rsb_trackDefaultColor);
        int trackSelectedColor = ContextCompat.getColor(paramContext, R.color.rsb_trackSelectedDefaultColor);
        int trackSelectedThickness=trackDefaultThickness;
        int trackThickness=trackDefaultThickness;

        Drawable defaultMinThumbDrawable = ContextCompat.getDrawable(paramContext, R.drawable.rsb_bracket_min);
        // A missing default bracket drawable fails here, because onDraw and onMeasure read both
        // thumbs' intrinsic sizes without null checks.
        Objects.requireNonNull(defaultMinThumbDrawable);
        Drawable defaultMaxThumbDrawable = ContextCompat.getDrawable(paramContext, R.drawable.rsb_bracket_max);
        Objects.requireNonNull(defaultMaxThumbDrawable);
        TypedArray a =paramContext.getTheme().obtainStyledAttributes(paramAttributeSet, R.styleable.RangeSeekBar, 0, 0);
        try {
                // Each attribute falls back to the resource default read above when it is not set.
                this.setMax(a.getInteger(17, 100));
                this.setMinRange(a.getInteger(22, 1));
                this.sidePadding = a.getDimensionPixelSize(34, sidePadding);
                this.touchRadius = a.getDimensionPixelSize(56, touchRadius);
                this.trackThickness = a.getDimensionPixelSize(62, trackThickness);
                this.trackSelectedThickness = a.getDimensionPixelSize(61, trackSelectedThickness);
                this.trackColor = a.getColor(57, trackColor);
                this.trackSelectedColor = a.getColor(59, trackSelectedColor);
                Drawable thumbDrawable = a.getDrawable(23);
                if (thumbDrawable == null) {
                    thumbDrawable = defaultMinThumbDrawable;
                }

                this.minThumbDrawable = thumbDrawable;
                thumbDrawable = a.getDrawable(18);
                if (thumbDrawable == null) {
                    thumbDrawable = defaultMaxThumbDrawable;
                }

                this.maxThumbDrawable = thumbDrawable;
                int offsetX = a.getDimensionPixelSize(24, 0);
                int offsetY = a.getDimensionPixelSize(25, 0);

                this.minThumbOffset = new Point(offsetX, offsetY);
                offsetX = a.getDimensionPixelSize(19, 0);
                offsetY = a.getDimensionPixelSize(20, 0);

                this.maxThumbOffset = new Point(offsetX, offsetY);
                this.trackRoundedCaps = a.getBoolean(58, false);
                this.trackSelectedRoundedCaps = a.getBoolean(60, false);
                // -1 marks an unset start value. The min value is applied first and the max
                // second, so on a conflict the max wins: with max 100 and minRange 10, a min of 50
                // and a max of 55 end as 45 and 55.
                int initialMin = a.getInteger(16, -1);
                int initialMax = a.getInteger(15, -1);
                byte thumb;
                if (initialMin != -1) {
                    thumb = 1;
                    this.minThumbValue = Math.max(0, initialMin);
                    this.enforceMinRange(thumb);
                }

                if (initialMax != -1) {
                    thumb = 2;
                    this.maxThumbValue = Math.min(this.max, initialMax);
                    this.enforceMinRange(thumb);
                }
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth( 6);
            strokePaint.setColor(ContextCompat.getColor(paramContext, R.color.ucrop_btn));


                shadowPaint.setColor(0xB1000000);




                borderPaint.setAntiAlias(true);
                borderPaint.setStyle(Paint.Style.STROKE);


                Paint borderPaint = this.borderPaint;
                Resources res = paramContext.getResources();
                // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the border is one density-independent
                // pixel wide.
                borderPaint.setStrokeWidth(TypedValue.applyDimension(1, 1, res.getDisplayMetrics()));
                borderPaint.setColor(ContextCompat.getColor(paramContext, R.color.lightgray1));

                   linePaint.setColor(ContextCompat.getColor(paramContext, R.color.white));



        } finally {
            a.recycle();
        }

    }

    /**
     * onStartTrackingTouch fires only when a down lands on a thumb, and onRangeChanged only after
     * a handled down or move leaves a value different from the last report.
     */
    public interface  SeekBarChangeListener{
        void onStartTrackingTouch();
        void onRangeChanged(int minThumbValue, int maxThumbValue);
        void onStopTrackingTouch();
    }
}
