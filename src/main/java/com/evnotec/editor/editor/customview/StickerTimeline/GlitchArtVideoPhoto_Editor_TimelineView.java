/*
 * Draws a sticker and music timeline over a video as a 10-second window centred on currentTime,
 * with a white playhead in the middle, thumbnails of the first media entry's trimmed range, a
 * coloured badge and span bar for each sticker in SharedLists.views, and trim handles around the
 * sticker held as selected by the main activity. onDraw stores each badge's rectangle on its
 * sticker and the selected sticker's handle rectangles in fields, and onTouchEvent hit-tests those
 * on ACTION_DOWN to pick a TouchMode. ACTION_MOVE then turns horizontal finger travel into
 * milliseconds to scroll, retime stickers or music segments, or move the trim bounds. A quick
 * release starts a CountDownTimer that keeps scrolling with decaying speed, and every position
 * change goes to the TimelinePreviewListener set by setCallback, which must be set before touches
 * arrive, just as the media list must be non-empty before the first draw.
 */
package com.evnotec.editor.editor.customview.StickerTimeline;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.evnotec.editor.R;
import com.evnotec.editor.editor.GlitchArtVideoPhoto_MainActivity;

import app.ui.textinput.TextStickerView;
import app.ui.textinput.ImageStickerView;
import editor.filter.ui.EffectAdapter;
import editor.aspect.VideoThumbnailLoader;
import editor.aspect.TimeSegment;
import editor.timeline.preview.TimelinePreviewListener;
import app.video.callbacks.PlaybackCallback;
import app.media.model.VideoSegment;
import app.media.model.SharedLists;
import app.media.model.SegmentRegistry;

import java.util.ArrayList;
import java.util.List;

public class GlitchArtVideoPhoto_Editor_TimelineView extends ScrollView implements GestureDetector.OnGestureListener {

    /**
     * Hit areas for the selected sticker's left and right handles, rebuilt by each onDraw and read
     * on ACTION_DOWN; both are empty until a selected sticker has been drawn, so nothing matches
     * them before that.
     */
    public Rect startTrimBounds = new Rect();
    public Rect endTrimBounds = new Rect();
    /**
     * Cached by onSizeChanged; onDraw and every move branch divide the 10000 ms window by this
     * width, so it must be set by layout before drawing or dragging.
     */
    public int viewWidth;
    public int viewHeight;
    /**
     * Only TRIM is tested by this view, where it makes ACTION_DOWN refuse the gesture.
     */
    public TimelineMode mode;

    /**
     * Chosen on ACTION_DOWN from what the finger hit and used by ACTION_MOVE to decide what the
     * drag changes.
     */
    public TouchMode touchMode;
    /**
     * Finger position at ACTION_DOWN; every move branch measures drag distance from its x.
     */
    public PointF touchStart;
    /**
     * Time value the dragged item had at ACTION_DOWN (a sticker start or end, or a music segment
     * end), so drag offsets are added to a fixed base and not to the value changed by earlier
     * moves.
     */
    public long dragStartValue;
    /**
     * currentTime captured at ACTION_DOWN; SCROLL moves compute the new time from this base plus
     * the total finger travel.
     */
    public long scrollOriginTime;
    /**
     * Only index 0 is ever read; its startTime and endTime are the trimmed range that clamps
     * scrolling and sticker timing.
     */
    public List<VideoThumbnailLoader> mediaList = new ArrayList<VideoThumbnailLoader>();
    public TimelinePreviewListener timelineListener;
    /**
     * Top of the thumbnail track; sticker badges and span bars are drawn above it and trim handles
     * from it down to the bottom.
     */
    public int trackY = 0;
    public float downX = 0, downY = 0, upX = 0, upY = 0;
    /**
     * Holds the ACTION_DOWN wall-clock time until ACTION_UP replaces it with the elapsed
     * milliseconds of the touch.
     */
    public long touchDuration = 0;
    /**
     * Running fling timer; kept after it ends, so every later ACTION_DOWN cancels it and reports
     * the current time.
     */
    public CountDownTimer countDownTimer;
    /**
     * True while fling ticks run; ACTION_UP starts no new fling while it is set.
     */
    public boolean isFlinging = false;
    /**
     * Playhead time in milliseconds, drawn at the horizontal centre of the view and moved by
     * scrolling and flinging.
     */
    public long currentTime = 0;
    public List<TimeSegment> usedSegments;

    public GlitchArtVideoPhoto_Editor_TimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // ScrollView is a ViewGroup, which skips onDraw by default; clearing this flag lets the
        // timeline paint itself.
        setWillNotDraw(false);
        // With TRIM as the start mode every ACTION_DOWN is refused until setMode picks another
        // mode.
        mode = TimelineMode.TRIM;
        scrollOriginTime = 0;
        touchMode = TouchMode.SCROLL;
    }

    public void setGlitchCamEditorFilterUsedList(List<TimeSegment> usedFilterList) {
        this.usedSegments = usedFilterList;
    }

    public void setGlitchCamEditorFilterUsedTemp(TimeSegment tempMode) {

    }

    public void setGlitchCamEditorOnViewTouchedListener(PlaybackCallback l) {
        Log.d("CheckTouch", "setOnViewTouchedListener");
    }

    public void setCallback(TimelinePreviewListener listener) {
        timelineListener = listener;
    }


    public void setGlitchCamEditorMediaList(List<VideoThumbnailLoader> mediaList) {
        this.mediaList = mediaList;
    }

    public void setMode(TimelineMode mode) {
        this.mode = mode;
    }

    public TimelineMode getMode() {
        return mode;
    }

    public void setCurrentTime(long time) {
        this.currentTime = time;

    }

    public void setDurationTime(long duration) {

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Monitor resizes to adjust proportions.
        this.viewWidth = w;
        this.viewHeight = h;
        // Places the track 20 px below the vertical centre, leaving the upper half for sticker
        // badges and span bars.
        trackY = this.viewHeight / 2 + 20;
    }

    @Override
    public void onDraw(Canvas canvas) {
        View selectedView = GlitchArtVideoPhoto_MainActivity.selectedSticker;
        // Throws if mediaList is empty; only the first entry supplies thumbnails and times.
        VideoThumbnailLoader mainMedia = mediaList.get(0);

        // The view always shows 10000 ms across its full width, and starting the window 5000 ms
        // before currentTime puts the playhead time at the centre. Example: currentTime 7000 and
        // width 1000 give a window of 2000 to 12000 ms at 10 ms per pixel.
        float zoomLevel = 10000;// Timeline zoom level
        long startTimePosition = this.currentTime - 5000;

        long mediaOffset = mainMedia.frameInterval;
        // frameInterval is added as an offset to every media time. With no offset, startTime 3000
        // and the example above, the range starts at (3000 - 2000) / 10 = x 100.
        long startDisplayTime = mainMedia.startTime + mediaOffset - startTimePosition;
        long endDisplayTime = mediaOffset + mainMedia.endTime - startTimePosition;
        long videoStartTime = mediaOffset - startTimePosition;
        long videoEndTime = mainMedia.duration + videoStartTime;

        // Milliseconds per pixel; dividing a window-relative time by this gives its x position.
        float timePerPixel = zoomLevel / viewWidth;
        int timeStartX = (int) (videoStartTime / timePerPixel);
        int videoEndX = (int) (videoEndTime / timePerPixel);

        int timestampHeight = (int) (100 * 0.5);
        Rect rangeRect = new Rect(
                (int) (startDisplayTime / timePerPixel),
                trackY,
                (int) (endDisplayTime / timePerPixel),
                viewHeight);
        Rect trimRect = new Rect(
                timeStartX,
                trackY,
                videoEndX,
                viewHeight);
        Rect trimTimestampRect = new Rect(timeStartX, 0, videoEndX, timestampHeight + 50);
        int dx = rangeRect.left;

        Log.d("CheckSizeOfMedialist", "" + mainMedia.frames.size());

        // Draw the thumbnails, 200 px each, clipped to the trimmed range
        for (int i = 0; i < mainMedia.frames.size(); i++) {
            dx = (i == 0) ? rangeRect.left : dx + 200;
            // Right edge of the thumbnail, or 0 to skip it when it starts past the range's right
            // edge; otherwise it is the smaller of dx + 200 and rangeRect.right. Example: left 100
            // and right 450 draw frames at 100 to 300 and 300 to 450.
            int bmpCalculatedPos1 = dx > rangeRect.right ? 0 : dx + 200 < rangeRect.right ? dx + 200 : (dx + 200) - ((dx + 200) - rangeRect.right);

            Bitmap bmp = mainMedia.frames.get(i);
            // Only the top 100 rows of each bitmap are used as the source, stretched to the track
            // height.
            if (bmpCalculatedPos1 != 0)
                canvas.drawBitmap(bmp,
                        new Rect(0, 0, bmp.getWidth(), 100),
                        new Rect(dx, rangeRect.top, bmpCalculatedPos1, rangeRect.bottom),
                        null);
        }
        // Schedules another draw, so the view repaints continuously and picks up currentTime and
        // sticker changes made elsewhere without other calls.
        invalidate();

        int trackTextY = trackY - 15;
        /* Overlay time */
        // Iterate through all sticker views except the selected one and draw them
        for (View view : SharedLists.views) {
            if (view == selectedView) continue;

            long overlayStartTime, overlayEndTime;
            int mColor;
            if (view instanceof ImageStickerView) {
                ImageStickerView sticker = (ImageStickerView) view;
                // Sticker times are made relative to the window start so they share the track's
                // pixel scale.
                overlayStartTime = sticker.getmStartDuration() - startTimePosition;
                overlayEndTime = sticker.getmEndDuration() - startTimePosition;
                mColor = sticker.getColor();

            } else {
                TextStickerView txtSticker = (TextStickerView) view;
                overlayStartTime = txtSticker.getmStartDuration() - startTimePosition;
                overlayEndTime = txtSticker.getmEndDuration() - startTimePosition;
                mColor = txtSticker.getColor();
            }

            int overlayStartX = (int) (overlayStartTime / timePerPixel);
            int overlayEndX = (int) (overlayEndTime / timePerPixel);

            Drawable stickerDrawable = getResources().getDrawable(R.drawable.container_fastscroll_popup_bg, null);
            // The badge's left edge is moved left of the sticker start by half the drawable's
            // minimum height plus 10 px.
            int itemWidthHalf = stickerDrawable.getMinimumHeight() / 2;

            // The badge sits above the track, ending 15 px over trackY, and is the drawable's
            // minimum size.
            Rect outRect = new Rect(
                    overlayStartX - itemWidthHalf - 10,
                    trackY - stickerDrawable.getMinimumHeight() - 15,
                    stickerDrawable.getMinimumWidth() + overlayStartX - itemWidthHalf - 10,
                    trackY - 15
            );

            // Draw background
            stickerDrawable.setBounds(outRect);
            // Mutating before setTint keeps the tint on this instance and off the shared resource
            // state.
            stickerDrawable.mutate();

            // Register clickable area
            if (view instanceof ImageStickerView) {
                ((ImageStickerView) view).setClickableRect(outRect);
            } else {
                ((TextStickerView) view).setClickableRect(outRect);
            }

            Log.d("CheckColor", "start-- " + 0);
            stickerDrawable.setTint(mColor);
            Log.d("CheckColor", "--end " + 0);
            stickerDrawable.draw(canvas);

            // Draw text or sticker
            if (view instanceof TextStickerView) {
                TextStickerView txtSticker = (TextStickerView) view;
                String stickerText = txtSticker.getmStr();
                // Labels longer than 7 characters are cut to 4 plus an ellipsis, e.g. "Hello
                // World" becomes "Hell..."; a 7-character label is shown whole.
                if (txtSticker.getmStr().length() > 7) {
                    stickerText = txtSticker.getmStr().substring(0, 4) + "...";
                }

                Paint mTextPaint = new Paint();
                mTextPaint.setColor(Color.WHITE);
                mTextPaint.setTextSize(30);
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(stickerText, outRect.centerX(), outRect.centerY(), mTextPaint);
            } else {
                Drawable resourceDrawable;
                try {
                    // If the resource id cannot be loaded, the sticker's bitmap is used instead;
                    // either is drawn as a 60 px square centred on the badge.
                    resourceDrawable = getResources().getDrawable(((ImageStickerView) view).getStickerResourceId(), null);
                } catch (Exception e) {
                    resourceDrawable = new BitmapDrawable(getResources(), ((ImageStickerView) view).getStickerbitmap());
                }
                resourceDrawable.setBounds(new Rect(
                        outRect.centerX() - 30,
                        outRect.centerY() - 30,
                        outRect.centerX() + 30,
                        outRect.centerY() + 30
                ));
                resourceDrawable.draw(canvas);
            }

            // A 10 px high bar from the sticker's start to its end x shows its time span under the
            // badge.
            drawRoundedRect(canvas, new Rect(overlayStartX, trackTextY, overlayEndX, trackTextY + 10), mColor);
            Log.d("CheckColor", "-----===========-------");
        }
        /* Overlay time */


        /* Selected item sticker */
        if (GlitchArtVideoPhoto_MainActivity.selectedSticker != null) {
            long overlayStartTime, overlayEndTime;
            int mColor;
            if (selectedView instanceof ImageStickerView) {
                ImageStickerView sticker = (ImageStickerView) selectedView;
                overlayStartTime = sticker.getmStartDuration() - startTimePosition;
                overlayEndTime = sticker.getmEndDuration() - startTimePosition;
                mColor = sticker.getColor();

            } else {
                TextStickerView txtSticker = (TextStickerView) selectedView;
                overlayStartTime = txtSticker.getmStartDuration() - startTimePosition;
                overlayEndTime = txtSticker.getmEndDuration() - startTimePosition;
                mColor = txtSticker.getColor();
            }

            int overlayStartX = (int) (overlayStartTime / timePerPixel);
            int overlayEndX = (int) (overlayEndTime / timePerPixel);

            Drawable stickerDrawable = getResources().getDrawable(R.drawable.container_fastscroll_popup_bg, null);
            int itemWidthHalf = stickerDrawable.getMinimumHeight() / 2;

            Rect outRect = new Rect(
                    overlayStartX - itemWidthHalf - 10,
                    trackY - stickerDrawable.getMinimumHeight() - 15,
                    stickerDrawable.getMinimumWidth() + overlayStartX - itemWidthHalf - 10,
                    trackY - 15
            );

            // Draw background
            stickerDrawable.setBounds(outRect);
            stickerDrawable.mutate();

            // Register clickable area
            if (selectedView instanceof ImageStickerView) {
                ((ImageStickerView) selectedView).setClickableRect(outRect);
            } else {
                ((TextStickerView) selectedView).setClickableRect(outRect);
            }

            Log.d("CheckColor", "start-- " + 0);
            stickerDrawable.setTint(mColor);
            Log.d("CheckColor", "--end " + 0);
            stickerDrawable.draw(canvas);

            // Draw text or sticker
            if (selectedView instanceof TextStickerView) {
                TextStickerView txtSticker = (TextStickerView) selectedView;
                String stickerText = txtSticker.getmStr();
                if (txtSticker.getmStr().length() > 7) {
                    stickerText = txtSticker.getmStr().substring(0, 4) + "...";
                }

                Paint mTextPaint = new Paint();
                mTextPaint.setColor(Color.WHITE);
                mTextPaint.setTextSize(30);
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(stickerText, outRect.centerX(), outRect.centerY(), mTextPaint);
            } else {
                Drawable resourceDrawable;
                try {
                    resourceDrawable = getResources().getDrawable(((ImageStickerView) selectedView).getStickerResourceId(), null);
                } catch (Exception e) {
                    resourceDrawable = new BitmapDrawable(getResources(), ((ImageStickerView) selectedView).getStickerbitmap());
                }
                resourceDrawable.setBounds(new Rect(
                        outRect.centerX() - 30,
                        outRect.centerY() - 30,
                        outRect.centerX() + 30,
                        outRect.centerY() + 30
                ));
                resourceDrawable.draw(canvas);
            }

            // Trim handles of the selected item
            if (selectedView == GlitchArtVideoPhoto_MainActivity.selectedSticker) {
                Drawable dr = getResources().getDrawable(R.drawable.ic_left_trimmer, null);
                int videoStartXRel = (int) overlayStartX;
                int videoEndXRel = (int) overlayEndX;
                // Storing the handle rectangle in the field makes the next ACTION_DOWN able to hit
                // it and switch to STARTTIME.
                startTrimBounds = new Rect(videoStartXRel, trackY, videoStartXRel + 35, viewHeight);
                drawTrimHandle(canvas, new RectF(startTrimBounds.left, startTrimBounds.top, startTrimBounds.right, startTrimBounds.bottom), mColor);
                dr.setBounds(startTrimBounds);
                dr.draw(canvas);
                // Thin 3 px lines along the top and bottom of the track between the handles frame
                // the selected sticker's span.
                drawRoundedRect(canvas, new Rect(videoStartXRel + 5, trackY, videoEndXRel - 5, trackY + 3), mColor);
                drawRoundedRect(canvas, new Rect(videoStartXRel + 5, viewHeight - 3, videoEndXRel - 5, viewHeight), mColor);

                dr = getResources().getDrawable(R.drawable.ic_right_trimmer, null);
                // The right handle is 35 px wide and ends at the sticker's end x; a hit on it
                // selects ENDTIME.
                endTrimBounds = new Rect(videoEndXRel - 35, trackY, videoEndXRel, viewHeight);
                drawTrimHandle(canvas, new RectF(endTrimBounds.left, endTrimBounds.top, endTrimBounds.right, endTrimBounds.bottom), mColor);
                dr.setBounds(endTrimBounds);
                dr.draw(canvas);

            }
            drawRoundedRect(canvas, new Rect(overlayStartX, trackY - 15, overlayEndX, trackY - 5), mColor);
            Log.d("CheckColor", "-----===========-------");
        }
        /* Selected item sticker */


        /* Trimmer playhead */
        Paint progressPx = new Paint();
        progressPx.setStyle(Paint.Style.FILL);
        progressPx.setColor(Color.WHITE);
        progressPx.setAlpha(255);
        canvas.drawRoundRect(new RectF((int) (viewWidth / 2) - 3, 0, (int) (viewWidth / 2) + 5, viewHeight), 5, 5, progressPx);

    }

    //Draw the trimmer edges on canvas for the specified bounds.

    public final void drawTrimHandle(Canvas canvas, RectF outRect, int mColor) {
        Paint mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mColor);
        mPaint.setAlpha(255);
        canvas.drawRoundRect(outRect, 10, 0, mPaint);
    }

    /**
     * Fills the rectangle with 15 px corners, fully opaque like the trim handles; used for span
     * bars and handle frame lines.
     */
    public final void drawRoundedRect(Canvas canvas, Rect rect, int color) {
        Paint progressPx = new Paint();
        progressPx.setStyle(Paint.Style.FILL);
        progressPx.setColor(color);
        progressPx.setAlpha(255);
        canvas.drawRoundRect(new RectF(rect.left, rect.top, rect.right, rect.bottom), 15, 15, progressPx);
    }

    // --------------------------------------------------------------------------------------
    // Input Events
    // --------------------------------------------------------------------------------------

    public enum TimelineMode {
        /**
         * The numeric argument is passed to a constructor that ignores it, so only the constant's
         * identity matters.
         */
        EFFECT(0),
        FILTER(1),
        TRIM(2),
        MUSIC(3);

        TimelineMode(int value) {
        }
    }

    /**
     * The constructor discards its argument, so constants sharing a number, such as TRIMSTART and
     * TRIMEND, are still distinct.
     */
    public enum TouchMode {
        TRIMSTART(0),
        TRIMEND(0),
        SCROLL(1),
        STARTTIME(2),
        ENDTIME(2),
        DRAG_ITEM(3),
        DRAG_ITEM_MUSIC(4);

        TouchMode(int value) {
        }
    }


    /**
     * The gesture callbacks return false or do nothing; all touch handling is done in
     * onTouchEvent.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

        Log.d("CheckTouch_Test", "VelocityX " + velocityX);
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }


    /**
     * Replaces ScrollView's own touch handling without calling super, so the view scrolls time,
     * not content. ACTION_DOWN picks a mode, ACTION_MOVE applies it, and ACTION_UP may start a
     * fling.
     */
    @Override

    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        int action = event.getAction();
        // While the effect list reports a drag, every event is ignored here but still consumed by
        // the final return true.
        if (!EffectAdapter.dragging) {

            if (action == MotionEvent.ACTION_DOWN) {
                touchDuration = System.currentTimeMillis();

                downX = event.getX();
                downY = event.getY();

                // A new touch stops any running fling and reports where it stopped before the new
                // gesture starts.
                if (this.countDownTimer != null) {
                    this.countDownTimer.cancel();
                    isFlinging = false;
                    timelineListener.onScrubEnd(currentTime);
                }

                touchStart = new PointF(x, y);
                touchMode = TouchMode.SCROLL;

                // Touching in trim mode is not supported by this view
                if (mode == TimelineMode.TRIM) {
                    // Returning false for ACTION_DOWN means Android delivers no more events of
                    // this gesture to the view; the fling has already been cancelled above.
                    return false;
                }

                if (GlitchArtVideoPhoto_MainActivity.selectedSticker != null && startTrimBounds.contains((int) x, (int) y)) {
                    touchMode = TouchMode.STARTTIME;
                    View view = GlitchArtVideoPhoto_MainActivity.selectedSticker;
                    // If the selected view is not an ImageStickerView it is treated as a
                    // TextStickerView.
                    dragStartValue = view instanceof ImageStickerView && view != null ? ((ImageStickerView) view).getmStartDuration() : ((TextStickerView) view).getmStartDuration();

                } else if (GlitchArtVideoPhoto_MainActivity.selectedSticker != null && endTrimBounds.contains((int) x, (int) y)) {
                    touchMode = TouchMode.ENDTIME;
                    View view = GlitchArtVideoPhoto_MainActivity.selectedSticker;
                    dragStartValue = view instanceof ImageStickerView && view != null ? ((ImageStickerView) view).getmEndDuration() : ((TextStickerView) view).getmEndDuration();
                }

                // Else check if the user is trying to drag an selected sticker item
                for (View view : SharedLists.views) {
                    if (view instanceof ImageStickerView) {
                        ImageStickerView sticker = (ImageStickerView) view;
                        if (sticker.getClickableRect().contains((int) x, (int) y)) {
                            GlitchArtVideoPhoto_MainActivity.selectedSticker = sticker;
                            touchMode = TouchMode.DRAG_ITEM;
                            // DRAG_ITEM moves a sticker by its end time, so the end is the base
                            // value.
                            dragStartValue = sticker.getmEndDuration();
                        }
                    } else {
                        TextStickerView txtSticker = (TextStickerView) view;
                        if (txtSticker.getClickableRect().contains((int) x, (int) y)) {
                            GlitchArtVideoPhoto_MainActivity.selectedSticker = txtSticker;
                            touchMode = TouchMode.DRAG_ITEM;
                            dragStartValue = txtSticker.getmEndDuration();
                        }
                    }
                }

                // Else check if the user is trying to drag an selected music item item
                for (VideoSegment videoSegment : SegmentRegistry.segments) {
                    if (videoSegment.bounds.contains((int) x, (int) y)) {
                        View view = GlitchArtVideoPhoto_MainActivity.selectedSticker;
                        touchMode = TouchMode.DRAG_ITEM_MUSIC;
                        dragStartValue = (long) videoSegment.endTime;
                        GlitchArtVideoPhoto_MainActivity.selectedMusic=videoSegment;

                    }
                }

                // Captured after mode selection in every case, so a SCROLL drag starts from where
                // the playhead was when the finger went down.
                scrollOriginTime = currentTime;
                timelineListener.onScrubStart(scrollOriginTime);
            } else if (action == MotionEvent.ACTION_UP) {

                upX = event.getX();
                upY = event.getY();
                // Now the touch's length in milliseconds rather than a timestamp.
                touchDuration = System.currentTimeMillis() - touchDuration;

                Log.d("CheckFling-->timerTime", "" + touchDuration);
                float speed;
                float distance = (float) Math.sqrt((upX - downX) * (upX - downX) + (upY - downY) * (upY - downY));
                // Speed is straight-line finger travel divided by touch time, in pixels per
                // millisecond.
                speed = distance / touchDuration;
                // A one-element array lets the anonymous timer change the speed, since captured
                // locals must be effectively final.
                float[] speedRef = new float[]{speed};
                // Only touches shorter than 200 ms fling. A tap with no travel has speed 0, so its
                // first tick moves nothing and cancels the timer.
                if (!isFlinging && touchDuration < 200) {

                    // Runs for at most 5 s and ticks as often as the timer allows; the speed decay
                    // below usually ends it sooner.
                    this.countDownTimer = new CountDownTimer(5000, 1) {
                        @Override
                        public void onTick(long timerTime) {
                            isFlinging = true;
                            if (upX > downX) {
                                // Swiping right moves time backward, matching the SCROLL
                                // direction. Example: speed 0.5 moves 150 ms on the first tick and
                                // 141 on the next.
                                currentTime = (long) (currentTime - 300 * speedRef[0]);
                            } else {
                                currentTime = (long) (currentTime + 300 * speedRef[0]);
                            }
                            if (speedRef[0] > 0.01) {
                                // Each tick lowers speed by 0.03 until it is no longer above 0.01,
                                // then the timer stops.
                                speedRef[0] = (float) (speedRef[0] - 0.03);
                            } else {
                                this.cancel();
                                isFlinging = false;
                                View view = GlitchArtVideoPhoto_MainActivity.selectedSticker;
                            }

                            // Reaching either end of the trimmed range pins the time there and
                            // ends the fling.
                            if (currentTime < mediaList.get(0).startTime) {
                                currentTime = mediaList.get(0).startTime;
                                countDownTimer.cancel();
                            }
                            if (currentTime > mediaList.get(0).endTime) {
                                currentTime = mediaList.get(0).endTime;
                                countDownTimer.cancel();
                            }

                            // Each tick reports the new position so the preview follows the fling.
                            timelineListener.onScrubEnd(currentTime);
                        }

                        @Override
                        public void onFinish() {
                            View view = GlitchArtVideoPhoto_MainActivity.selectedSticker;
                            isFlinging = false;

                            Log.d("CheckFling-->", "" + isFlinging);
                        }
                    };
                    View view = GlitchArtVideoPhoto_MainActivity.selectedSticker;
                    this.countDownTimer.start();
                }
                Log.e("TextSpeed", "speed--->" + speedRef[0]);
                Log.e("TextSpeed", "distance--->" + distance);
                // Reported on every release, even when a fling has just started and will keep
                // reporting.
                notifyScrubEnd();
            } else if (action == MotionEvent.ACTION_MOVE) {
                if (touchMode == TouchMode.SCROLL) {
                    float msPerPx = (float) 10000 / (float) viewWidth;
                    // Dragging right moves the playhead earlier. Example: width 1000 gives 10 ms
                    // per px, so 50 px right from origin 7000 gives 6500, then clamped to the
                    // trimmed range.
                    long newTime = scrollOriginTime - (long) (msPerPx * (x - touchStart.x));
                    currentTime = newTime;
                    if (newTime < mediaList.get(0).startTime) {
                        currentTime = mediaList.get(0).startTime;
                    }
                    if (newTime > mediaList.get(0).endTime) {
                        currentTime = mediaList.get(0).endTime;
                    }
                } else if (touchMode == TouchMode.TRIMSTART) {
                    float msPerPx = (float) 10000 / (float) viewWidth;
                    long dragDistance = (long) (msPerPx * (x - touchStart.x));
                    long dragOffset = dragStartValue + dragDistance;
                    // The new trim start is never below 0.
                    if (dragOffset < 0) dragOffset = 0;

                    // Every sticker whose start is at or before the new trim start is moved to
                    // begin there, keeping its length.
                    for (View view : SharedLists.views) {
                        if (view instanceof ImageStickerView) {
                            ImageStickerView sticker = (ImageStickerView) view;
                            if (sticker.getmStartDuration() <= dragOffset) {
                                long diff = sticker.getmEndDuration() - sticker.getmStartDuration();
                                sticker.setmStartDuration(dragOffset);
                                sticker.setmEndDuration(dragOffset + diff);
                            }
                        } else {
                            TextStickerView txtSticker = (TextStickerView) view;
                            if (txtSticker.getmStartDuration() <= dragOffset) {
                                long diff = txtSticker.getmEndDuration() - txtSticker.getmStartDuration();
                                txtSticker.setmStartDuration(dragOffset);
                                txtSticker.setmEndDuration(dragOffset + diff);
                            }
                        }
                    }

                    // Keep at least 3000 ms between trim start and trim end
                    if (dragOffset + 3000L <= mediaList.get(0).endTime) {
                        mediaList.get(0).startTime = dragOffset;
                    } else {
                        mediaList.get(0).startTime = mediaList.get(0).endTime - 3000L;
                    }
                } else if (touchMode == TouchMode.TRIMEND) {
                    float msPerPx = (float) 10000 / (float) viewWidth;
                    long dragDistance = (long) (msPerPx * (x - touchStart.x));
                    long dragOffset = dragStartValue + dragDistance;
                    // The trim end is capped at the media duration and kept at least 3000 ms after
                    // the trim start.
                    if (dragOffset > mediaList.get(0).duration) dragOffset = mediaList.get(0).duration;
                    if (mediaList.get(0).startTime + 3000L <= dragOffset) {
                        mediaList.get(0).endTime = dragOffset;
                    } else {
                        mediaList.get(0).endTime = mediaList.get(0).startTime + 3000L;
                    }
                } else if (touchMode == TouchMode.STARTTIME) {
                    float msPerPx = (float) 10000 / (float) viewWidth;
                    long dragDistance = (long) (msPerPx * (x - touchStart.x));
                    long dragOffset = dragStartValue + dragDistance;
                    // A sticker cannot start before the trimmed range starts.
                    if (dragOffset < (int) mediaList.get(0).startTime) dragOffset = (int) mediaList.get(0).startTime;

                    // The start is held at least 600 ms before the sticker's end. Example: end
                    // 5000 and dragOffset 4800 set the start to 4400.
                    if (GlitchArtVideoPhoto_MainActivity.selectedSticker instanceof ImageStickerView) {
                        ((ImageStickerView) GlitchArtVideoPhoto_MainActivity.selectedSticker).setmStartDuration(dragOffset < (((ImageStickerView) GlitchArtVideoPhoto_MainActivity.selectedSticker).getmEndDuration() - 600) ? (int) dragOffset : ((ImageStickerView) GlitchArtVideoPhoto_MainActivity.selectedSticker).getmEndDuration() - 600);
                    } else {
                        ((TextStickerView) GlitchArtVideoPhoto_MainActivity.selectedSticker).setmStartDuration(dragOffset < (((TextStickerView) GlitchArtVideoPhoto_MainActivity.selectedSticker).getmEndDuration() - 600) ? (int) dragOffset : ((TextStickerView) GlitchArtVideoPhoto_MainActivity.selectedSticker).getmEndDuration() - 600);
                    }

                } else if (touchMode == TouchMode.ENDTIME) {

                    float msPerPx = (float) 10000 / (float) viewWidth;
                    long dragDistance = (long) (msPerPx * (x - touchStart.x));
                    long dragOffset = dragStartValue + dragDistance;
                    // A sticker cannot end after the trimmed range ends, and its end is held at
                    // least 600 ms after its start.
                    if (dragOffset > mediaList.get(0).endTime) dragOffset = mediaList.get(0).endTime;

                    if (GlitchArtVideoPhoto_MainActivity.selectedSticker instanceof ImageStickerView) {
                        ((ImageStickerView) GlitchArtVideoPhoto_MainActivity.selectedSticker).setmEndDuration(dragOffset > (((ImageStickerView) GlitchArtVideoPhoto_MainActivity.selectedSticker).getmStartDuration() + 600) ? dragOffset : ((ImageStickerView) GlitchArtVideoPhoto_MainActivity.selectedSticker).getmStartDuration() + 600);
                    } else {
                        ((TextStickerView) GlitchArtVideoPhoto_MainActivity.selectedSticker).setmEndDuration(dragOffset > (((TextStickerView) GlitchArtVideoPhoto_MainActivity.selectedSticker).getmStartDuration() + 600) ? dragOffset : ((TextStickerView) GlitchArtVideoPhoto_MainActivity.selectedSticker).getmStartDuration() + 600);
                    }
                } else if (touchMode == TouchMode.DRAG_ITEM) {
                    // drag a selected item
                    long endT = 0, startT = 0, duration;
                    if (GlitchArtVideoPhoto_MainActivity.selectedSticker instanceof ImageStickerView) {
                        endT = ((ImageStickerView) GlitchArtVideoPhoto_MainActivity.selectedSticker).getmEndDuration();
                        startT = ((ImageStickerView) GlitchArtVideoPhoto_MainActivity.selectedSticker).getmStartDuration();
                    } else {
                        endT = ((TextStickerView) GlitchArtVideoPhoto_MainActivity.selectedSticker).getmEndDuration();
                        startT = ((TextStickerView) GlitchArtVideoPhoto_MainActivity.selectedSticker).getmStartDuration();
                    }
                    // The sticker keeps this length while dragged: the end follows the finger, the
                    // start is derived from it, and the end is recomputed from the clamped start.
                    duration = endT - startT;
                    float msPerPx = (float) 10000 / (float) viewWidth;
                    long dragDistance = (long) (msPerPx * (x - touchStart.x));
                    long dragOffset = dragStartValue + dragDistance;
                    // Clamping the end to the range end and then the start to the range start
                    // keeps the sticker inside the range when it fits. Example: range 0 to 10000,
                    // length 2000, base end 9000 and a 1500 ms drag give 8000 to 10000.
                    if (dragOffset > mediaList.get(0).endTime) dragOffset = mediaList.get(0).endTime;
                    long tStartT = (int) (dragOffset - duration);
                    tStartT = tStartT < mediaList.get(0).startTime ? (int) mediaList.get(0).startTime : tStartT;
                    long tEndT = tStartT + duration;
                    if (GlitchArtVideoPhoto_MainActivity.selectedSticker instanceof ImageStickerView) {
                        ((ImageStickerView) GlitchArtVideoPhoto_MainActivity.selectedSticker).setmEndDuration((int) tEndT);
                        ((ImageStickerView) GlitchArtVideoPhoto_MainActivity.selectedSticker).setmStartDuration(tStartT);
                    } else {
                        ((TextStickerView) GlitchArtVideoPhoto_MainActivity.selectedSticker).setmEndDuration((int) tEndT);
                        ((TextStickerView) GlitchArtVideoPhoto_MainActivity.selectedSticker).setmStartDuration(tStartT);
                    }
                } else if (touchMode == TouchMode.DRAG_ITEM_MUSIC) {
                    // drag a music item
                    long duration = (int) (GlitchArtVideoPhoto_MainActivity.selectedMusic.endTime - GlitchArtVideoPhoto_MainActivity.selectedMusic.startTime);
                    // A music segment moves the same way by its end time, but within 0 and the
                    // media duration, not the trimmed range.
                    float msPerPx = (float) 10000 / (float) viewWidth;
                    long dragDistance = (long) (msPerPx * (x - touchStart.x));
                    long dragOffset = dragStartValue + dragDistance;
                    if (dragOffset > mediaList.get(0).duration) dragOffset = mediaList.get(0).duration;
                    long tStartT = (int) (dragOffset - duration);
                    // If the start would fall below 0 the segment is pinned to begin at 0 and end
                    // at its length.
                    if (tStartT < 0) {
                        dragOffset = duration;
                        tStartT = 0;
                    }

                    GlitchArtVideoPhoto_MainActivity.selectedMusic.endTime=(int) dragOffset;
                    GlitchArtVideoPhoto_MainActivity.selectedMusic.startTime=(int) tStartT;

                }

                // Sent after every move in any mode, carrying the trim range even when only a
                // sticker or segment changed.
                timelineListener.onScrubUpdate(mediaList.get(0).startTime, mediaList.get(0).endTime);

            }
        }
        // Every event is consumed except an ACTION_DOWN refused in TRIM mode.
        return true;
    }

    /**
     * Reports the current playhead time to the listener; ACTION_UP calls this on every release.
     */
    public void notifyScrubEnd() {
        timelineListener.onScrubEnd(currentTime);
    }

}
