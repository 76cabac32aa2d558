/*
 * A horizontally scrolling timeline that ties scroll offset to playback time. A user scroll seeks
 * the player through the activity behind positionListener. scrollToPlayPosition moves the scroll
 * from playback and sets followPlayback so that scroll does not seek back. splitPositions holds
 * pixel offsets along contentLayout, and refreshSegments rebuilds one bordered view per span
 * between them, each with a close icon wired to VideoCloseListener. onMeasure pads both sides by
 * half the view width so every content offset, from 0 to the full width, can sit under the centre
 * marker that dispatchDraw paints with its time label.
 */
package com.evnotec.editor.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evnotec.editor.R;
import com.evnotec.editor.ui.activity.video.VideoSplitActivity;

import app.video.listeners.VideoSpliterListener;
import app.media.codec.MediaUtils;
import app.editor.media.VideoCloseListener;

import java.util.ArrayList;
import java.util.Collections;

public class VideoSpliterView extends HorizontalScrollView{
    public String tag = getClass().getSimpleName();
    /**
     * Pixel offsets along the content. They are sorted only by refreshSegments, and
     * getSplitOriginalDurationList converts them to milliseconds.
     */
    public ArrayList<Integer> splitPositions = new ArrayList<Integer>();
    /**
     * Segment views in container order, rebuilt on each refreshSegments or showEmptySegment.
     */
    public ArrayList<View> segmentViews = new ArrayList<View>();
    public long durationMs;
    public Paint highlightPaint,textPaint;
    public Context context;
    public LinearLayout paddingLayout;
    /**
     * Returned from onTouchEvent as the handled flag; the scroll view's own touch handling still
     * runs either way.
     */
    public  boolean consumeTouch = false;
    public PositionListener positionListener;
    /**
     * True while playback drives the scroll. onScrollChanged seeks only when it is false, and
     * ACTION_DOWN clears it.
     */
    public boolean followPlayback = false;
    public LinearLayout segmentContainer;
    public RelativeLayout contentLayout;
    public ArrayList<ImageView> thumbViews = new ArrayList<ImageView>();
    public String mediaLabel;



    public VideoSpliterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        highlightPaint = new Paint();
        highlightPaint.setColor(Color.YELLOW);
        System.gc();
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(MediaUtils.dpToPx(this.context,18));
        textPaint.setColor(Color.WHITE);
        // With clipping off, content can scroll through the half-width padding set in onMeasure,
        // and the marker and label can be drawn past the content height.
        setClipToPadding(false);
        setClipChildren(false);
        setHorizontalScrollBarEnabled(false);
        setSmoothScrollingEnabled(true);
        setOverScrollMode(OVER_SCROLL_NEVER);
        MediaUtils.dpToPx(this.context,50);


        contentLayout = new RelativeLayout(context);
        contentLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(contentLayout);
        segmentContainer = new LinearLayout(context);
        segmentContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        paddingLayout = new LinearLayout(context);
        paddingLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        paddingLayout.setPadding(0,0,0,MediaUtils.dpToPx(getContext(),10));


    }

    /**
     * For n split positions this adds n+1 segments: 0 to the first split, one per gap between
     * neighbours, and the last split to the contentLayout width. Example: width 1000 and splits
     * [200, 600] give widths 200, 400, 400, added in that order. For i=0 the first segment is
     * added, then the middle one (600-200). For i=1 the last one (1000-600) is added.
     */
    public final void refreshSegments() {
        segmentContainer.removeAllViews();
        segmentViews.clear();
        if(splitPositions.isEmpty()) {
            showEmptySegment();
            return;
        }

        // Widths are differences of neighbouring entries, so unsorted positions would give
        // negative widths.
        Collections.sort(splitPositions);

        for (int i = 0; i < splitPositions.size(); i++) {
            if(i==0) {
                int start=splitPositions.get(0);
                LinearLayout firstSegment = new LinearLayout(context);
                firstSegment.setOrientation(LinearLayout.VERTICAL);

                ImageView imit = new ImageView(context);
                imit.setImageResource(R.drawable.ic_close_light);
                imit.setLayoutParams(new LinearLayout.LayoutParams(MediaUtils.dpToPx(context,25),
                        MediaUtils.dpToPx(context,25)));

                LinearLayout sp1=new LinearLayout(context);
                sp1.setBackground(getResources().getDrawable(R.drawable.whiteborder));
                sp1.setLayoutParams(new LinearLayout.LayoutParams(start, paddingLayout.getHeight()));
                firstSegment.addView(sp1);
                firstSegment.addView(imit);


                firstSegment.setLayoutParams(new LinearLayout.LayoutParams(start, ViewGroup.LayoutParams.MATCH_PARENT));
                // Each segment's content description doubles as the id of its close icon, which
                // lets the listener loop below find the icon again. The first segment uses "0",
                // middle ones use their start pixel, and the last uses durationMs.
                firstSegment.setContentDescription("0");
                imit.setId(Integer.valueOf("0"));
                segmentContainer.addView(firstSegment);
                segmentViews.add(firstSegment);
            }

            if(i == splitPositions.size() - 1) {
                int lastSegmentWidth = contentLayout.getWidth() - splitPositions.get(i);
                LinearLayout lastSegment = new LinearLayout(context);
                lastSegment.setOrientation(LinearLayout.VERTICAL);
                ImageView imi = new ImageView(context);
                imi.setImageResource(R.drawable.ic_close_light);
                imi.setLayoutParams(new LinearLayout.LayoutParams(MediaUtils.dpToPx(context,25),
                        MediaUtils.dpToPx(context,25)));
                imi.setPadding(0,5,0,0);

                LinearLayout sp1=new LinearLayout(context);
                sp1.setBackground(getResources().getDrawable(R.drawable.whiteborder));
                sp1.setLayoutParams(new LinearLayout.LayoutParams(lastSegmentWidth, paddingLayout.getHeight()));
                lastSegment.addView(sp1);
                lastSegment.addView(imi);

                lastSegment.setLayoutParams(new LinearLayout.LayoutParams(lastSegmentWidth, ViewGroup.LayoutParams.MATCH_PARENT));
                lastSegment.setContentDescription(""+durationMs);
                // Integer.valueOf throws NumberFormatException unless durationMs fits an int.
                imi.setId(Integer.valueOf(""+durationMs));
                segmentContainer.addView(lastSegment);
                segmentViews.add(lastSegment);
            }
            if(i < splitPositions.size() - 1) {
                int width = splitPositions.get(i + 1) - splitPositions.get(i);
                LinearLayout segment = new LinearLayout(context);
                segment.setOrientation(LinearLayout.VERTICAL);

                ImageView ims = new ImageView(context);
                ims.setImageResource(R.drawable.ic_close_light);
                ims.setLayoutParams(new LinearLayout.LayoutParams(MediaUtils.dpToPx(context,25),
                        MediaUtils.dpToPx(context,25)));

                LinearLayout sp1=new LinearLayout(context);
                sp1.setBackground(getResources().getDrawable(R.drawable.whiteborder));
                sp1.setLayoutParams(new LinearLayout.LayoutParams(width, paddingLayout.getHeight()));
                segment.addView(sp1);
                segment.addView(ims);

                segment.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
                segment.setContentDescription(splitPositions.get(i).toString());
                ims.setId(Integer.valueOf(""+splitPositions.get(i)));
                segmentContainer.addView(segment);
                segmentViews.add(segment);

            }

        }

        // Each segment's icon is looked up inside that segment by the id matching its description.
        // A missing icon raises a NullPointerException, which is caught and printed so the rest
        // still get listeners.
        for(View v: segmentViews) {
            try {
                ImageView imageView = (ImageView)(v.findViewById(Integer.valueOf(v.getContentDescription().toString())));
                imageView.setOnClickListener(new VideoCloseListener(this,v));
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        if(!followPlayback){
            if(positionListener != null) {
                // Maps scroll pixels to milliseconds. Example: durationMs 60000, content width
                // 1200 and x 300 give 60000*300/1200 = 15000.
                int time = (int)(durationMs * x / contentLayout.getWidth());
                // positionListener must actually be a VideoSpliterListener; the cast is what
                // reaches the activity and its player.
                VideoSpliterListener listener = (VideoSpliterListener) positionListener;
                MediaUtils.logDebug(listener.activity.logTag,"currentDuration:"+time);
                listener.activity.player.seekTo(time);
            }
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A finger down ends follow mode, so the scrolls that follow seek the player, and it
        // pauses playback.
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            if(positionListener != null) {
                followPlayback = false;
            }
            VideoSplitActivity activity = ((VideoSpliterListener) positionListener).activity;
            activity.pausePlayback();
        }
        // super.onTouchEvent runs inside this log argument, and that call is what makes the view
        // scroll. The method then reports consumeTouch instead of super's result.
        MediaUtils.logDebug(tag,"onItercept:touch:"+super.onTouchEvent(event));
        return consumeTouch;
    }

    /**
     * Resets to a no-split state: one transparent spacer as wide as contentLayout keeps the
     * container at full width. refreshSegments calls this when splitPositions is empty.
     */
    public void showEmptySegment() {
        splitPositions.clear();
        segmentViews.clear();
        segmentContainer.removeAllViews();
        LinearLayout segment = new LinearLayout(context);
        segment.setBackground(new ColorDrawable(Color.TRANSPARENT));
        segment.setLayoutParams(new LinearLayout.LayoutParams(contentLayout.getWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
        segmentContainer.addView(segment);
    }


    /**
     * Inverse of onScrollChanged. Example: width 1200, durationMs 60000 and position 15000 give
     * 300. followPlayback is set first, so the scroll callbacks this triggers do not seek.
     */
    public void scrollToPlayPosition(long position) {
        followPlayback = true;
        long scrollX = contentLayout.getWidth() * position / durationMs;
        MediaUtils.logDebug(tag,"playing pos:"+scrollX);
        smoothScrollTo((int)scrollX, 0);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {

        // Drawing after the children keeps the marker and label on top of the segments.
        super.dispatchDraw(canvas);
        highlightPaint = new Paint();
        highlightPaint.setColor(getResources().getColor(R.color.ucrop_btn));

        int scroll_x = getScrollX();
        // Centres a 5 px bar in the visible area. Example: measured width 1080 puts it 537 px
        // right of scrollX.
        scroll_x += (getMeasuredWidth() - 5) / 2;

        canvas.drawRect(scroll_x, 0, scroll_x + 5, contentLayout.getHeight() + 30, highlightPaint);


        String duration;
        try {
            // Uses raw scrollX, not the centred x. Because onMeasure pads by half the width, the
            // content offset under the centre marker equals scrollX. Any exception falls back to
            // "00:00".
            duration = MediaUtils.formatDuration((this.durationMs * getScrollX())/this.contentLayout.getWidth());
        } catch (Exception e) {
            duration = "00:00";
        }
        canvas.drawText(duration, scroll_x, this.contentLayout.getHeight() + 70, this.textPaint);

    }

    /**
     * Returns one millisecond value per split, in list order, as durationMs * pixel /
     * segmentContainer width; no splits gives an empty list. Example: 60000 ms, width 1200 and
     * split 600 give 30000.
     */
    public ArrayList<Long> getSplitOriginalDurationList() {
        ArrayList<Long> durationList = new ArrayList<>();
        for(int i = 0; i < splitPositions.size(); i++) {
            durationList.add(this.durationMs * splitPositions.get(i)/segmentContainer.getWidth());
        }
        return durationList;
    }


    /**
     * Marker interface with no methods; this class casts it to VideoSpliterListener to reach the
     * activity.
     */
    public interface PositionListener{
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The logging call runs super.onInterceptTouchEvent once, and the return statement runs it
        // again.
        MediaUtils.logDebug(tag,"onItercept:intercept:"+super.onInterceptTouchEvent(ev));
        return super.onInterceptTouchEvent(ev);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // widthsize and heightsize hold the spec modes, and the spec parameters are overwritten
        // with the sizes.
        int widthsize = MeasureSpec.getMode(widthMeasureSpec);
        widthMeasureSpec = MeasureSpec.getSize(widthMeasureSpec);
        int heightsize = MeasureSpec.getMode(heightMeasureSpec);
        heightMeasureSpec = MeasureSpec.getSize(heightMeasureSpec);
        int width;
        int height;

        //Depending upon the height/width modes of a measure spec what is the final width/height we get
        //for this measure spec
        if (widthsize == MeasureSpec.EXACTLY) {
            //Must be this size
            width = widthMeasureSpec;
        } else if (widthsize == MeasureSpec.AT_MOST) {
            //Cant be bigger than...
            width = Math.min(350, widthMeasureSpec);
        } else {
            //Be whatever you want
            width = 350;
        }

        // Height follows the same rules as width: exact size, capped at 350, or 350 when
        // unspecified.
        if (heightsize == MeasureSpec.EXACTLY) {
            //Must be this size
            height = heightMeasureSpec;
        } else if (heightsize == MeasureSpec.AT_MOST) {
            //Cant be bigger than...
            height = Math.min(350, heightMeasureSpec);
        } else {
            //Be whatever you want
            height = 350;
        }
        setMeasuredDimension(width, height);
        // Half-width padding on each side, e.g. 540 for width 1080, lets offset 0 and the content
        // end both reach the centre.
        int px = width/2;
        setPadding(px, 0, px, 0);
    }

}
