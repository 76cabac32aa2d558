/*
 * Draws a two-handle range bar and turns touch drags into handle positions. Each Thumb keeps a
 * pixel position and a percentage value: setThumbPosition derives the value from the position, and
 * setThumbValue derives the position from the value. onDraw shades the area outside the handles
 * and frames the area between them. onMeasure must run first, because it sets usableWidth and, on
 * its first call only, places the handles at the two ends and calls onHandleReleased. onTouchEvent
 * picks a handle on down, moves and clamps it on move, and snaps it on up, firing onHandleDown,
 * then onHandleUp for every position set, then onHandleMoved at release.
 */
package com.evnotec.editor.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.evnotec.editor.R;

import app.video.callbacks.RangeSeekBarListener;
import app.media.codec.MediaUtils;

import java.util.HashSet;
import java.util.Iterator;

public class VideoRangeSeekBarView extends View {

    /**
     * Always two thumbs, left at index 0 and right at index 1; every method picks a thumb by these
     * fixed indexes.
     */
    public final Thumb[] thumbs;
    /**
     * Measured width minus one thumbWidth; both conversion methods divide by it, so before the
     * first onMeasure they yield infinite or NaN floats rather than throwing.
     */
    public float usableWidth;
    public HashSet<RangeSeekBarListener> listeners;
    public final int thumbWidth;
    public final float thumbStepValue;
    /**
     * Pixel gap that pushThumbs keeps when it drags the other thumb along; defaults to 0.
     */
    public float minGap;
    public int measuredWidth;
    /**
     * True until the first onMeasure has placed the thumbs at the ends and notified listeners.
     */
    public boolean needsInit;
    public final Paint shadowPaint;
    public final Paint borderPaint;
    public final Paint outlinePaint;
    public final Paint fillPaint;
    /**
     * Thumb dragged by the current gesture, or -1 when ACTION_DOWN hit no thumb; ACTION_UP leaves
     * it unchanged.
     */
    public int selectedThumb;
    /**
     * Scales the hit window around each thumb; at 1 the window reaches one thumbWidth to either
     * side.
     */
    public final float thumbTouchExtraMultiplier;
    public final String logTag;
    public boolean thumbScaled;
    public Bitmap leftThumbBitmap;
    public Bitmap rightThumbBitmap;
    /**
     * When set, onDraw skips the shadows, frame and bitmaps, and onTouchEvent consumes every event
     * without moving anything.
     */
    public boolean hideTrimmerThumb;
    public boolean showCurrentPosition;

    public Paint linePaint;
    /**
     * Pixel offset of the playback line from the left edge of the outline, not from the view edge.
     */
    public int progressPosition;


    public VideoRangeSeekBarView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.thumbTouchExtraMultiplier = (float) 1;
        this.thumbs = new Thumb[]{new Thumb(0), new Thumb(1)};
        this.listeners = new HashSet();
        // 27dp in pixels, truncated, for example 54 at density 2.0; the floor of 1 keeps it
        // positive on any density.
        int thumbW = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 27.0F, context.getResources().getDisplayMetrics());
        this.thumbWidth = thumbW < 1 ? 1 : thumbW;
        // Multiplied by the thumb index in onMeasure, so the left thumb starts at value 0 and the
        // right at 100.
        this.thumbStepValue = 100.0F;
        this.needsInit = true;
        this.shadowPaint = new Paint();
        this.borderPaint = new Paint();
        this.outlinePaint = new Paint();
        this.fillPaint = new Paint();
        this.selectedThumb = 0;
        this.logTag = this.getClass().getSimpleName();
        // Decoded at resource size; the first onDraw replaces both with copies at 70% width and
        // the full view height.
        leftThumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.image_trimleft);
        rightThumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.image_trimright);
        linePaint = new Paint();
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        this.shadowPaint.setAntiAlias(true);
        // Translucent black that darkens the parts of the bar outside the selected range.
        this.shadowPaint.setColor(0xB1000000);
        this.borderPaint.setAntiAlias(true);
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3.0F, context.getResources().getDisplayMetrics()));
        this.borderPaint.setColor(this.getResources().getColor(R.color.btn));
        this.outlinePaint.setAntiAlias(true);
        this.outlinePaint.setStyle(Paint.Style.STROKE);
        this.outlinePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0F, context.getResources().getDisplayMetrics()));
        this.outlinePaint.setColor(this.getResources().getColor(R.color.white_light));
        this.fillPaint.setAntiAlias(true);
        this.fillPaint.setColor(0xFFFF7750);
        this.linePaint.setColor(context.getResources().getColor(R.color.white));
    }

    /**
     * Drags the other thumb along when one thumb moves away from it and the gap would exceed
     * minGap, setting the other thumb minGap from the moved thumb's new position. Example: first
     * 100, second 300, delta -20, minGap 50 gives a gap of 220, so second becomes 130. The
     * position is written directly and then passed to setThumbPosition, which also recomputes the
     * value and notifies listeners. Moves toward the other thumb change nothing.
     */
    public final void pushThumbs(VideoRangeSeekBarView.Thumb first, VideoRangeSeekBarView.Thumb second, float delta, boolean isLeft) {
        float newDelta;
        if (isLeft && delta < (float) 0) {
            newDelta = second.position - (first.position + delta);
            if (newDelta > this.minGap) {
                this.setThumbPosition(1, second.position = (float) first.position + delta + this.minGap);
            }
        } else if (!isLeft && delta > (float) 0) {
            newDelta = (second.position + delta - first.position);
            if (newDelta > this.minGap) {
                this.setThumbPosition(0, first.position = second.position + delta - this.minGap);
            }
        }

    }



    // Stores the thumb's pixel position and derives its percentage value from it
    public final void setThumbPosition(int index, float position) {
        // The position is written before the index check, so the check only guards the value
        // update and notification.
        this.thumbs[index].position = position;
        if (index < this.thumbs.length && (this.thumbs.length == 0 ? true : false) == false) {
            Thumb thumb = this.thumbs[index];
            float leftMargin = position;
            // Position as a percentage of usableWidth, before correcting for the thumb's width.
            float width = (float) 100 * leftMargin / this.usableWidth;
            float value;
            // The left thumb's value is raised by up to one thumbWidth's share and the right
            // thumb's lowered. With usableWidth 1000 and thumbWidth 50, position 500 gives 52.5
            // for the left thumb and 47.5 for the right. The ends map to 0 for the left thumb and
            // 100 for the right.
            if (index == 0) {
                float offset = (float) this.thumbWidth * width / (float) 100;
                value = width + offset * (float) 100 / this.usableWidth;
            } else {
                float offsetBattery = ((float) 100 - width) * (float) this.thumbWidth / (float) 100;
                value = width - offsetBattery * (float) 100 / this.usableWidth;
            }

            thumb.value = value;
            // Listeners hear onHandleUp on every position set, including each drag step, push and
            // release snap.
            Iterator iterator = this.listeners.iterator();
            while (iterator.hasNext()) {
                RangeSeekBarListener listener = (RangeSeekBarListener) iterator.next();
                listener.onHandleUp(this, index, value);
            }
        }

        this.invalidate();
    }

    // Stores the thumb's percentage value and derives its pixel position from it
    public final void setThumbValue(int index, float value) {
        // Unlike setThumbPosition, this notifies no listener. With usableWidth 1000 and thumbWidth
        // 50, left value 52.5 gives 525 - 26.25 = 498.75, so converting back and forth does not
        // return exactly to 500.
        this.thumbs[index].value = value;
        if (index < this.thumbs.length && (this.thumbs.length == 0 ? true : false) == false) {
            Thumb thumb = this.thumbs[index];
            float scaledPos = (float) this.usableWidth * value / (float) 100;
            float pos;
            if (index == 0) {
                float valuePos = scaledPos - value * (float) this.thumbWidth / (float) 100;
                pos = valuePos;
            } else {
                float batteryPos = scaledPos + ((float) 100 - value) * (float) this.thumbWidth / (float) 100;
                pos = batteryPos;
            }

            thumb.position = pos;
        }

        this.invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!(this.thumbs.length == 0 ? true : false)) {

            if (!hideTrimmerThumb) {
                // The bitmaps are scaled once, from the height at the first draw; clearing
                // thumbScaled makes the next draw scale the current, already scaled bitmaps again.
                if (!this.thumbScaled) {
                    thumbScaled = true;
                    MediaUtils.logDebug(logTag, "value:" + getHeight());
                    Bitmap source = leftThumbBitmap;

                    leftThumbBitmap = Bitmap.createScaledBitmap(leftThumbBitmap, (int) (source.getWidth() * .7), getHeight(), true);
                    source = rightThumbBitmap;
                    rightThumbBitmap = Bitmap.createScaledBitmap(rightThumbBitmap, (int) (source.getWidth() * .7), getHeight(), true);
                }
                Thumb[] thumbArray = this.thumbs;

                float right;
                for (Thumb thumb : thumbArray) {
                    float leftRect;
                    float top;

                    // For the left thumb, shades from one thumbWidth in from the left edge up to
                    // the thumb, skipping when the thumb's drawn x is not positive; corners are
                    // rounded only vertically (rx 0, ry 15).
                    if (thumb.index == 0) {
                        leftRect = (float) thumb.position + getPaddingLeft();
                        if (!(leftRect > (float) 0)) {
                            continue;
                        }

                        top = (float) this.thumbWidth;
                        right = leftRect + (float) this.thumbWidth;
                        float bottom = (float) this.getHeight();
                        canvas.drawRoundRect(top, (float) 0, right, bottom, (float) 0, (float) 15, this.shadowPaint);
                        continue;
                    }
                    // For the right thumb, shades from the thumb to one thumbWidth before the
                    // right edge, while the thumb is left of usableWidth.
                    leftRect = thumb.position - getPaddingRight();
                    if (leftRect < usableWidth) {
                        top = (float) (this.measuredWidth - this.thumbWidth);
                        right = leftRect;
                        float bottom1 = (float) this.getHeight();
                        canvas.drawRoundRect(right, (float) 0, top, bottom1, (float) 0, (float) 15, this.shadowPaint);
                    }
                }

                // Frame between the handles, inset 20 px from the left bitmap's left edge and
                // shifted 20 px to the right past the right bitmap's left edge.
                float left = thumbs[0].position + getPaddingLeft() + thumbWidth + 20;
                float bottom = getHeight();
                float right1 = thumbs[1].position - getPaddingRight() - rightThumbBitmap.getWidth() + 20;
                float top1 = 0;
                canvas.drawRect(left, top1, right1, bottom, borderPaint);
                // The left bitmap starts just right of the left thumb; the right bitmap ends at
                // the right thumb's position.
                canvas.drawBitmap(leftThumbBitmap, thumbs[0].position + getPaddingLeft() + thumbWidth, top1, borderPaint);
                canvas.drawBitmap(rightThumbBitmap, thumbs[1].position - getPaddingRight() - rightThumbBitmap.getWidth(), top1, borderPaint);
            }
            // The outline and playback line are drawn even when the handles are hidden.
            float outlineLeft = 0 + getPaddingLeft() + thumbWidth;
            float outlineRight = (float) measuredWidth - getPaddingRight() - thumbWidth;
            float bottom2 = (float) this.getHeight();
            canvas.drawRoundRect(outlineLeft, (float) 0, outlineRight, bottom2, (float) 15, (float) 15, this.outlinePaint);
            if (showCurrentPosition) {
                // An 8 px wide vertical bar, redrawn only when something invalidates the view.
                canvas.drawRect((float) (progressPosition + getPaddingLeft() + thumbWidth), 0, (float) (progressPosition + getPaddingLeft() + thumbWidth + 8), (float) (getHeight()), linePaint);
            }


            Context viewContext = this.getContext();
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) 6, viewContext.getResources().getDisplayMetrics());
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Recomputed on every measure, but thumb positions are not rescaled when the width changes
        // after the first measure.
        this.usableWidth = (float) (this.measuredWidth = this.getMeasuredWidth()) - (float) this.thumbWidth;
        if (this.needsInit) {
            Thumb[] thumbArray = this.thumbs;
            int i = 0;

            for (int count = thumbArray.length; i < count; ++i) {
                VideoRangeSeekBarView.Thumb thumb = thumbArray[i];
                // Left thumb starts at value 0 and position 0, right thumb at value 100 and
                // position usableWidth.
                float value = this.thumbStepValue * (float) i;
                thumb.value = value;
                thumb.position = this.usableWidth * (float) i;
            }

            // selectedThumb is still 0 here, so listeners hear onHandleReleased for the left
            // thumb; only listeners added before the first measure get this call.
            int index = this.selectedThumb;
            float value = this.thumbs[index].value;
            Iterator iterator = this.listeners.iterator();

            while (iterator.hasNext()) {
                RangeSeekBarListener listener = (RangeSeekBarListener) iterator.next();
                listener.onHandleReleased(this, index, value);
            }

            this.needsInit = false;
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning true consumes the whole gesture so nothing beneath reacts while the handles
        // are hidden.
        if (hideTrimmerThumb) {
            return true;
        } else {

            float x = ev.getX();
            // 0, 1 and 2 are MotionEvent ACTION_DOWN, ACTION_UP and ACTION_MOVE; every other
            // action, including cancel, returns false.
            switch (ev.getAction()) {
                default:
                    return false;
                case 0:
                    int i;
                    if (!(this.thumbs.length == 0 ? true : false)) {
                        int pressedThumb = -1;
                        float minDistance = Float.MAX_VALUE;
                        // The touch is shifted by one thumbWidth and the right thumb's position
                        // likewise, before both are compared. Example with thumbWidth 50: left
                        // thumb at 100 and x 170 give touchPos 120, inside the window 50..150 at
                        // distance 20.
                        float touchPos = x - (float) this.thumbWidth;
                        Thumb[] thumbArray = this.thumbs;
                        int count = thumbArray.length;

                        for (int k = 0; k < count; ++k) {
                            Thumb aThumbs = thumbArray[k];
                            float thumbPos;
                            if (aThumbs.index == 0) {
                                thumbPos = aThumbs.position;
                            } else {
                                thumbPos = aThumbs.position - (float) this.thumbWidth;
                            }

                            float left = thumbPos - this.thumbWidth * thumbTouchExtraMultiplier;
                            float right = thumbPos + thumbWidth * thumbTouchExtraMultiplier;
                            if (touchPos >= left && touchPos <= right) {
                                float distance = Math.abs(thumbPos - touchPos);
                                // Strict less-than keeps the left thumb when both thumbs are
                                // equally close.
                                if (distance < minDistance) {
                                    minDistance = distance;
                                    pressedThumb = aThumbs.index;
                                }
                            }
                        }
                        i = pressedThumb;
                    } else {
                        i = -1;
                    }

                    this.selectedThumb = i;
                    if (i == -1) {
                        // Returning false on down means this view receives no further events of
                        // that gesture, so the move and up cases can assume a thumb was selected.
                        return false;
                    } else {
                        Thumb thumb = this.thumbs[i];
                        // touchX anchors the move deltas; each move measures the finger's travel
                        // from it.
                        thumb.touchX = x;
                        float value = thumb.value;

                        Iterator iterator = this.listeners.iterator();

                        while (iterator.hasNext()) {
                            RangeSeekBarListener listener = (RangeSeekBarListener) iterator.next();
                            listener.onHandleDown(this, i, value);
                        }

                        return true;
                    }
                case 1:
                    if (this.selectedThumb == -1) {
                        return false;
                    } else {

                        Thumb releasedThumb = this.thumbs[this.selectedThumb];
                        // The 200 px snap below goes through setThumbPosition and stays within
                        // the bar, so notifyDragEnd reports the value of the snapped position.
                        if (this.selectedThumb == 0) {
                            float selectedThumbPos = this.thumbs[0].position;
                            float nextThumbPos = this.thumbs[1].position;
                            float distBetweenThumb = (float) (nextThumbPos - selectedThumbPos);
                            // Example: right thumb at 150 and left at 100 moves the left thumb to
                            // max(0, -50) = 0, so the gap can stay under 200 near the ends.
                            if (distBetweenThumb <= 200) {
                                VideoRangeSeekBarView.Thumb currentThumb = this.thumbs[0];
                                this.setThumbPosition(0, Math.max((float) 0, (float) (this.thumbs[1].position - 200)));
                            }

                            this.invalidate();
                        } else if (this.selectedThumb == 1) {
                            float selectedThumbPos = this.thumbs[1].position;
                            float nextThumbPos = this.thumbs[0].position;
                            float distBetweenThumb = (float) (selectedThumbPos - nextThumbPos);
                            if (distBetweenThumb <= 200) {
                                VideoRangeSeekBarView.Thumb currentThumb = this.thumbs[1];
                                this.setThumbPosition(1, Math.min(this.usableWidth, (float) (this.thumbs[0].position + 200)));
                            }

                            this.invalidate();
                        }
                        this.notifyDragEnd(this, this.selectedThumb, releasedThumb.value);
                        return true;
                    }
                case 2:
                    Thumb pressedThumb = this.thumbs[this.selectedThumb];
                    Thumb nextThumb = this.thumbs[this.selectedThumb == 0 ? 1 : 0];
                    // Pixel travel since the last move that moved the thumb freely, added to the
                    // thumb's current position.
                    float difference = x - pressedThumb.touchX;
                    float newPosition = pressedThumb.position + difference;

                    int selected = this.selectedThumb;

                    // Keep the dragged thumb between the other thumb and the end of the bar
                    if (selected == 0) {

                        // The left thumb stops one thumbWidth before the right thumb. touchX is
                        // not updated in the clamped branches, so the thumb stays pinned until the
                        // finger returns past the last free point.
                        if ((float) (newPosition + thumbWidth) >= nextThumb.position) {
                            pressedThumb.position = nextThumb.position - (float) this.thumbWidth;
                        } else {
                            if (!(newPosition <= (float) 0)) {
                                MediaUtils.logDebug(logTag, "f else:thumb 0:" + pressedThumb.position);
                                MediaUtils.logDebug(logTag, "f else:thumb 1:" + nextThumb.position);
                                // pushThumbs runs before this thumb's position changes, so it sees
                                // the old gap plus difference.
                                pushThumbs(pressedThumb, nextThumb, difference, true);
                                pressedThumb.position = pressedThumb.position + difference;
                                pressedThumb.touchX = x;
                            } else {
                                pressedThumb.position = (float) 0;
                            }
                        }
                    } else {

                        // The right thumb stops one thumbWidth after the left thumb and at
                        // usableWidth on the far end.
                        if (newPosition <= nextThumb.position + (float) thumbWidth) {
                            pressedThumb.position = nextThumb.position + (float) this.thumbWidth;
                        } else {
                            if (!(newPosition >= usableWidth)) {
                                MediaUtils.logDebug(logTag, "s else:thumb 0:" + pressedThumb.position);
                                MediaUtils.logDebug(logTag, "s else:thumb 1:" + nextThumb.position);
                                pushThumbs(nextThumb, pressedThumb, difference, false);
                                pressedThumb.position = pressedThumb.position + difference;


                                pressedThumb.touchX = x;
                            } else {
                                pressedThumb.position = usableWidth;

                            }
                        }
                    }

                    // Whatever branch ran, this recomputes the value from the final position and
                    // notifies listeners.
                    this.setThumbPosition(this.selectedThumb, pressedThumb.position);
                    this.invalidate();
                    return true;
            }
        }
    }

    /**
     * Fires onHandleMoved with the released thumb's value, once per release.
     */
    public final void notifyDragEnd(VideoRangeSeekBarView rangeSeekBar, int thumb, float value) {
        Iterator iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            RangeSeekBarListener listener = (RangeSeekBarListener) iterator.next();
            listener.onHandleMoved(rangeSeekBar, thumb, value);
        }
    }

    public final boolean getIsthumbScalled() {
        return this.thumbScaled;
    }

    /**
     * Setting false makes the next onDraw scale the bitmaps to the current height.
     */
    public final void setIsthumbScalled(boolean thumbScaled) {
        this.thumbScaled = thumbScaled;
    }

    public final boolean getHideTrimmerThumb() {
        return this.hideTrimmerThumb;
    }

    /**
     * No invalidate here; the new drawing shows at the next redraw, though touch handling changes
     * at once.
     */
    public final void setHideTrimmerThumb(boolean hideTrimmerThumb) {
        this.hideTrimmerThumb = hideTrimmerThumb;
    }

    /**
     * Returns the view's own array, so changes to these thumbs act on the view directly without
     * notifying listeners or redrawing.
     */
    public final Thumb[] getThumbs() {
        return this.thumbs;
    }

    /**
     * One handle's state, written by the conversion methods and touch handling, read by onDraw.
     */
    public static final class Thumb {
        // 0 for the left thumb, 1 for the right thumb
        public final int index;
        // Position in pixels along the bar
        public float position;
        // Position as a percentage of the bar
        public float value;
        // Last x coordinate of the touch dragging this thumb
        public float touchX;

        public Thumb(int index) {
            this.index = index;
        }
    }

    public final int getThumbWidth() {
        return thumbWidth;
    }

    public final Paint getLinePaint() {
        return linePaint;
    }

    public final void setLinePaint(Paint linePaint) {
        this.linePaint = linePaint;
    }

    public final boolean getShowCurrentPosition() {
        return showCurrentPosition;
    }

    /**
     * Neither this nor setProgressPosition invalidates, so callers must trigger a redraw to move
     * or show the line.
     */
    public final void setShowCurrentPosition(boolean showCurrentPosition) {
        this.showCurrentPosition = showCurrentPosition;
    }

    public final int getProgressPosition() {
        return progressPosition;
    }

    public final void setProgressPosition(int progressPosition) {
        this.progressPosition = progressPosition;
    }


}
