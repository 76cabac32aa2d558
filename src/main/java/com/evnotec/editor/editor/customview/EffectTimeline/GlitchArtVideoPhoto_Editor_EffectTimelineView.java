/*
 * Draws a scrolling timeline on a SurfaceView and turns touch gestures into time changes. The view
 * covers 10000 ms across its width, with currentTime at the center under a white playhead.
 * Thumbnails of the first mediaList entry and colored filter segments are placed by subtracting
 * currentTime minus 5000 ms and dividing by ms per pixel. Touches change currentTime by dragging
 * or by a CountDownTimer fling, or move the selected music segment, and each change is reported to
 * the TimelineMiddleListener. It reads and writes static state in
 * GlitchArtVideoPhoto_MainActivity, EffectAdapter and SegmentRegistry.
 */
package com.evnotec.editor.editor.customview.EffectTimeline;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;

import com.evnotec.editor.editor.GlitchArtVideoPhoto_MainActivity;

import editor.filter.ui.EffectAdapter;
import editor.aspect.TimeSegment;
import editor.aspect.VideoThumbnailLoader;
import editor.timeline.middle.TimelineMiddleListener;
import editor.glitch.filter.ColorPalette;
import app.media.model.SegmentRegistry;
import app.media.model.VideoSegment;
import app.video.callbacks.PlaybackCallback;

import java.util.ArrayList;
import java.util.List;

public class GlitchArtVideoPhoto_Editor_EffectTimelineView extends SurfaceView {
    // Time span in ms before the current time that is shown left of the playhead.
    private static final long VIEW_DURATION = 5000L;
    /**
     * Finger position at the last ACTION_DOWN; move events measure their horizontal offset from
     * its x.
     */
    public PointF downPoint;
    public TimeSegment tempFilter;
    public List<VideoThumbnailLoader> mediaList;
    private List<Object> playbackSegments;
    public List<TimeSegment> usedFilters;
    public long currentTime;
    public boolean flinging;
    /**
     * Time a drag in a trim or music state starts from; for a music drag it is the hit segment's
     * endTime.
     */
    public long dragBaseTime;
    /**
     * Running fling timer, kept so a new touch or a bound clamp can cancel it.
     */
    public CountDownTimer flingTimer;
    public TimelineMiddleListener callback;
    private Rect IMAGE_RECT;
    private Rect SCREEN_RECT;
   public ViewMode mode;
    /**
     * currentTime captured at ACTION_DOWN; scrolling offsets from this value rather than adding up
     * move deltas.
     */
    public long downTime;
    /**
     * Set to view height minus 120 in onSizeChanged and used both as thumbnail step base and
     * vertical offset.
     */
    public int cellWidth;
    public int topOffset;
    public  float upX = 0, upY = 0, downX = 0, downY = 0;
    public TouchState touchState;
    /**
     * Holds the down timestamp until ACTION_UP, then the gesture length in ms.
     */
    public  long touchDuration = 0;
    public int viewWidth, viewHeight;

    /**
     * Reports the current time as the end of a scrub, whether or not the time changed.
     */
    public void notifyTimeChanged() {
        callback.onScrubEnd(this.currentTime);
    }

    public GlitchArtVideoPhoto_Editor_EffectTimelineView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.IMAGE_RECT = new Rect();
        this.SCREEN_RECT = new Rect();
        this.mediaList = new ArrayList<VideoThumbnailLoader>();
        this.playbackSegments = new ArrayList<Object>();
        this.mode = GlitchArtVideoPhoto_Editor_EffectTimelineView.ViewMode.TRIM; // 2
        this.touchState = GlitchArtVideoPhoto_Editor_EffectTimelineView.TouchState.SCROLL; // 1
        this.cellWidth = 0;
        this.padding = 0;
        this.usedFilters = new ArrayList<TimeSegment>();
        this.topOffset = 0;
        this.downTime = 0;
        this.downX = 0;
        this.downY = 0;
        this.upX = 0;
        this.upY = 0;
        this.touchDuration = 0;
        this.flinging = false;
        this.currentTime = 0;
        // Converts 5 dp to pixels, so padding is 5 px at 160 dpi and 15 px at 480 dpi.
        this.padding = (int) (context.getResources().getDisplayMetrics().densityDpi / 160.0f * 5.0f);
        // SurfaceView skips onDraw by default; clearing this flag lets the timeline draw through
        // the normal view pass.
        this.setWillNotDraw(false);
    }

    /**
     * Maps a segment's startMs and endMs to x positions in the 10000 ms window. With viewWidth
     * 1000 (10 ms per pixel) and offset 3000, a segment from 6000 to 9000 ms spans x 300 to 600.
     * The segment's index must be a valid position in ColorPalette.colors.
     */
    public final void drawFilterSegment(Canvas canvas, long offset, TimeSegment GlitchArtVideoPhoto_Editor_EffectAdapter) {
        long start = GlitchArtVideoPhoto_Editor_EffectAdapter.startMs - offset;
        long end = GlitchArtVideoPhoto_Editor_EffectAdapter.endMs - offset;
        float msPerPixel = (float) 10000 / this.viewWidth;
        RectF rect = new RectF((int) ((float) start / msPerPixel), this.padding, (int) ((float) end / msPerPixel), (float) this.viewHeight - (float) this.padding);
        int color = Color.parseColor(ColorPalette.colors[GlitchArtVideoPhoto_Editor_EffectAdapter.index]);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        // Alpha 155 leaves the segment semi-transparent so thumbnails beneath stay visible.
        paint.setAlpha(155);
        canvas.drawRoundRect(rect, 5, 5, paint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // tempFilter and a non-empty mediaList must be set before the first draw, since onDraw
        // dereferences both without checks.
        VideoThumbnailLoader mViewer = mediaList.get(0);
        // Because 5000 ms is half the 10000 ms window, currentTime lands at the view's center,
        // where the playhead is drawn.
        long offset = currentTime - VIEW_DURATION;
        // The range's left edge is computed from startTime and its right edge from endTime. Scroll
        // and fling likewise keep currentTime between startTime (low) and endTime (high).
        long rangeStart = (mViewer).frameInterval + mViewer.startTime - offset;
        long mediaStart = (mViewer).frameInterval - offset;
        long rangeEnd = (mViewer).frameInterval + mViewer.endTime - offset;
        long mediaEnd = mViewer.duration + mediaStart;
        float msPerPixel = (float) 10000 / viewWidth;
        int mediaLeft = (int) (mediaStart / msPerPixel);
        int mediaRight = (int) (mediaEnd / msPerPixel);

        Rect rect2 = new Rect((int) (rangeStart / msPerPixel), topOffset + padding, (int) (rangeEnd / msPerPixel), viewHeight - padding);
        new Rect(mediaLeft, topOffset + padding, mediaRight, viewHeight - padding);
        new Rect(mediaLeft, 0, mediaRight, (int) (100 * 0.5) + 50);
        int left = rect2.left;
        // Each thumbnail after the first starts one step to the right of the previous one.
        int step = cellWidth + 200;
        Log.d("CheckSizeOfMedialist", "" + (mViewer).frames.size());
        int last = 0;
        // Thumbnails are laid out side by side, the last one clipped at the right edge.
        for (int i = 0; i < (mViewer).frames.size(); i++) {
            if (i == 0) {
                left = rect2.left;
            } else {
                left += step;
            }
            int right;
            // Thumbnails starting past the range's right edge get right = 0, which the draw check
            // below skips.
            if (left > rect2.right) {
                right = 0;
            } else {
                right = left + step;
                if (right > rect2.right) {
                    // This sum reduces to rect2.right, so the thumbnail that crosses the edge is
                    // cut off there.
                    right = (int) (last + (rect2.right - last));
                }
            }
            Bitmap bitmap = (mViewer).frames.get(i);
            if (right != 0) {
                // Takes the top 100 pixels of the bitmap. The destination top is rect2.top minus
                // cellWidth, which equals padding once topOffset equals cellWidth. For a 200 px
                // tall view at 160 dpi, this covers y 5 to 195.
                canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), 100), new Rect(left, rect2.top - cellWidth, right, rect2.bottom), null);
            }
            last = left;
        }
        // Requesting a redraw from inside onDraw keeps the view redrawing every frame. Changes to
        // currentTime from setCurrentTime, scrolling or a fling therefore appear without their own
        // invalidate call.
        invalidate();
        offset = this.currentTime - VIEW_DURATION;
        for (TimeSegment GlitchArtVideoPhoto_Editor_EffectAdapter : usedFilters) {
            drawFilterSegment(canvas, offset, GlitchArtVideoPhoto_Editor_EffectAdapter);
        }
        drawFilterSegment(canvas, offset, tempFilter);
        int width = this.viewWidth;
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setAlpha(255);
        // The 8 px wide playhead bar is centered on width / 2, the x where currentTime falls.
        canvas.drawRoundRect(new RectF((float) (width / 2 - 3), 0.0f, (float) (width / 2 + 5), (float) viewHeight), 5, 5, paint);
    }


    /**
     * The int passed to each constant is not stored, so the numbers carry no meaning at runtime.
     */
    public enum TouchState {

        TRIMSTART(0),
        TRIMEND(0),
        SCROLL(1),
        STARTTIME(2),
        ENDTIME(2),
        DRAG_ITEM(3),
        DRAG_ITEM_MUSIC(4);

        TouchState(int value){

        }
    }
    public enum ViewMode {

        EFFECT(0),
        FILTER(1),
        TRIM(2),
        MUSIC(3);


        ViewMode(int value){

        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        int action = motionEvent.getAction();
        // While an effect is being dragged elsewhere, the gesture is consumed without changing the
        // timeline.
        if (EffectAdapter.dragging) {
            return true;
        }
        // Action 0 is ACTION_DOWN, 1 ACTION_UP and 2 ACTION_MOVE.
        if (action == 0) {
            touchDuration = System.currentTimeMillis();
            downX = motionEvent.getX();
            downY = motionEvent.getY();
            // A touch during a fling stops it and reports the time where it stopped.
            if (flingTimer != null) {
                flingTimer.cancel();
                flinging = false;

                  callback.onScrubEnd(this.currentTime);
            }
            downPoint = new PointF(x, y);
            this.touchState = TouchState.SCROLL; // 1
            if (this.mode == ViewMode.TRIM) {
                // Returning false on the down event means this view gets no further events from
                // the gesture in TRIM mode.
                return false;
            }
            // Every registered segment is tested. If several contain the point, the last one in
            // the list becomes selectedMusic.
            for (VideoSegment segment : SegmentRegistry.segments) {
                if (segment.bounds.contains((int) x, (int) y)) {
                    View stickerView = GlitchArtVideoPhoto_MainActivity.selectedSticker;
                    this.touchState = TouchState.DRAG_ITEM_MUSIC;
                    this.dragBaseTime = (long) segment.endTime;
                    GlitchArtVideoPhoto_MainActivity.selectedMusic = segment;
                }
            }
            this.downTime = (long) this.currentTime;
            callback.onScrubStart(this.currentTime);
        } else if (action == 1) {
            upX = motionEvent.getX();
            upY = motionEvent.getY();
            // Turns the stored down timestamp into the gesture length.
            touchDuration = System.currentTimeMillis() - touchDuration;
            Log.d("CheckFling-->timerTime",""+touchDuration);
            // A one-element array lets the anonymous timer change the velocity, since captured
            // locals must be effectively final.
            float[] velocity = new float[1];
            // Velocity is straight-line distance in pixels per ms; a 100 px swipe in 50 ms gives
            // 2.
            velocity[0] = (float) Math.sqrt((upX - downX) * (upX - downX) + (upY - downY) * (upY - downY)) / (float) touchDuration;
            // Only a touch shorter than 200 ms starts a fling, and never while one is already
            // running.
            if (!flinging && this.touchDuration< 200) {
                CountDownTimer timer = new CountDownTimer(5000L, 1L) {

                    public void onFinish() {
                        GlitchArtVideoPhoto_MainActivity.isEffectDisabled = false;
                        flinging = false;
                        Log.d("CheckFling-->", "" + (flinging));
                    }

                    public void onTick(long millisUntilFinished) {
                        flinging = true;
                        // A swipe to the right moves time back, matching the scroll direction in
                        // ACTION_MOVE.
                        if (upX > downX) {
                                // Each tick moves time by velocity × 300 ms, so a velocity of 2
                                // moves 600 ms per tick.
                                currentTime = (long) ((float) (currentTime) - velocity[0] * 300.0f);
                        } else {
                            currentTime = (long) ((float) (currentTime) + velocity[0] * 300.0f);
                        }
                        if ((double) velocity[0] > 0.01) {
                            // Velocity drops 0.03 per tick until it reaches 0.01 or less. A start
                            // of 2 stops after about 67 ticks, unless the 5000 ms timer ends
                            // first.
                            velocity[0] = (float) ((double) velocity[0] - 0.03);
                        } else {
                            GlitchArtVideoPhoto_MainActivity.isEffectDisabled = false;
                            this.cancel();
                            flinging = false;
                        }
                      // The fling is clamped to the first media item's trimmed range, the same
                      // range scrolling keeps.
                      if (currentTime < (mediaList.get(0)).startTime) {
                            currentTime = (mediaList.get(0)).startTime;
                          flingTimer.cancel();
                          GlitchArtVideoPhoto_MainActivity.isEffectDisabled = false;
                        }
                      if (currentTime > (mediaList.get(0)).endTime) {
                            currentTime = (mediaList.get(0)).endTime;
                          flingTimer.cancel();
                          GlitchArtVideoPhoto_MainActivity.isEffectDisabled = false;
                        }
                     callback.onScrubEnd(currentTime);

                    }
                };
                flingTimer = timer;
                // isEffectDisabled stays true for the whole fling and is cleared on finish, on
                // stop or at a bound.
                GlitchArtVideoPhoto_MainActivity.isEffectDisabled = true;
                  timer.start();
            }
          // Every up event reports the time, including ones that start a fling.
          notifyTimeChanged();
        } else if (action == 2) {
          if (this.touchState == TouchState.SCROLL) {
                float msPerPixel = (float) 10000 / viewWidth;
                // Dragging right lowers the time. At 10 ms per pixel, a 100 px drag right sets
                // time 1000 ms before downTime.
                long time = this.downTime - (long) ((x - this.downPoint.x) * msPerPixel);
                this.currentTime = time;
              if (time < (mediaList.get(0)).startTime) {
                    currentTime = (mediaList.get(0)).startTime;
                }
                if (time > (mediaList.get(0)).endTime) {
                    currentTime = (mediaList.get(0)).endTime;
                }
           }else      if (this.touchState == TouchState.TRIMSTART) {
                float msPerPixel = (float) 10000 / viewWidth;
                // Moves the trimmed start by the drag distance from dragBaseTime.
                long time = this.dragBaseTime + (long) ((x - this.downPoint.x) * msPerPixel);

                // The trimmed low bound (startTime) never goes below 0.
                if (time<0) {
                    time = 0;
                }
                 (mediaList.get(0)).startTime = time;
            }else       if (this.touchState == TouchState.TRIMEND) {
                float msPerPixel = (float) 10000 / viewWidth;
                long time = this.dragBaseTime + (long) ((x - this.downPoint.x) * msPerPixel);
                // The trimmed high bound (endTime) never exceeds the media duration.
                if (time>(mediaList.get(0)).duration) {

                    time = (mediaList.get(0)).duration;
                }
               (mediaList.get(0)).endTime =  time;
            }
else          if (this.touchState == TouchState.STARTTIME) {
                float msPerPixel = (float) 10000 / viewWidth;
                long time = this.dragBaseTime + (long) ((x - this.downPoint.x) * msPerPixel);

               Log.d("CheckLogTrimTime-->j", (time >= (int) (mediaList.get(0)).startTime ? time : (int) (mediaList.get(0)).startTime) + "");
                Log.d("CheckLogTrimTime-->j2",time + "");
            }else       if (this.touchState == TouchState.ENDTIME) {
                float msPerPixel = (float) 10000 / viewWidth;
                long time = this.dragBaseTime + (long) ((x - this.downPoint.x) * msPerPixel);

                if (time>(mediaList.get(0)).duration) {

                    time = (mediaList.get(0)).duration;
                }
               Log.d("CheckLogTrimTime-->j3",time + "");
            }
else          if (this.touchState == TouchState.DRAG_ITEM) {
              // Dragging a regular item does not move anything here.
            }
          else          if (this.touchState == TouchState.DRAG_ITEM_MUSIC) {
              VideoSegment segment = GlitchArtVideoPhoto_MainActivity.selectedMusic;
              // The segment keeps its length while dragged; only its position moves.
              int length = (int) (segment.endTime - segment.startTime);
                float msPerPixel = (float) 10000 / viewWidth;
                long time = this.dragBaseTime + (long) ((x - this.downPoint.x) * msPerPixel);

                if (time>(mediaList.get(0)).duration) {

                    time = (mediaList.get(0)).duration;
                }
                // If the start would fall below 0, the segment is pinned to the origin. For
                // example, a 3000 ms segment dragged to end at 2000 becomes 0 to 3000.
                int start = (int) (time - (long) length);
                if (start < 0) {
                    start = 0;
                    time = (long) length;
                }
               segment.endTime = (int) time;
               segment.startTime = start;
            }
            Log.d("CheckTouch","setOnViewTouchedListener");
            // Every move reports the first media item's trimmed range, whichever state handled it.
            callback.onScrubUpdate((mediaList.get(0)).startTime,(mediaList.get(0)).endTime);
        }
        return true;
    }
    /**
     * Vertical inset in pixels above and below thumbnails, segments and the trim range.
     */
    public  int padding;

    public ViewMode getMode() {
        return mode;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        viewWidth = width;
        viewHeight = height;
        // Reserves 120 px of the height; a 200 px tall view gives cellWidth 80. topOffset gets the
        // same value, which cancels out in the thumbnail top computed in onDraw.
        cellWidth = height - 120;
        topOffset = cellWidth;

    }
    public void setCallback(TimelineMiddleListener callback) {
        this.callback = callback;
    }

    /**
     * Takes effect on the next frame through the redraw loop in onDraw. It does not clamp to the
     * media range and does not notify the callback.
     */
    public void setCurrentTime(long time) {
        this.currentTime = time;
    }

    public void setDurationTime(long duration) { }

    public void setGlitchCamEditorFilterUsedList(List<TimeSegment> list) {
        this.usedFilters = list;
    }

    public void setGlitchCamEditorFilterUsedTemp(TimeSegment GlitchArtVideoPhoto_Editor_EffectAdapter) {
        this.tempFilter = GlitchArtVideoPhoto_Editor_EffectAdapter;
    }

    public void setGlitchCamEditorMediaList(List<VideoThumbnailLoader> list) {
        this.mediaList = list;
    }

    public void setGlitchCamEditorOnViewTouchedListener(PlaybackCallback listener) {
        Log.d("CheckTouch","setOnViewTouchedListener");
    }

    public void setMode(ViewMode mode) {
        this.mode = mode;
    }

}
