/*
 * Draws a scrolling timeline for the first item of mediaList and turns touches into time changes
 * sent to a TimelineStartListener. onDraw maps a window of DEFAULT_DURATION centred on currentTime
 * onto the view width, lays thumbnail frames across the trimmed range, draws a centre playhead and
 * invalidates itself to keep redrawing. Touches scroll currentTime, move the first item's trim
 * bounds along with the stickers in SharedLists.views, or move the music segment picked from
 * SegmentRegistry.segments, and a quick release starts a decaying fling. The media list, the
 * callback and a size pass are needed first, as mediaList.get(0), callback and width are used
 * unchecked.
 */
package com.evnotec.editor.editor.customview.DefaultTimeline;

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

import app.ui.textinput.TextStickerView;
import app.ui.textinput.ImageStickerView;
import app.video.callbacks.PlaybackCallback;
import app.media.model.SegmentRegistry;
import app.media.model.SharedLists;
import app.media.model.VideoSegment;
import editor.aspect.TimeSegment;
import editor.aspect.VideoThumbnailLoader;
import editor.filter.ui.EffectAdapter;
import editor.timeline.start.TimelineStartListener;

import java.util.ArrayList;
import java.util.List;

public class Default_TimelineView extends SurfaceView {


    /**
     * Width of the visible time window; onDraw starts it DEFAULT_DURATION / 2 = 5000 before
     * currentTime, so currentTime lands at the horizontal centre where the playhead is drawn.
     */
    private static final int DEFAULT_DURATION = 10000;
    public int width;
    public int height;
    public List<VideoThumbnailLoader> mediaList = new ArrayList<>();
    public int trackTop = 0;
    /**
     * Chooses how ACTION_MOVE is read; ACTION_DOWN resets it to SCROLL and switches it to
     * DRAG_ITEM_MUSIC when a music segment is hit.
     */
    public TouchAction touchAction = TouchAction.SCROLL;
    public float downX = 0;
    public float downY = 0;
    public float upX = 0;
    public float upY = 0;
    public int padding = 0;
    /**
     * Holds the ACTION_DOWN timestamp until ACTION_UP overwrites it with the press length in
     * milliseconds, which decides whether a fling starts.
     */
    public long downTime = 0;
    public boolean flinging = false;
    public long currentTime = 0;
    public List<TimeSegment> usedFilters;
    /**
     * Starts as TRIM, in which ACTION_DOWN declines every gesture, so setMode must change it
     * before the timeline reacts to touch.
     */
    public TimelineMode mode = TimelineMode.TRIM;
    public TimelineStartListener callback;
    /**
     * currentTime at ACTION_DOWN; each SCROLL move computes the new time from the total drag since
     * then rather than adding per-event steps.
     */
    public long pressStartTime = 0;
    /**
     * Time a drag starts from; the music drag sets it to the segment's endTime, so the finger
     * moves the segment's end.
     */
    public long dragOriginTime;
    public PointF touchStart;
    public int barHeight = 0;


    public Default_TimelineView(Context context, AttributeSet attrs) {

        super(context, attrs);
        new Rect();
        new Rect();
        new ArrayList<>();
        new ArrayList<>();
        // Five density-independent pixels: densityDpi / 160 is the density scale, so 480 dpi gives
        // 3.0 * 5 = 15 pixels of inset above and below the track.
        padding = (int) (context.getResources().getDisplayMetrics().densityDpi / 160.0F * 5.0F);
        setWillNotDraw(false);

    }

    @Override
    public void onDraw(Canvas canvas) {
        // Only the first media item is drawn; an empty list throws here, so
        // setGlitchCamEditorMediaList must supply at least one item before the first draw.
        VideoThumbnailLoader media = mediaList.get(0);

        // Times are shifted into window coordinates, with frameInterval added to every media time;
        // currentTime 8000 gives a window start of 3000, and with frameInterval 0, startTime 2000
        // and endTime 6000, curVideoEnd is -1000 and curVideoStart 3000.
        long startTime = currentTime - DEFAULT_DURATION / 2;
        long curVideoStart = media.frameInterval + media.endTime - startTime;
        long curVideoEnd = media.startTime + media.frameInterval - startTime;
        long origVideoStart = media.frameInterval - startTime;
        long origVideoEnd = media.duration + origVideoStart;

        // Time units per pixel; with width 1000 each pixel is 10, so the range above spans -100 to
        // 300 pixels and begins off the left edge.
        float scale = (float) DEFAULT_DURATION / width;
        int leftOffset = (int) (origVideoStart / scale);
        int rightOffset = (int) (origVideoEnd / scale);

        int imageWH = 100;

        // curVideoEnd is computed from the trim start (startTime) and curVideoStart from the trim
        // end (endTime), so curVideoEnd maps to the left edge and curVideoStart to the right.
        Rect trackRect = new Rect((int) (curVideoEnd / scale),
                padding + trackTop, (int) (curVideoStart / scale), height - padding);
        new Rect(leftOffset, padding + trackTop, rightOffset, height - padding);

        new Rect(leftOffset, 0,
                rightOffset, (int) (imageWH * 0.5) + 50);

        int frameLeft = trackRect.left;
        // Frame slots are barHeight + 200 pixels wide; a 200-pixel tall view gives barHeight 80
        // and 280-pixel slots laid left to right from trackRect.left.
        imageWH = barHeight + 200;
        if (media.frames != null) {
            int IMG_INTERVAL = imageWH;
            int previousLeft = 0;
            for (int i = 0; i < media.frames.size(); i++) {
                if (i == 0) {
                    frameLeft = trackRect.left;
                } else {
                    frameLeft = frameLeft + IMG_INTERVAL;
                }
                int frameRight;
                // Frames that start past the trimmed right edge get frameRight 0, which marks them
                // to be skipped; a frame that crosses the edge is cut to end at trackRect.right,
                // because (right - previousLeft) + previousLeft is just right.
                if (frameLeft > trackRect.right) {
                    frameRight = 0;
                } else {
                    frameRight = frameLeft + IMG_INTERVAL;
                    if (frameRight > trackRect.right) {
                        frameRight = (trackRect.right - previousLeft) + previousLeft;
                    }
                }
                Bitmap currentTrack = media.frames.get(i);


                if (frameRight != 0) {
                    Rect fromRect = new Rect(0, 0, currentTrack.getWidth(), 100);
                    // trackTop equals barHeight after onSizeChanged, so trackRect.top - barHeight
                    // reduces to padding and each frame fills from padding to height - padding,
                    // using only the top 100 rows of the bitmap.
                    Rect toRect = new Rect(frameLeft, trackRect.top - barHeight, frameRight, trackRect.bottom);
                    canvas.drawBitmap(currentTrack, fromRect, toRect, null);
                }
                previousLeft = frameLeft;
            }

        }

        final int halfWidth = width / 2;
        Paint p = new Paint();
        p.setStyle(Paint.Style.FILL);
        p.setColor(Color.WHITE);
        p.setAlpha(0xFF);
        // The playhead is an 8-pixel bar from halfWidth - 3 to halfWidth + 5 with 5-pixel corners,
        // over the point that maps to currentTime.
        canvas.drawRoundRect(new RectF(halfWidth - 3, 0, halfWidth + 5, height),
                5, 5, p);

        // Requesting a redraw from onDraw keeps the view drawing frame after frame, so changes to
        // currentTime or the trim times show without any other invalidate call.
        invalidate();
    }

    @Override
    public boolean onTouchEvent(android.view.MotionEvent event) {
        // While EffectAdapter.dragging is set, the event is consumed with no effect, so a drag
        // elsewhere blocks timeline gestures.
        if (!EffectAdapter.dragging) {

            float x = event.getX();
            float y = event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downTime = System.currentTimeMillis();
                    downX = event.getX();
                    downY = event.getY();
                    // flingTimer is never cleared once it ends, so after the first fling every
                    // ACTION_DOWN cancels it again, resets flinging and reports onScrubEnd with
                    // the current time.
                    if (flingTimer != null) {
                        flingTimer.cancel();
                        flinging = false;
                        callback.onScrubEnd(currentTime);
                    }
                    touchStart = new PointF(x, y);
                    touchAction = TouchAction.SCROLL;

                    // Returning false from ACTION_DOWN makes Android stop delivering the rest of
                    // that gesture here, so no move or up events are handled in TRIM mode.
                    if (mode == TimelineMode.TRIM) {
                        // touches are not supported in trim mode
                        return false;
                    }

                    //here will handle when click audio in timeline

                    for (VideoSegment segment : SegmentRegistry.segments) {
                        // The loop does not stop at the first hit, so when bounds overlap, the
                        // last matching segment becomes selectedMusic.
                        if (segment.bounds.contains((int) x, (int) y)) {

                            View mSelectedTextView = GlitchArtVideoPhoto_MainActivity.selectedSticker;

                            touchAction = TouchAction.DRAG_ITEM_MUSIC;
                            dragOriginTime = (long) segment.endTime;
                            GlitchArtVideoPhoto_MainActivity.selectedMusic = segment;
                        }
                    }

                    pressStartTime = currentTime;
                    callback.onScrubStart(pressStartTime);
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (touchAction == TouchAction.SCROLL) {
                        float scale = (float) DEFAULT_DURATION / width;
                        // Dragging right moves back in time: with scale 10, a 50-pixel drag to the
                        // right gives pressStartTime - 500.
                        long time = pressStartTime - (long) ((x - touchStart.x) * scale);
                        currentTime = time;
                        // This clamps to [startTime, endTime]. The upper check runs last, so it
                        // wins if the bounds ever cross.
                        if (time < mediaList.get(0).startTime) {
                            currentTime = mediaList.get(0).startTime;
                        }
                        if (time > mediaList.get(0).endTime) {
                            currentTime = mediaList.get(0).endTime;
                        }
                    } else if (touchAction == TouchAction.TRIMSTART) {
                        float scale = (float) DEFAULT_DURATION / width;
                        long j = dragOriginTime + (long) ((x - touchStart.x) * scale);
                        if (j < 0) {
                            j = 0;
                        }
                        // Stickers whose start is at or before k are moved to begin at k with
                        // their length kept, so 1000 to 3000 with k 1500 becomes 1500 to 3500;
                        // this uses k before the 3000 gap below can pull startTime lower.
                        long k = j;
                        // Every view in SharedLists.views must be a ImageStickerView or an
                        // TextStickerView, because any other type hits the TextStickerView cast.
                        for (View view : SharedLists.views) {
                            if (view instanceof ImageStickerView) {
                                if (((ImageStickerView) view).getmStartDuration() <= k) {
                                    long duration = ((ImageStickerView) view).getmEndDuration() - ((ImageStickerView) view).getmStartDuration();
                                    ((ImageStickerView) view).setmStartDuration(k);
                                    ((ImageStickerView) view).setmEndDuration((k + duration));
                                }
                            } else {
                                if (((TextStickerView) view).getmStartDuration() <= k) {
                                    long duration = ((TextStickerView) view).getmEndDuration() - ((TextStickerView) view).getmStartDuration();
                                    ((TextStickerView) view).setmStartDuration(k);
                                    ((TextStickerView) view).setmEndDuration((k + duration));
                                }
                            }
                        }
                        // startTime is kept at least 3000 below endTime.
                        if (k + 3000L <= mediaList.get(0).endTime) {
                            mediaList.get(0).startTime = k;
                        } else {
                            // With endTime 10000, k 8000 sets startTime to 7000, while k 6000
                            // would have been kept as is.
                            mediaList.get(0).startTime = mediaList.get(0).endTime - 3000L;
                        }
                    } else if (touchAction == TouchAction.TRIMEND) {
                        float scale = (float) DEFAULT_DURATION / width;
                        long j = dragOriginTime + (long) ((x - touchStart.x) * scale);
                        // The new end is capped at the media duration before the gap check, so
                        // duration 9000, startTime 2000 and j 12000 give endTime 9000.
                        if (j > mediaList.get(0).duration) {
                            j = mediaList.get(0).duration;
                        }
                        long k = j;
                        // This keeps the same 3000 gap, here by holding endTime above startTime.
                        if (mediaList.get(0).startTime + 3000L <= k) {
                            mediaList.get(0).endTime = k;
                        } else {
                            mediaList.get(0).endTime = mediaList.get(0).startTime + 3000L;
                        }

                    } else if (touchAction == TouchAction.STARTTIME) {
                        float scale = (float) DEFAULT_DURATION / width;
                        long j = dragOriginTime + (long) ((x - touchStart.x) * scale);

                        // Computes the dragged time floored at the first item's startTime and only
                        // logs it; no field changes in this branch or in the ENDTIME branch.
                        long clamped = j;
                        if (clamped < (int) (mediaList.get(0).startTime)) {
                            clamped = (int) (mediaList.get(0).startTime);
                        }


                        Log.d("CheckLogTrimTime-->j", clamped + "");
                        Log.d("CheckLogTrimTime-->j2", j + "");

                    } else if (touchAction == TouchAction.ENDTIME) {
                        float scale = (float) DEFAULT_DURATION / width;
                        long j = dragOriginTime + (long) ((x - touchStart.x) * scale);

                        if (j > mediaList.get(0).duration) {
                            j = mediaList.get(0).duration;
                        }
                        Log.d("CheckLogTrimTime-->j3", j + "");

                    } else if (touchAction == TouchAction.DRAG_ITEM) {
                        // dragging a plain item moves nothing here

                    } else if (touchAction == TouchAction.DRAG_ITEM_MUSIC) {
                        VideoSegment stickerItem = GlitchArtVideoPhoto_MainActivity.selectedMusic;
                        // timeDuration is the segment length and is kept across the move: j
                        // becomes the new end, capped at the media duration, and the start follows
                        // it.
                        int timeDuration = (int) (stickerItem.endTime - stickerItem.startTime);
                        float scale = (float) DEFAULT_DURATION / width;
                        long j = dragOriginTime + (long) ((x - touchStart.x) * scale);

                        if (j > mediaList.get(0).duration) {
                            j = mediaList.get(0).duration;
                        }
                        int startD = (int) (j - timeDuration);
                        // A start below 0 pins the segment to begin at 0 and end at its length, so
                        // a 3000-long segment dragged until j is 1000 becomes 0 to 3000.
                        if (startD < 0) {
                            startD = 0;
                            j = timeDuration;
                        }

                        int endD = (int) j;
                        GlitchArtVideoPhoto_MainActivity.selectedMusic.endTime = endD;
                        GlitchArtVideoPhoto_MainActivity.selectedMusic.startTime = startD;
                    }
                    Log.d("CheckTouch", "setOnViewTouchedListener");
                    // The lower bound (startTime) is passed first, then the upper one (endTime).
                    callback.onScrubUpdate(mediaList.get(0).startTime, mediaList.get(0).endTime);
                    break;
                case MotionEvent.ACTION_UP:
                    upX = event.getX();
                    upY = event.getY();


                    // downTime now holds the press length in milliseconds, and speed is in pixels
                    // per millisecond; a 300-pixel swipe in 150 ms gives a speed of 2.0.
                    downTime = System.currentTimeMillis() - downTime;
                    Log.d("CheckFling-->timerTime", "" + downTime);
                    float distance = (float) Math.sqrt(((upY - downY) * (upY - downY)) + ((upX - downX) * (upX - downX)));

                    // The speed is kept in a one-element array so that the timer's anonymous
                    // class, which can only capture effectively final locals, can lower it on each
                    // tick.
                    float[] speed = new float[]{distance / downTime};
                    // Only a press shorter than 200 ms starts a fling, and only when none is
                    // running; the timer runs for at most 5000 ms and asks for a tick every
                    // millisecond.
                    if (!flinging && downTime < 200) {

                        flingTimer = new CountDownTimer(5000, 1) {

                            @Override
                            public void onTick(long millisUntilFinished) {
                                flinging = true;
                                // Each tick moves currentTime by speed * 300, opposite to the
                                // swipe just like a scroll, then lowers speed by 0.03; a speed of
                                // 0.5 steps 150, then 141, and the fling stops once speed is at or
                                // below 0.01.
                                if (upX > downX) {
                                    currentTime -= speed[0] * 300;
                                } else {
                                    currentTime += speed[0] * 300;
                                }
                                if (speed[0] > 0.01) {
                                    speed[0] -= 0.03;
                                } else {
                                    cancel();
                                    flinging = false;
                                    if (GlitchArtVideoPhoto_MainActivity.selectedSticker == null) {
                                    }

                                }

                                // Reaching either trim bound clamps currentTime and cancels the
                                // timer; cancel skips onFinish, so flinging stays true until the
                                // next ACTION_DOWN resets it.
                                if (currentTime < mediaList.get(0).startTime) {
                                    currentTime = mediaList.get(0).startTime;
                                    flingTimer.cancel();
                                }
                                if (currentTime > mediaList.get(0).endTime) {
                                    currentTime = mediaList.get(0).endTime;
                                    flingTimer.cancel();
                                }
                                callback.onScrubEnd(currentTime);
                            }

                            @Override
                            public void onFinish() {
                                if (GlitchArtVideoPhoto_MainActivity.selectedSticker == null) {
                                }
                                flinging = false;
                                Log.d("CheckFling-->", flinging + "");
                            }
                        }.start();
                    }

                    Log.e("TextSpeed", "speed--->" + speed[0]);
                    Log.e("TextSpeed", "distance--->" + distance);
                    // Every release reports onScrubEnd at once, whether or not a fling was
                    // started.
                    notifyTimeChanged();
                    break;


            }

            return true;
        }
        return true;
    }

    public CountDownTimer flingTimer;

    /**
     * Reports currentTime as the end of a scrub; callback must have been set with setCallback
     * first.
     */
    public void notifyTimeChanged() {
        callback.onScrubEnd(currentTime);
    }

    public void setCurrentTime(long time) {
        currentTime = time;
    }

    public void setDurationTime(long time) {
    }


    public void setGlitchCamEditorFilterUsedList(List<TimeSegment> list) {
        usedFilters = list;
    }

    public void setGlitchCamEditorFilterUsedTemp(TimeSegment segment) {

    }

    public TimelineMode getMode() {
        return mode;
    }

    public void setMode(TimelineMode mode) {
        this.mode = mode;
    }


    public void setGlitchCamEditorMediaList(List<VideoThumbnailLoader> mediaList) {
        this.mediaList = mediaList;
    }

    public void setGlitchCamEditorOnViewTouchedListener(PlaybackCallback onViewTouchedListener) {
        Log.d("CheckTouch", "setOnViewTouchedListener");
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {


        super.onMeasure(widthMeasureSpec, heightMeasureSpec);


    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // width sets the time scale for drawing and dragging; barHeight is the height minus 120
        // and trackTop equals it, so a 200-pixel view gives 80 for both.
        width = w;
        height = h;
        barHeight = h - 120;
        trackTop = barHeight;
    }

    public void setCallback(TimelineStartListener callback) {
        this.callback = callback;
    }

    /**
     * The move branches read TRIMSTART and TRIMEND to move the first item's trim bounds, SCROLL
     * for currentTime and DRAG_ITEM_MUSIC for the selected segment; STARTTIME and ENDTIME only
     * log, and DRAG_ITEM does nothing.
     */
    public enum TouchAction {
        TRIMSTART(0), TRIMEND(0), SCROLL(1), STARTTIME(2), ENDTIME(2), DRAG_ITEM(3), DRAG_ITEM_MUSIC(4);

        TouchAction(int value) {
        }
    }

    /**
     * Only TRIM is checked in this class, where it makes ACTION_DOWN decline the gesture.
     */
    public enum TimelineMode {
        EFFECT(0), FILTER(1), TRIM(2), MUSIC(3);

        TimelineMode(int value) {
        }
    }
}
