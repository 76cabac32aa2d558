/*
 * Maps values from 0 to maxValue linearly onto a track inset by one thumb radius at each end, so
 * both thumbs stay fully visible. A touch down grabs the thumb within two radii of the touch. Each
 * move goes through setLeftProgress or setRightProgress, which keep left at most right minus the
 * minimum range and report every change to the listener. The playback marker is a separate
 * vertical line, drawn only while its position is 0 or more.
 */
package com.evnotec.editor.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar from 0 to maxValue with two thumbs that select a range (in the callers' unit, ms), and a
 * playback marker. Moving a thumb, by touch or by setLeftProgress/setRightProgress, reports the
 * range to the listener.
 */
public class VideoSliceSeekBar extends View {

    public interface RangeChangeListener {
        void onRangeChanged(int leftProgress, int rightProgress);
    }

    private RangeChangeListener listener;
    /**
     * Default until setMaxValue is called.
     */
    private int maxValue = 100;
    private int leftProgress;
    private int rightProgress;
    // smallest range, in percent of maxValue
    private int progressMinDiff;
    /**
     * -1 means hidden; onDraw draws the marker only for values of 0 or more.
     */
    private int playbackPosition = -1;
    // 0 none, 1 left, 2 right
    private int pressedThumb;

    private final float thumbRadius;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint playbackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public VideoSliceSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Thumb size, and also the empty margin at each end of the track.
        thumbRadius = 10 * density;
        trackPaint.setColor(Color.LTGRAY);
        trackPaint.setStrokeWidth(4 * density);
        rangePaint.setColor(0xFFFF7043);
        rangePaint.setStrokeWidth(4 * density);
        thumbPaint.setColor(0xFFE64A19);
        playbackPaint.setColor(Color.WHITE);
        playbackPaint.setStrokeWidth(2 * density);
    }

    public void setSeekBarChangeListener(RangeChangeListener listener) {
        this.listener = listener;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        // A right value of 0 counts as unset, so the first setMaxValue selects the whole range.
        if (rightProgress == 0 || rightProgress > maxValue) {
            rightProgress = maxValue;
        }
        if (leftProgress > maxValue) {
            // Leaves the minimum range below the right thumb. For example, max 10000 with 10%
            // gives minDiff 1000, so a stale left of 12000 becomes 9000.
            leftProgress = Math.max(0, rightProgress - minDiff());
        }
        invalidate();
    }

    public void setProgressMinDiff(int percent) {
        this.progressMinDiff = percent;
    }

    private int minDiff() {
        // The product is done in long because for example 30,000,000 ms times 100 exceeds the int
        // range.
        return (int) ((long) maxValue * progressMinDiff / 100);
    }

    public int getLeftProgress() {
        return leftProgress;
    }

    public int getRightProgress() {
        return rightProgress;
    }

    public void setLeftProgress(int progress) {
        // Bounded by 0 below and by right minus minDiff above; the 0 bound wins if the two cross.
        // With right 8000 and minDiff 1000, a request of 7500 gives 7000.
        leftProgress = Math.max(0, Math.min(progress, rightProgress - minDiff()));
        notifyRange();
    }

    public void setRightProgress(int progress) {
        // maxValue is applied last, so it wins over the minimum range when the two conflict.
        rightProgress = Math.min(maxValue, Math.max(progress, leftProgress + minDiff()));
        notifyRange();
    }

    /** Shows the playback marker at this value. */
    public void setPlaybackPosition(int position) {
        playbackPosition = position;
        invalidate();
    }

    /** Hides the playback marker. */
    public void clearPlaybackPosition() {
        playbackPosition = -1;
        invalidate();
    }

    private void notifyRange() {
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(leftProgress, rightProgress);
        }
    }

    private float barWidth() {
        // Track length between the centres of the two end positions.
        return getWidth() - 2 * thumbRadius;
    }

    private float toX(int value) {
        // A maxValue of 0 puts every value at the left end instead of dividing by zero. Example:
        // width 220 and radius 10 give a 200 px bar, so 2500 of 10000 lands at x = 10 + 50 = 60.
        return thumbRadius + (maxValue == 0 ? 0 : barWidth() * value / maxValue);
    }

    private int toValue(float x) {
        // Inverse of toX, clamped to the track, so drags past the ends stop at 0 or maxValue; x =
        // 60 from the example gives fraction 0.25, which is 2500.
        float fraction = (x - thumbRadius) / barWidth();
        return Math.round(Math.max(0f, Math.min(1f, fraction)) * maxValue);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getHeight() / 2f;
        canvas.drawLine(thumbRadius, cy, getWidth() - thumbRadius, cy, trackPaint);
        float left = toX(leftProgress);
        float right = toX(rightProgress);
        canvas.drawLine(left, cy, right, cy, rangePaint);
        if (playbackPosition >= 0) {
            float x = toX(playbackPosition);
            canvas.drawLine(x, 0, x, getHeight(), playbackPaint);
        }
        // Thumbs are drawn last, so they sit over the range and the playback marker.
        canvas.drawCircle(left, cy, thumbRadius, thumbPaint);
        canvas.drawCircle(right, cy, thumbRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float toLeft = Math.abs(x - toX(leftProgress));
                float toRight = Math.abs(x - toX(rightProgress));
                pressedThumb = 0;
                // Two radii is the thumb's diameter. A touch farther from both thumbs leaves
                // pressedThumb at 0 and returns false, so the view gets no more events of that
                // gesture.
                if (Math.min(toLeft, toRight) <= 2 * thumbRadius) {
                    // the nearer thumb; on a tie the one that can move that way
                    pressedThumb = toLeft < toRight || (toLeft == toRight && x < toX(leftProgress)) ? 1 : 2;
                }
                return pressedThumb != 0;
            case MotionEvent.ACTION_MOVE:
                if (pressedThumb == 1) {
                    // Going through the setters applies the same clamping and notifies the
                    // listener on every move.
                    setLeftProgress(toValue(x));
                } else if (pressedThumb == 2) {
                    setRightProgress(toValue(x));
                }
                return pressedThumb != 0;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clears the thumb so that a later move without a new down changes nothing.
                boolean handled = pressedThumb != 0;
                pressedThumb = 0;
                return handled;
            default:
                return false;
        }
    }
}
