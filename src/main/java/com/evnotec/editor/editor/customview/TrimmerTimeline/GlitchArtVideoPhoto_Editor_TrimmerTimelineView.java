/*
 * Draws a horizontally scrolling trim timeline for the first item of mediaList and turns touch
 * input into playhead, trim and segment changes. The layout maps a 10000 ms window (5000 ms either
 * side of currentTime) onto viewWidth pixels. The draw pass lays out thumbnails, dims the parts
 * outside the trim range, draws a centred playhead and, in TRIM mode, the two handles whose touch
 * areas it also records. The touch handler reads those areas on ACTION_DOWN and then scrolls,
 * drags a trim edge or moves a music segment on ACTION_MOVE. A short release starts a decaying
 * fling timer, and progress is reported through the TimelineExportListener. A callback, a
 * non-empty media list and a size must all be set before the first touch or draw, and in TRIM mode
 * a draw must run before touches so the handle areas exist.
 */
package com.evnotec.editor.editor.customview.TrimmerTimeline;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;

import com.evnotec.editor.R;
import com.evnotec.editor.editor.GlitchArtVideoPhoto_MainActivity;

import app.ui.textinput.TextStickerView;
import app.ui.textinput.ImageStickerView;
import app.media.model.SegmentRegistry;
import app.media.model.SharedLists;
import app.media.model.VideoSegment;
import editor.aspect.TimeSegment;
import editor.aspect.VideoThumbnailLoader;
import editor.filter.ui.EffectAdapter;
import editor.timeline.export.TimelineExportListener;
import app.video.callbacks.PlaybackCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Drawing and touch handling share the public fields below, so changing one changes what the other
 * sees on the next frame or event.
 */
public class GlitchArtVideoPhoto_Editor_TrimmerTimelineView extends SurfaceView {
    /**
     * Only element 0 is ever read, for its frameInterval, startTime, endTime, duration and frames.
     */
    public List<VideoThumbnailLoader> mediaList;
    /**
     * The int passed to each constant is discarded by the empty constructor. Only TRIM is compared
     * against anywhere in this class.
     */
    public enum EditorMode{
        EFFECT(0),FILTER(1),TRIM(2),MUSIC(3);

        EditorMode(int value) {}
    }
    /**
     * The int arguments are discarded, so states are told apart only by constant identity.
     * ACTION_DOWN assigns SCROLL, TRIMSTART, TRIMEND or DRAG_ITEM_MUSIC.
     */
    public enum TouchState{
        TRIMSTART(0), TRIMEND(0),SCROLL(1), STARTTIME(2), ENDTIME(2), DRAG_ITEM(3),DRAG_ITEM_MUSIC(4);

        TouchState(int value) {}
    }
    /**
     * Touch areas of the start and end handles, rebuilt on every TRIM-mode draw and tested on
     * ACTION_DOWN.
     */
    public Rect leftTrimRect,rightTrimRect;
    /**
     * Time in ms under the centred playhead. Scrolling and flinging clamp it to the trim range
     * [startTime, endTime].
     */
    public long currentTime;

    public TimelineExportListener callback;



    public EditorMode mode;

    public TouchState touchState;

    public List<TimeSegment> filterUsedList;
    public int viewWidth;
    public int viewHeight;
    /**
     * currentTime captured on ACTION_DOWN. Scrolling offsets from this value, not from the
     * previous move, so small errors do not accumulate.
     */
    public long startTimeAtDown;
    /**
     * Starting value of whatever edge is being dragged (trim start, trim end or segment end),
     * captured on ACTION_DOWN.
     */
    public long dragStartTime;
    public PointF touchDownPoint;
    /**
     * Vertical inset in pixels, filled in by the constructor.
     */
    public int padding;
    public float touchDownX = 0 , touchDownY = 0, touchUpX = 0,touchUpY=0;
    /**
     * Holds the ACTION_DOWN timestamp until ACTION_UP, then is overwritten with the elapsed press
     * time in ms.
     */
    public long tapDuration = 0;
    /**
     * True while fling ticks are running. It blocks a new fling from starting on release.
     */
    public boolean flinging = false;
    /**
     * Once a fling has been created this stays non-null, so every later ACTION_DOWN cancels it and
     * reports onScrubEnd.
     */
    public CountDownTimer timer;

    public GlitchArtVideoPhoto_Editor_TrimmerTimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new Rect();
        new Rect();
        mediaList = new ArrayList<>();
        new ArrayList<>();
        currentTime = 0;
        new ArrayList<>();
        mode = EditorMode.TRIM;
        startTimeAtDown = 0;
        touchState = TouchState.SCROLL;
        // Converts 5 dp to pixels as densityDpi / 160 * 5. For example, 480 dpi gives 3 * 5 = 15
        // px.
        padding = (int)((context.getResources().getDisplayMetrics().densityDpi/ (float) DisplayMetrics.DENSITY_DEFAULT)*5);
        // SurfaceView skips onDraw by default, so without this call nothing in onDraw would be
        // painted.
        setWillNotDraw(false);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    public void onDraw(Canvas canvas) {
        // Throws if mediaList is empty.
        VideoThumbnailLoader media = mediaList.get(0);
        // Half-width of the visible window in ms. The playhead time sits at the horizontal centre.
        long windowSize = 5000;
        // Time at the left edge of the view.
        long timeLeft = currentTime - windowSize;



        // frameInterval acts as the media's offset on the timeline. Each value here is a time
        // measured from the left edge. Despite the names, the second value is the trim start and
        // the third is the trim end.
        long mediaBeforeTrimmerToView = media.frameInterval - timeLeft;
        long mediaAfterTrimmerToView = media.frameInterval+media.startTime - timeLeft;
        long mediaStartTimeToView = media.frameInterval+ media.endTime - timeLeft;
        long mediaEndTimeToView = mediaBeforeTrimmerToView + media.duration;


        // Milliseconds per pixel across the full 10000 ms window. For example, viewWidth 1000
        // gives 10 ms/px.
        float secondPerPx = (float)windowSize*2 /viewWidth;
        // Example: currentTime 8000, frameInterval 0, startTime 2000, endTime 9000, duration 12000
        // at 10 ms/px. That puts the media start at -300, the trim start at -100, the trim end at
        // 600 and the media end at 900.
        int mediaStartOffset = (int)(mediaBeforeTrimmerToView /secondPerPx);
        int mediaStartView = (int)(mediaStartTimeToView/secondPerPx) ;
        int mediaStopView = (int)(mediaAfterTrimmerToView/secondPerPx);
        int mediaEndView = (int)(mediaEndTimeToView/secondPerPx) ;


        // Spans the whole media from its first to its last pixel, inside the vertical padding.
        Rect background = new Rect();
        background.left = mediaStartOffset;
        background.top = padding;
        background.right = mediaEndView ;
        background.bottom = viewHeight - this.padding;

        // Frames are tiled as 200 px wide strips starting at the media's left x. A strip that
        // starts past the media end gets right = 0 and is skipped.
        int allThumbWidth = background.left;
        int prevRight = 0;
        for (int thu = 0; thu < media.frames.size(); thu++) {
            if (thu == 0) {
                allThumbWidth = background.left;
            } else {
                allThumbWidth += 200;
            }
            int right = 0;
            if (allThumbWidth > background.right) {
                right = 0;
            } else {
                // When a 200 px strip would overrun the media end, prevRight + (background.right -
                // prevRight) simply equals background.right, so the last strip is clipped there.
                // For example, strips at 0, 200 and 400 with the end at 550 give a last strip from
                // 400 to 550.
                if (allThumbWidth + 200 > background.right) {
                    int plusWidth = background.right - prevRight;
                    right = prevRight + plusWidth ;
                } else {
                    right = allThumbWidth + 200;
                }
            }

            Bitmap bitmap = media.frames.get(thu);
            Bitmap bitmapCrop = media.frames.get(thu);
            int top = 0;

            int cutTop = 0;
            int cutHeight = 0;

            if (right != 0) {
                int width_a = bitmapCrop.getWidth();
                // The source rectangle takes the full bitmap width but only rows 0 to 100. Those
                // rows are stretched into the strip's height.
                canvas.drawBitmap(bitmapCrop, new Rect(0, cutTop, width_a, cutHeight + 100), new Rect(allThumbWidth, background.top - top, right, background.bottom), null);
            }
            // Records this strip's left edge, which the clipping branch uses on the next pass.
            prevRight = allThumbWidth;
        }
        // Dim overlay between the trim start x and the media start x. In the example that is x =
        // -100 and x = -300.
        RectF before_trim_rect = new RectF(mediaStopView,padding + 0,mediaStartOffset,viewHeight - this.padding);
        int alphaBefore = 155 ;
        Paint beforePaint = new Paint();
        beforePaint.setStyle(Paint.Style.FILL);
        beforePaint.setColor(Color.argb(150,0,0,0));
        // Overrides the alpha of 150 set by argb just above, so the overlay is drawn at 155.
        beforePaint.setAlpha(alphaBefore);
        canvas.drawRect(before_trim_rect,beforePaint);
        // Dim overlay from the trim end x to the media end x, for example 600 to 900.
        RectF after_trim_rect = new RectF(mediaStartView,padding + 0,(mediaEndView),viewHeight - this.padding);
        int alphaAfter = 155;
        Paint afterPaint = new Paint();
        afterPaint.setStyle(Paint.Style.FILL);
        afterPaint.setColor(Color.argb(150,0,0,0));
        afterPaint.setAlpha(alphaAfter);
        canvas.drawRect(after_trim_rect,afterPaint);
        // Requesting a redraw from inside onDraw keeps the view redrawing continuously. Changes to
        // currentTime or trim times from touch, fling or setters therefore appear without their
        // own invalidate call.
        invalidate();

        //draw playhead
        RectF time_line_rect_header = new RectF();
        // Playhead bar 8 px wide, from centre - 3 to centre + 5, inset 10 px inside the padded
        // band.
        time_line_rect_header.left = (viewWidth / 2) - 3;
        time_line_rect_header.right = (viewWidth / 2) + 5;
        time_line_rect_header.top =  padding + 10;
        time_line_rect_header.bottom = (viewHeight -  padding) - 10;
        int alpha = 255 ;
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setAlpha(alpha);
        canvas.drawRoundRect(time_line_rect_header,5,5,paint);


        if(mode == EditorMode.TRIM){
            VideoThumbnailLoader mediaTrim = mediaList.get(0);
            // Despite its name, this is again the time at the left edge, identical to timeLeft.
            long windowSizeTrim = currentTime - windowSize;

            float secondPerPxTrim = (float)windowSize*2 /viewWidth;
            // Pixel x of the trim start, the same value as mediaStopView.
            int mediaTrimIconStart = (int)((mediaTrim.frameInterval+mediaTrim.startTime
                    -windowSizeTrim) /secondPerPxTrim);

            // Handle size taken as 20% of the view height. It sets the half-width of both touch
            // areas and the extra width of the end handle.
            int pxTrimRectResize = (int)(viewHeight * 0.2);
            Rect trim_start_rect_icon = new Rect();
            RectF trim_start_rect = new RectF();

            // The start handle extends 20 px plus 2% of the height to the left of the trim start,
            // and 20 px to its right.
            trim_start_rect.left = mediaTrimIconStart - (int) (viewHeight * 0.02)-20;
            trim_start_rect.right = mediaTrimIconStart + 20 ;

            trim_start_rect.top = padding + 0;
            trim_start_rect.bottom = viewHeight - padding;

            trim_start_rect_icon.left = mediaTrimIconStart - (int) (viewHeight * 0.02)-20;
            trim_start_rect_icon.right = mediaTrimIconStart + 20  ;
            trim_start_rect_icon.top = padding + 0;
            trim_start_rect_icon.bottom = viewHeight - padding;

            // touch area of the start handle
            leftTrimRect = new Rect(mediaTrimIconStart - pxTrimRectResize, 0, mediaTrimIconStart + pxTrimRectResize, 100);

            int alphaTrim = 255 ;
            Paint trimPaint = new Paint();
            int lightBlue = Color.parseColor("#8134ff");
            trimPaint.setStyle(Paint.Style.FILL);
            trimPaint.setColor(lightBlue);
            trimPaint.setAlpha(alphaTrim);
            canvas.drawRoundRect(trim_start_rect,15,15,trimPaint);

            // The drawable is looked up again on every frame, and its bounds match the handle
            // rectangle.
            Drawable mDrawable = getResources().getDrawable(R.drawable.ic_left_trimmer, null);
            mDrawable.setBounds(trim_start_rect_icon);
            mDrawable.draw(canvas);

            Paint trim_start_icon_paint = new Paint();
            trim_start_icon_paint.setColor(Color.WHITE);
            trim_start_icon_paint.setAlpha(alphaTrim);

            // Pixel x of the trim end.
            int mediaTrimIconEnd = (int)((mediaTrim.frameInterval+mediaTrim.endTime
                    -windowSizeTrim) /secondPerPxTrim);

            pxTrimRectResize = (int)(viewHeight *0.2);

            Rect trim_end_rect_icon = new Rect();
            RectF trim_end_rect = new RectF();

            // The end handle is laid out unlike the start handle: from 20 px left of the trim end
            // to 20% of the height minus 5 px right of it.
            trim_end_rect.left = mediaTrimIconEnd - 20;
            trim_end_rect.right = mediaTrimIconEnd + pxTrimRectResize - 5;
            trim_end_rect.top = 0 + padding;
            trim_end_rect.bottom = viewHeight - padding;

            trim_end_rect_icon.left = mediaTrimIconEnd - 20;
            trim_end_rect_icon.right = mediaTrimIconEnd + pxTrimRectResize - 5;
            trim_end_rect_icon.top = 0 + padding;
            trim_end_rect_icon.bottom = viewHeight - padding;

            // touch area of the end handle
            rightTrimRect = new Rect(mediaTrimIconEnd - pxTrimRectResize, 0, mediaTrimIconEnd + pxTrimRectResize, 100);


            int alphaTrimRi = 255 ;
            Paint trimPaintRi = new Paint();
            int lightBlueRi = Color.parseColor("#8134ff");
            trimPaintRi.setStyle(Paint.Style.FILL);
            trimPaintRi.setColor(lightBlueRi);
            trimPaintRi.setAlpha(alphaTrimRi);
            canvas.drawRoundRect(trim_end_rect,15,15,trimPaintRi);

            Drawable mDrawableR = getResources().getDrawable(R.drawable.ic_right_trimmer, null);
            mDrawableR.setBounds(trim_end_rect_icon);
            mDrawableR.draw(canvas);

            //draw line trim
            int mediaTrimIconStartX = (int)((mediaTrim.frameInterval+mediaTrim.startTime
                    -windowSizeTrim) /secondPerPxTrim);
            // Bars 3 px tall along the top and bottom edges of the padded band. They run from the
            // trim start x to 35 px short of the end handle's extended right edge.
            RectF top_line = new RectF(mediaTrimIconStartX,padding + 0,(mediaTrimIconEnd+pxTrimRectResize-20)-15,padding + 3);
            RectF bottom_line = new RectF(mediaTrimIconStartX,(viewHeight - padding) - 3,(mediaTrimIconEnd+pxTrimRectResize-20)-15,(viewHeight - padding));
            int topR = 255;
            int topG = 0;
            int topB = 0;
            int topcolor = Color.rgb(topR,topG,topB);
            drawGradientBar(canvas,top_line);
            int bottomR = 255;
            int bottomG = 0;
            int bottomB = 0;
            int bottomcolor = Color.rgb(bottomR,bottomG,bottomB);
            drawGradientBar(canvas,bottom_line);

        }
        invalidate();
    }

    /**
     * All five stops are the same colour, so the horizontal LinearGradient paints a solid fill
     * inside a rectangle with 15 px rounded corners.
     */
    public final void drawGradientBar(Canvas canvas, RectF rectangle){
        int startColor = Color.parseColor("#8134ff");
        int endColor = Color.parseColor("#8134ff");
        int startColor2 = Color.parseColor("#8134ff");
        int endColor2 = Color.parseColor("#8134ff");
        int endColor3 = Color.parseColor("#8134ff");
        int[] gradientColors = {startColor, endColor, startColor2, endColor2, endColor3};

        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAlpha(255);
        Shader shader = new LinearGradient(rectangle.left, 0, rectangle.right, 0, gradientColors, null, Shader.TileMode.REPEAT);
        paint.setShader(shader);
        canvas.drawRoundRect(rectangle,15,15,paint);
    }



    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Every ms-per-pixel calculation in drawing and touch handling divides by viewWidth, so it
        // relies on this having run.
        this.viewWidth = w;
        this.viewHeight = h;
        super.onSizeChanged(w, h, oldw, oldh);

    }



    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        float currentXPosition = ev.getX();
        float currentYPosition = ev.getY();
        int action = ev.getAction();
        // While the EffectAdapter.dragging flag is set, every event is ignored here but still
        // consumed by the true return.
        if (!EffectAdapter.dragging) {
            if (action == MotionEvent.ACTION_DOWN) {
                touchDownX = ev.getX();
                touchDownY = ev.getY();
                tapDuration = System.currentTimeMillis();
                // A new touch stops any fling in progress and reports the time it stopped at. It
                // also clears flinging, which a clamp inside the fling can leave true.
                if (timer != null) {
                    timer.cancel();
                    flinging = false;
                    callback.onScrubEnd(currentTime);
                }
                touchDownPoint = new PointF(currentXPosition, currentYPosition);
                // Each touch starts as a scroll unless one of the checks below matches.
                touchState = TouchState.SCROLL;

                if (mode == EditorMode.TRIM) {
                    int x = (int) currentXPosition;
                    int y = (int) currentYPosition;
                    // leftTrimRect and rightTrimRect are only built by a TRIM-mode draw, so a draw
                    // must come before this point.
                    if (leftTrimRect.contains(x, y)) {
                        touchState = TouchState.TRIMSTART;
                        dragStartTime = (long) mediaList.get(0).startTime;

                    } else if (rightTrimRect.contains(x, y)) {
                        touchState = TouchState.TRIMEND;
                        dragStartTime = (long) mediaList.get(0).endTime;
                    }
                }

                // Segments are checked after the trim handles and override them. If several
                // segments contain the point, the last one in the registry becomes selectedMusic.
                for (VideoSegment segment : SegmentRegistry.segments) {
                    if (segment.bounds.contains((int) currentXPosition, (int) currentYPosition)) {
                        if (GlitchArtVideoPhoto_MainActivity.selectedSticker != null) {
                        }
                        touchState = TouchState.DRAG_ITEM_MUSIC;
                        dragStartTime = (long) segment.endTime;
                        GlitchArtVideoPhoto_MainActivity.selectedMusic = segment;
                    }
                }

                // Scrolling measures from this snapshot, and onScrubStart receives it for every
                // touch type.
                startTimeAtDown = currentTime;
                callback.onScrubStart(startTimeAtDown);
            } else if (action == MotionEvent.ACTION_UP) {
                touchUpX = ev.getX();
                touchUpY = ev.getY();
                tapDuration = System.currentTimeMillis() - tapDuration;
                Log.d("CheckFling-->timerTime" , "" + tapDuration);

                // Straight-line distance between down and up in pixels, vertical movement
                // included.
                final float distance = (float) Math.sqrt(((touchUpX - touchDownX) * (touchUpX - touchDownX)) + ((touchUpY - touchDownY) * (touchUpY - touchDownY)));
                // Speed in px/ms. It is kept in a one-element array so the anonymous timer can
                // lower it. If tapDuration is 0 the float division gives Infinity, or NaN when the
                // distance is also 0, in which case the first tick ends the fling.
                final float[] speed = {distance/tapDuration};

                // a short tap-and-release flings the timeline, slowing down on every tick
                if (!flinging && tapDuration < 200) {
                    // Runs for at most 5000 ms with a 1 ms tick interval. Each tick moves the time
                    // and lowers the speed.
                    timer = new CountDownTimer(5000, 1) {
                        @Override
                        public void onTick(long l) {
                            flinging = true;
                            // A rightward swipe moves time earlier, matching the scroll direction,
                            // where content follows the finger.
                            if(touchUpX > touchDownX){
                                // Each tick moves time by speed * 300 ms. For example, a 100 px
                                // swipe in 100 ms gives speed 1.0, so the first tick moves 300 ms.
                                // Speed then drops by 0.03 per tick, and after roughly 33 ticks it
                                // reaches 0.01 and stops, about 5150 ms in all.
                                currentTime -= speed[0] * 300;
                            }else {
                                currentTime += speed[0] * 300;
                            }
                            if (speed[0] > 0.01){
                                speed[0] -= 0.03;

                            }
                            else {
                                cancel();
                                flinging = false;
                                if(GlitchArtVideoPhoto_MainActivity.selectedSticker != null){
                                }

                            }

                                // The fling is clamped to the trim range and cancelled at either
                                // edge. flinging stays true in that case until the next
                                // ACTION_DOWN.
                                if (currentTime < mediaList.get(0).startTime) {
                                    currentTime = mediaList.get(0).startTime;
                                    timer.cancel();

                                }
                                if (currentTime > mediaList.get(0).endTime) {
                                    currentTime = mediaList.get(0).endTime;
                                    timer.cancel();
                                }

                            // Reports the time after every tick, including the tick that clamps or
                            // stops.
                            callback.onScrubEnd(currentTime);

                        }

                        @Override
                        public void onFinish() {
                            if(GlitchArtVideoPhoto_MainActivity.selectedSticker != null){
                            }
                            flinging = false;
                            Log.d("CheckFling-->" , "" + flinging);

                        }
                    };
                    if(GlitchArtVideoPhoto_MainActivity.selectedSticker != null){
                        timer.start();
                    }else {
                        timer.start();
                    }
                }
                Log.e("TextSpeed","speed--->"+speed[0]);
                Log.e("TextSpeed","distance--->"+distance);
                // Every release reports the current time, whether or not a fling started.
                notifyCurrentTime();
            } else if (action == MotionEvent.ACTION_MOVE) {
                // The new time is the down-time snapshot minus the drag distance converted to ms.
                // For example, at 10 ms/px, dragging 50 px right gives 500 ms earlier. The result
                // is clamped to [startTime, endTime].
                if (touchState == TouchState.SCROLL) {
                    float secondsPerPx = (float) 2 * 5000 / viewWidth;
                    long newTime = startTimeAtDown - (long) ((currentXPosition - touchDownPoint.x) * secondsPerPx);
                    currentTime = newTime;
                    if (newTime < mediaList.get(0).startTime) {
                        currentTime = mediaList.get(0).startTime;
                    }
                    if (newTime > mediaList.get(0).endTime) {
                        currentTime = mediaList.get(0).endTime;
                    }

                } else if (touchState == TouchState.TRIMSTART) {
                    // The new trim start is the start at down plus the drag in ms. It is clamped
                    // to at least 0 and at most endTime - 3000, which keeps a minimum 3000 ms
                    // trimmed range.
                    float secondsPerPx = (float) 2 * 5000 / viewWidth;
                    long deltaMillis = (long) ((currentXPosition - touchDownPoint.x) * secondsPerPx);
                    long newStartTime = dragStartTime + deltaMillis;
                    if (newStartTime < 0) {
                        newStartTime = 0;
                    }
                    if (newStartTime + 3000 > mediaList.get(0).endTime) {
                        newStartTime = mediaList.get(0).endTime - 3000;
                    }
                    // items that start before the new trim start are shifted along with it
                    for(View item : SharedLists.views){
                        if(item instanceof ImageStickerView){
                            if(((ImageStickerView) item).getmStartDuration() <= newStartTime){
                                long newDuration = ((ImageStickerView) item).getmEndDuration() - ((ImageStickerView) item).getmStartDuration();
                                ((ImageStickerView) item).setmStartDuration(newStartTime);
                                ((ImageStickerView) item).setmEndDuration(newStartTime + newDuration);
                            }
                        }else {
                            if(((TextStickerView) item).getmStartDuration() <= newStartTime){
                                long newDuration = ((TextStickerView) item).getmEndDuration() - ((TextStickerView) item).getmStartDuration();
                                ((TextStickerView) item).setmStartDuration(newStartTime);
                                ((TextStickerView) item).setmEndDuration(newStartTime + newDuration);
                            }
                        }
                    }
                    // Given the clamp above, both branches store the same value.
                    if (newStartTime+3000 <= mediaList.get(0).endTime) {
                        mediaList.get(0).startTime = newStartTime;
                    }else {
                        mediaList.get(0).startTime = mediaList.get(0).endTime - 3000;
                    }
                } else if (touchState == TouchState.TRIMEND) {
                    // The new trim end is capped at the media duration. It is then raised if
                    // needed to startTime + 3000, so the 3000 ms minimum takes precedence over the
                    // duration cap.
                    float secondsPerPx = (float) 2 * 5000 / viewWidth;
                    long deltaMillis = (long) ((currentXPosition - touchDownPoint.x) * secondsPerPx);
                    long newEndTime = dragStartTime + deltaMillis;
                    if (newEndTime > mediaList.get(0).duration) {
                        newEndTime = mediaList.get(0).duration;
                    }
                    if (mediaList.get(0).startTime+3000 <= newEndTime) {
                        mediaList.get(0).endTime = newEndTime;
                    }else {
                        mediaList.get(0).endTime = mediaList.get(0).startTime + 3000;
                    }
                } else if (touchState == TouchState.STARTTIME) {
                    float secondsPerPx = (float) 2 * 5000 / viewWidth;
                    long deltaMillis = (long) ((currentXPosition - touchDownPoint.x) * secondsPerPx);
                    long newEndTime = dragStartTime + deltaMillis;
                    Log.d("CheckLogTrimTime-->j" , ""+(newEndTime >= (int)mediaList.get(0).startTime ? newEndTime : (int)mediaList.get(0).startTime));
                    Log.d("CheckLogTrimTime-->j2" , ""+newEndTime);
                } else if (touchState == TouchState.ENDTIME) {
                    float secondsPerPx = (float) 2 * 5000 / viewWidth;
                    long deltaMillis = (long) ((currentXPosition - touchDownPoint.x) * secondsPerPx);
                    long newEndTime = dragStartTime + deltaMillis;
                    if (newEndTime > mediaList.get(0).duration) {
                        newEndTime = mediaList.get(0).duration;
                    }
                    Log.d("CheckLogTrimTime-->j3" , ""+newEndTime);
                }
                else if (touchState == TouchState.DRAG_ITEM) {
                    // dragging a plain item does not move anything here
                } else if (touchState == TouchState.DRAG_ITEM_MUSIC) {
                    // Moves the selected segment while keeping its length. Its end is capped at
                    // the media duration and its start is floored at 0.
                    VideoSegment itemSelected = GlitchArtVideoPhoto_MainActivity.selectedMusic;

                    int itemWidth = (int)(itemSelected.endTime - itemSelected.startTime);
                    float secondsPerPx = (float) 2 * 5000 / viewWidth;
                    long deltaMillis = (long) ((currentXPosition - touchDownPoint.x) * secondsPerPx);
                    long newEndTime = dragStartTime + deltaMillis;
                    if (newEndTime > mediaList.get(0).duration) {
                        newEndTime = mediaList.get(0).duration;
                    }
                    int startX;
                    int endX;
                    // The start-at-0 rule is applied last, so it wins when both limits apply. For
                    // example, a 2000 ms segment whose end was at 3000, dragged 250 px left at 10
                    // ms/px, lands at 0 to 2000.
                    if (newEndTime - itemWidth < 0) {

                        endX = itemWidth;
                        startX = 0;
                        newEndTime = itemWidth;
                    } else {

                        endX = (int) newEndTime;
                        startX = (int) (newEndTime - itemWidth);
                    }
                    GlitchArtVideoPhoto_MainActivity.selectedMusic.endTime = endX;
                    GlitchArtVideoPhoto_MainActivity.selectedMusic.startTime = startX;
                }
                Log.d("CheckTouch","setOnViewTouchedListener");
                // Sent on every move event, whatever the touch state, with the current trim
                // bounds.
                callback.onScrubUpdate(mediaList.get(0).startTime, mediaList.get(0).endTime);

            }
        }
        // Always claims the event, so the parent never receives these touches.
        return true;
    }
    /**
     * Reports currentTime to the callback as a finished scrub. Throws if no callback has been set.
     */
    public void notifyCurrentTime(){
        callback.onScrubEnd(currentTime);
    }
    public EditorMode getMode() {
        return mode;
    }

    public void setMode(EditorMode mode) {
        this.mode = mode;
    }

    public void setCallback(TimelineExportListener callback) {
        this.callback = callback;
    }

    /**
     * Replaces the list by reference, so later changes to the trim times write into the caller's
     * objects.
     */
    public void setGlitchCamEditorMediaList(List<VideoThumbnailLoader> mediaList) {
        this.mediaList = mediaList;

    }

    public void setGlitchCamEditorFilterUsedList(List<TimeSegment> filterUsedList){
        this.filterUsedList = filterUsedList;
    }

    public void setGlitchCamEditorFilterUsedTemp(TimeSegment tempInfo) {
    }

    /**
     * Stores the time as given, without clamping. The continuous redraw picks it up on the next
     * frame.
     */
    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public void setDurationTime(long durationTime) {
    }

    public void setGlitchCamEditorOnViewTouchedListener(PlaybackCallback glitchCamEditorOnViewTouchedListener) {
        Log.d("CheckTouch","setOnViewTouchedListener");
    }
}
