/*
 * Shows an audio timeline as a horizontal strip that scrolls under a fixed centre marker, and cuts
 * the strip into segments at split points. Split points are pixel offsets along the content;
 * scroll offsets and split points become times by scaling with totalDuration over the content
 * width. Scrolling seeks the media player of the activity held by the listener, and a touch-down
 * pauses it. rebuildSegments turns the sorted split points into bordered boxes whose close icons
 * get AudioCloseListener.
 */
package com.evnotec.editor.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evnotec.editor.R;
import com.evnotec.editor.ui.activity.audio.AudioSplitActivity;

import app.editor.audio.listeners.SplitterCallbackHolder;
import app.media.codec.MediaUtils;
import app.editor.media.AudioCloseListener;

import java.util.ArrayList;
import java.util.Collections;

public class AudioSpliterView extends HorizontalScrollView {

    public String logTag = getClass().getSimpleName();
    public Context context;
    /**
     * linePaint draws the centre marker; textPaint draws the time under it in white at 18 dp.
     */
    public Paint linePaint;
    public RelativeLayout containerLayout;
    public LinearLayout segmentsLayout;
    public LinearLayout tempLayout;
    public int segmentHeight;
    /**
     * segmentViews holds the per-segment containers from left to right; splitPoints holds pixel
     * offsets and is sorted in place by rebuildSegments.
     */
    public ArrayList<View> segmentViews = new ArrayList<>();
    public ArrayList<Integer> splitPoints = new ArrayList<>();

    public int totalDuration;
    /**
     * Returned from onTouchEvent in place of the superclass result; it starts false.
     */
    public boolean touchConsumed = false;
    /**
     * While this is true, scroll changes do not seek the player; a touch-down with a listener set
     * clears it.
     */
    public boolean scrollSuppressed = false;
    public Paint textPaint;
    public OnSeekListener listener;

    /**
     * Declares no methods; onScrollChanged and onTouchEvent cast the listener to
     * SplitterCallbackHolder to reach its activity.
     */
    public interface OnSeekListener {

    }

    public AudioSpliterView(Context context2, AttributeSet attributeSet) {
        super(context2, attributeSet);
        this.context = context2;
        this.linePaint = new Paint();
        this.linePaint.setColor(getResources().getColor(R.color.ucrop_btn));
        this.textPaint = new Paint();
        this.textPaint.setAntiAlias(true);
        this.textPaint.setTextSize(MediaUtils.dpToPx(this.context, 18.0F));
        this.textPaint.setColor(-1);
        setClipToPadding(false);
        setClipChildren(false);
        setHorizontalScrollBarEnabled(false);
        setSmoothScrollingEnabled(true);
        // 2 is OVER_SCROLL_NEVER; with clipping turned off, content can draw into the padding that
        // onMeasure adds.
        setOverScrollMode(2);
        this.segmentHeight = MediaUtils.dpToPx(this.context, 50.0F);
        this.containerLayout = new RelativeLayout(context2);
        this.containerLayout.setLayoutParams(new ViewGroup.LayoutParams(MediaUtils.dpToPx(this.context, 50.0F), -2));
        addView(this.containerLayout);
        this.segmentsLayout = new LinearLayout(context2);
        this.segmentsLayout.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
        this.tempLayout = new LinearLayout(context2);
        this.tempLayout.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
    }

    // Rebuilds one segment view per split point, each with a close icon whose id is the segment start
    public final void rebuildSegments() {
        int intValue;
        LinearLayout linearLayout2;
        this.segmentsLayout.removeAllViews();
        this.segmentViews.clear();
        // With no split points, the strip falls back to the single full-width box from
        // clearSegments.
        if (this.splitPoints.isEmpty()) {
            clearSegments();
            return;
        }
        // Sorting first keeps every next-minus-current width non-negative and the segments in
        // timeline order.
        Collections.sort(this.splitPoints);
        for (int i = 0; i < this.splitPoints.size(); i++) {
            // n split points give n+1 segments: from 0 to the first point, one between each pair,
            // and from the last point to the container's right edge. With a width of 1000, points
            // [300, 700] and totalDuration 60000, the widths are 300, 400 and 300 and the
            // descriptions are 0, 300 and 60000. With a single point, both the first block and the
            // last block run for i == 0.
            if (i == 0) {
                intValue = this.splitPoints.get(0).intValue();
                linearLayout2 = new LinearLayout(this.context);
                linearLayout2.setOrientation(1);
                ImageView imageView = new ImageView(this.context);
                imageView.setImageResource(R.drawable.ic_close_light);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(MediaUtils.dpToPx(this.context, 25.0F), MediaUtils.dpToPx(this.context, 25.0F)));
                LinearLayout linearLayout3 = new LinearLayout(this.context);
                linearLayout3.setBackground(getResources().getDrawable(R.drawable.whiteborder));
                linearLayout3.setLayoutParams(new LinearLayout.LayoutParams(intValue, this.segmentHeight));
                linearLayout2.addView(linearLayout3);
                linearLayout2.addView(imageView);
                linearLayout2.setLayoutParams(new LinearLayout.LayoutParams(intValue, -1));
                linearLayout2.setContentDescription("0");
                // Each close icon's id equals its segment's content description; the listener loop
                // after the build parses it back to find the icon.
                imageView.setId(Integer.valueOf("0").intValue());
                this.segmentsLayout.addView(linearLayout2);
                this.segmentViews.add(linearLayout2);
            }
            if (i == this.splitPoints.size() - 1) {
                int width = this.containerLayout.getWidth() - this.splitPoints.get(i).intValue();
                linearLayout2 = new LinearLayout(this.context);
                linearLayout2.setOrientation(1);
                ImageView imageView2 = new ImageView(this.context);
                imageView2.setImageResource(R.drawable.ic_close_light);
                imageView2.setLayoutParams(new LinearLayout.LayoutParams(MediaUtils.dpToPx(this.context, 25.0F), MediaUtils.dpToPx(this.context, 25.0F)));
                imageView2.setPadding(0, 5, 0, 0);
                LinearLayout linearLayout4 = new LinearLayout(this.context);
                linearLayout4.setBackground(getResources().getDrawable(R.drawable.whiteborder));
                linearLayout4.setLayoutParams(new LinearLayout.LayoutParams(width, this.segmentHeight));
                linearLayout2.addView(linearLayout4);
                linearLayout2.addView(imageView2);
                linearLayout2.setLayoutParams(new LinearLayout.LayoutParams(width, -1));
                linearLayout2.setContentDescription("" + this.totalDuration);
                imageView2.setId(Integer.valueOf("" + this.totalDuration).intValue());
                this.segmentsLayout.addView(linearLayout2);
                this.segmentViews.add(linearLayout2);
            } else {
                // A middle segment spans from this split point to the next and is tagged with its
                // own start offset.
                intValue = this.splitPoints.get(i + 1).intValue() - this.splitPoints.get(i).intValue();
                linearLayout2 = new LinearLayout(this.context);
                linearLayout2.setOrientation(1);
                ImageView imageView3 = new ImageView(this.context);
                imageView3.setImageResource(R.drawable.ic_close_light);
                imageView3.setLayoutParams(new LinearLayout.LayoutParams(MediaUtils.dpToPx(this.context, 25.0F), MediaUtils.dpToPx(this.context, 25.0F)));
                imageView3.setPadding(0, 5, 0, 0);
                LinearLayout linearLayout5 = new LinearLayout(this.context);
                linearLayout5.setBackground(getResources().getDrawable(R.drawable.whiteborder));
                linearLayout5.setLayoutParams(new LinearLayout.LayoutParams(intValue, this.segmentHeight));
                linearLayout2.addView(linearLayout5);
                linearLayout2.addView(imageView3);
                linearLayout2.setLayoutParams(new LinearLayout.LayoutParams(intValue, -1));
                linearLayout2.setContentDescription(this.splitPoints.get(i).toString());
                imageView3.setId(Integer.valueOf("" + this.splitPoints.get(i)).intValue());
                this.segmentsLayout.addView(linearLayout2);
                this.segmentViews.add(linearLayout2);
            }
        }
        // If no view inside a segment has the parsed id, the lookup returns null and
        // setOnClickListener throws NullPointerException; catching it lets the remaining segments
        // still get listeners.
        for (View findViewById : this.segmentViews) {
            try {
                ((ImageView) findViewById.findViewById(Integer.valueOf(findViewById.getContentDescription().toString()).intValue())).setOnClickListener(new AudioCloseListener(this, findViewById));
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onScrollChanged(int i, int i2, int i3, int i4) {
        super.onScrollChanged(i, i2, i3, i4);
        if (this.scrollSuppressed) {
            return;
        }
        if (this.listener != null) {
            // Map the scroll offset to a playback position
            int width = (int) ((((long) i) * ((long) this.totalDuration)) / ((long) this.containerLayout.getWidth()));
            SplitterCallbackHolder holder = (SplitterCallbackHolder) this.listener;
            Log.e(holder.activity.tag, "currentDuration:" + width);
            // Seeks the activity's media player directly, which requires the listener to be a
            // SplitterCallbackHolder.
            holder.activity.mediaPlayer.seekTo(width);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Action 0 is ACTION_DOWN: a new touch re-enables seeking from scroll and pauses the
        // activity's playback.
        if (motionEvent.getAction() == 0) {
            OnSeekListener onSeekListener = this.listener;
            if (onSeekListener != null) {
                this.scrollSuppressed = false;
                AudioSplitActivity audioSplitActivity = ((SplitterCallbackHolder) onSeekListener).activity;
                int i = AudioSplitActivity.DEFAULT_INDEX;
                audioSplitActivity.pausePlayback();
            }
        }
        // super.onTouchEvent runs inside this log call, so the scroll view's own dragging depends
        // on this line; its result is only logged.
        MediaUtils.logDebug(this.logTag, "onItercept:touch:" + super.onTouchEvent(motionEvent));
        return this.touchConsumed;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        String str = this.logTag;
        MediaUtils.logDebug(str, "onItercept:intercept:" + super.onInterceptTouchEvent(motionEvent));
        // The log call above already ran the superclass intercept once; this line runs it a second
        // time for the returned value.
        return super.onInterceptTouchEvent(motionEvent);
    }

    /**
     * Empties both lists and shows one bordered box as wide as the container currently is.
     */
    public void clearSegments() {
        this.splitPoints.clear();
        this.segmentViews.clear();
        this.segmentsLayout.removeAllViews();
        LinearLayout linearLayout = new LinearLayout(this.context);
        linearLayout.setBackground(getResources().getDrawable(R.drawable.whiteborder));
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(this.containerLayout.getWidth(), this.segmentHeight));
        this.segmentsLayout.addView(linearLayout);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        String str;
        super.dispatchDraw(canvas);
        int scrollX = getScrollX();
        // Center marker line with the current time below it
        float measuredWidth = (getMeasuredWidth() - 5) / 2 + scrollX;
        canvas.drawRect(measuredWidth, 0.0f, measuredWidth + 5.0f, (float) (this.containerLayout.getHeight() + 30), this.linePaint);
        try {
            // Any exception here, such as division by zero while the container width is still 0,
            // shows 00:00 instead.
            str = MediaUtils.formatDuration((((long) this.totalDuration) * ((long) getScrollX())) / ((long) this.containerLayout.getWidth()));
        } catch (Exception unused) {
            str = "00:00";
        }
        canvas.drawText(str, measuredWidth, (float) (this.containerLayout.getHeight() + 70), this.textPaint);
    }

    public ArrayList<Long> getSplitOriginalDurationList() {
        ArrayList<Long> arrayList = new ArrayList<>();
        for (int i = 0; i < this.splitPoints.size(); i++) {
            // Turns each pixel split point into a time by scaling with totalDuration over the
            // segment row's width: point 300 in a 1000 px row with totalDuration 60000 gives
            // 18000. The output order follows splitPoints.
            arrayList.add(Long.valueOf(((long) this.totalDuration) * ((long) this.splitPoints.get(i).intValue()) / ((long) this.segmentsLayout.getWidth())));
        }
        return arrayList;
    }

    @Override
    public void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        int mode = MeasureSpec.getMode(i);
        int size = MeasureSpec.getSize(i);
        int mode2 = MeasureSpec.getMode(i2);
        int size2 = MeasureSpec.getSize(i2);
        int i3 = 350;
        // 1073741824 is MeasureSpec.EXACTLY and Integer.MIN_VALUE is AT_MOST: an exact size is
        // used as given, an at-most size is capped at 350 px, and an unspecified size becomes 350
        // px. The height follows the same rule.
        int min = mode != 1073741824 ? mode == Integer.MIN_VALUE ? Math.min(350, size) : 350 : size;
        if (mode2 != 1073741824) {
            if (mode2 == Integer.MIN_VALUE) {
                i3 = Math.min(350, size2);
                size2 = i3;
            }
        } else {
            i3 = size2;
        }
        setMeasuredDimension(min, i3);
        int i4 = min / 2;
        // Half the width as padding on each side lets scrolling bring both the start and the end
        // of the content under the centre marker.
        setPadding(i4, 0, i4, 0);
    }
}
