/*
 * Draws a horizontally scrolling timeline for a video with music segments laid over it, and turns
 * touches into time changes. The view shows a ten-second window whose centre line is currentTime.
 * onDraw paints the first thumbnail loader's frames in the lower half, a playhead at the centre,
 * and a tinted marker and bar for each segment in SegmentRegistry, storing each marker's rectangle
 * for hit tests. onTouchEvent uses those rectangles and turns drags into a new currentTime, new
 * trim times or new segment times, starts a decaying fling timer on quick releases, and reports
 * each change through the TimelineEndListener. mediaList must hold a loader and callback must be
 * set before the first draw or touch.
 */
package com.evnotec.editor.editor.customview.MusicTimeline;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;

import com.evnotec.editor.R;
import com.evnotec.editor.editor.GlitchArtVideoPhoto_MainActivity;

import app.video.callbacks.PlaybackCallback;
import editor.filter.ui.EffectAdapter;
import editor.aspect.TimeSegment;
import editor.aspect.VideoThumbnailLoader;
import app.media.model.SegmentRegistry;
import app.media.model.VideoSegment;
import editor.timeline.end.TimelineEndListener;

import java.util.ArrayList;
import java.util.List;

public class GlitchArtVideoPhoto_Editor_MusicTimelineView extends SurfaceView {

    /**
     * Only TRIM is tested in this class: in that mode touches are refused at the down event, so
     * scrolling and segment dragging only work in the other modes.
     */
    public enum Mode {
        EFFECT(0),
        FILTER(1),
        TRIM(2),
        MUSIC(3);

        Mode(int value) {
        }
    }

    /**
     * The down handler sets SCROLL on every press and DRAG_ITEM_MUSIC when a marker is hit; the
     * move handler branches on the rest, measuring drags from dragStartTime.
     */
    public enum TouchAction {
        TRIMSTART(0),
        TRIMEND(0),
        SCROLL(1),
        STARTTIME(2),
        ENDTIME(2),
        DRAG_ITEM(3),
        DRAG_ITEM_MUSIC(4);

        TouchAction(int value) {
        }
    }

    /**
     * Half the view height; thumbnails fill the area below it, and segment bars and markers sit
     * just above it.
     */
    public int centerY;
    public TimelineEndListener callback;
    /**
     * Timeline time in milliseconds shown under the centre playhead; the visible window is
     * currentTime minus 5000 to currentTime plus 5000.
     */
    public long currentTime = 0;
    public float downX = 0.0f;
    public float downY = 0.0f;
    public List<TimeSegment> filterUsedList;
    public boolean flinging = false;
    public int height;
    /**
     * Only element 0 is ever read: its startTime and endTime bound scrolling, flinging and segment
     * dragging, and its frames are drawn.
     */
    public List<VideoThumbnailLoader> mediaList = new ArrayList<>();
    public Mode mode = Mode.TRIM;
    public PointF downPoint;
    /**
     * Base time for drag branches; for DRAG_ITEM_MUSIC it is the touched segment's endTime at the
     * down event.
     */
    public long dragStartTime;
    /**
     * currentTime captured at the down event; SCROLL moves are measured from it, not from the
     * latest position.
     */
    public long startTime = 0;
    public TouchAction touchAction = TouchAction.SCROLL;
    /**
     * Holds the down timestamp until the up event, which replaces it with the elapsed milliseconds
     * used to detect a fling.
     */
    public long touchDuration = 0;
    /**
     * The running fling timer; a new down event cancels it so a touch stops an ongoing fling.
     */
    public CountDownTimer timer;
    public float upX = 0.0f;
    public float upY = 0.0f;
    public int width;

    public GlitchArtVideoPhoto_Editor_MusicTimelineView(Context context, AttributeSet set) {
        super(context, set);
        new Rect();
        new Rect();
        new ArrayList<>();
        new ArrayList<>();
        // SurfaceView skips onDraw unless this flag is cleared, so without it nothing here would
        // be painted.
        setWillNotDraw(false);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // width is the pixel span of the ten-second window, so all time-to-pixel conversions
        // depend on it.
        this.width = w;
        this.height = h;
        this.centerY = this.height / 2;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onDraw(Canvas canvas) {
        VideoThumbnailLoader videoThumbnalLoader = this.mediaList.get(0);
        // The view spans ten seconds of the timeline, centred on the current time
        long viewStartTime = this.currentTime - 5000;
        long startLeft = videoThumbnalLoader.frameInterval - viewStartTime;
        long endLeft = videoThumbnalLoader.startTime + videoThumbnalLoader.frameInterval;
        long startRight = (videoThumbnalLoader.frameInterval + videoThumbnalLoader.endTime) - viewStartTime;
        long endRight = videoThumbnalLoader.duration + videoThumbnalLoader.frameInterval;
        long endLeft2 = endLeft - viewStartTime;
        long startRight2 = startRight;
        long endRight2 = endRight - viewStartTime;
        float viewTimePerPixel = 10000.0f / ((float) this.width);
        int left = (int) (((float) startLeft) / viewTimePerPixel);
        int right = (int) (((float) endRight2) / viewTimePerPixel);
        // The thumbnail strip runs from the loader's startTime to its endTime, both shifted by
        // frameInterval and placed relative to the view start.
        Rect frameRect = new Rect((int) (((float) endLeft2) / viewTimePerPixel), this.centerY, (int) (((float) startRight2) / viewTimePerPixel), this.height);
        Rect frameRectHide = new Rect(left, this.centerY, right, this.height);
        Rect rectOutside = new Rect(left, 0, right, ((int) (((double) 100.0f) * 0.5d)) + (50 * 1));
        // Thumbnails are laid out left to right, 200 px each, starting at frameRect.left
        // regardless of their count.
        int currDrawX = frameRect.left;
        Log.d("CheckSizeOfMedialist", "" + videoThumbnalLoader.frames.size());
        int currDrawEnd = 0;
        int sizeThumbnail = 200;
        for (int i = 0; i < videoThumbnalLoader.frames.size(); i++) {
            if (i == 0) {
                currDrawX = frameRect.left;
            } else {
                currDrawX += sizeThumbnail;
            }
            int destRight = currDrawX + sizeThumbnail;
            // A tile starting past the strip's right edge is skipped (destRight 0 marks it), and
            // one crossing the edge is cut at frameRect.right. With left 100 and right 550, tiles
            // cover 100-300, 300-500 and 500-550, and a fourth at 700 is not drawn.
            if (currDrawX > frameRect.right) {
                destRight = 0;
            } else if (destRight > frameRect.right) {
                destRight = (frameRect.right - currDrawEnd) + currDrawEnd;
            }
            Bitmap bitmap = videoThumbnalLoader.frames.get(i);
            if (destRight != 0) {
                // Only the top 100 px of each bitmap is taken and stretched into the tile's
                // rectangle in the lower half.
                canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), (int) 100.0f), new Rect(currDrawX, frameRect.top - 0, destRight, frameRect.bottom), (Paint) null);
            }
            currDrawEnd = currDrawX;
        }
        // Requesting a redraw from inside onDraw schedules the next pass, so the view repaints
        // continuously and shows currentTime changes made by the fling timer or setCurrentTime
        // without further calls.
        invalidate();
        Paint paint = new Paint();
        int centerX = this.width / 2;
        paint.setStyle(Paint.Style.FILL);
        // -1 is opaque white as an ARGB int.
        paint.setColor(-1);
        paint.setAlpha(255);
        // The playhead sits at the horizontal centre because currentTime minus viewStartTime is
        // 5000 ms, half the ten-second window, which maps to width / 2.
        canvas.drawRoundRect(new RectF((float) (centerX - 3), 10.0f, (float) (centerX + 5), (float) (this.height - 10)), 5.0f, 5.0f, paint);

        for (VideoSegment segment : SegmentRegistry.segments) {
            // The segment's index is used as its ARGB tint colour for both the marker and the bar.
            int m = segment.index;
            long startTime2 = (long) (segment.startTime - (float) (this.currentTime - 5000));
            long endTime = (long) (segment.endTime - (float) (this.currentTime - 5000));
            float timePerPixel = 10000.0f / ((float) this.width);
            int startX = (int) (((float) startTime2) / timePerPixel);
            int endX = (int) (((float) endTime) / timePerPixel);

            // The selected segment is drawn last, on top of the others
            VideoSegment videoSegment = GlitchArtVideoPhoto_MainActivity.selectedMusic;
            if (videoSegment != null && videoSegment == segment) {
                continue;
            }
            Drawable dr = getResources().getDrawable(R.drawable.container_fastscroll_popup_bg, null);
            int w1 = dr.getMinimumHeight() / 2;
            // The marker is placed above the bar and shifted left of startX by half its minimum
            // height plus 10 px, so its body sits over the segment start.
            Rect rec = new Rect(startX - w1 - 10, centerY - dr.getMinimumHeight() - 15, (startX - (dr.getMinimumHeight() / 2)) + dr.getMinimumWidth() - 10, centerY - 15);
            dr.setBounds(rec);
            // The stored rectangle is what the down handler hit-tests, so a segment can only be
            // picked once it has been drawn here.
            segment.bounds = rec;
            // mutate() gives this drawable its own state, so tinting it does not change other
            // drawables loaded from the same resource.
            dr.mutate();
            dr.setTint(m);
            segment.index = m;
            dr.draw(canvas);
            // The bar runs from the segment's start to end pixel in a 10 px band just above
            // centerY.
            Rect rectMusic = new Rect(startX, centerY - 15, endX, centerY - 5);
            drawColorRoundRect(canvas, rectMusic, m);
            Drawable drawable1 = getResources().getDrawable(R.drawable.ic_music_press, null);
            // The 40 px music icon is centred horizontally on the marker and raised 5 px above the
            // marker's centre.
            Rect rect = new Rect(rec.centerX() - 20, rec.centerY() - 25, rec.centerX() + 20, rec.centerY() + 15);
            drawable1.setBounds(rect);
            drawable1.draw(canvas);
        }
        VideoSegment segmentSelected = GlitchArtVideoPhoto_MainActivity.selectedMusic;
        if (segmentSelected != null) {
            int m2 = segmentSelected.index;
            long startTime3 = (long) (segmentSelected.startTime - (float) (this.currentTime - 5000));
            long endTime3 = (long) (segmentSelected.endTime - (float) (this.currentTime - 5000));
            float timePerPixel2 = 10000.0f / ((float) this.width);
            int startX2 = (int) (((float) startTime3) / timePerPixel2);
            int endX2 = (int) (((float) endTime3) / timePerPixel2);
            Drawable dr2 = getResources().getDrawable(R.drawable.container_fastscroll_popup_bg, null);
            int l = dr2.getMinimumHeight() / 2;
            Rect rec2 = new Rect(startX2 - l - 10, centerY - dr2.getMinimumHeight() - 15, (startX2 - (dr2.getMinimumHeight() / 2)) + dr2.getMinimumWidth() - 10, centerY - 15);
            dr2.setBounds(rec2);
            GlitchArtVideoPhoto_MainActivity.selectedMusic.bounds = rec2;
            // Only the selected segment's bar is cut at the first loader's endTime; a segment
            // dragged to start near that bound can end beyond it, and this keeps the drawn bar
            // inside the media.
            int mediaEndX = (int) (((float) (this.mediaList.get(0).endTime - (this.currentTime - 5000))) / timePerPixel2);
            if (endX2 > mediaEndX) {
                endX2 = mediaEndX;
            }
            dr2.mutate();
            dr2.setTint(m2);
            dr2.draw(canvas);
            Rect rectSelected = new Rect(startX2, centerY - 15, endX2, centerY - 5);
            drawColorRoundRect(canvas, rectSelected, m2);
            Drawable drawable12 = getResources().getDrawable(R.drawable.ic_music_press, null);
            Rect rect2 = new Rect(rec2.centerX() - 20, rec2.centerY() - 25, rec2.centerX() + 20, rec2.centerY() + 15);
            drawable12.setBounds(rect2);
            drawable12.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        TouchAction touchAction2 = TouchAction.SCROLL;
        float currentX = event.getX();
        float currentY = event.getY();
        int actionMask = event.getAction();
        // While EffectAdapter.dragging is true every event is swallowed: true is returned and
        // nothing else changes.
        if (!EffectAdapter.dragging) {
            // 0, 1 and 2 are MotionEvent's ACTION_DOWN, ACTION_UP and ACTION_MOVE.
            if (actionMask == 0) {
                this.touchDuration = System.currentTimeMillis();
                this.downX = event.getX();
                this.downY = event.getY();
                // A press during a fling stops it and reports the time reached, so the scrub below
                // starts from a settled position.
                if (this.timer != null) {
                    this.timer.cancel();
                    this.flinging = false;
                    this.callback.onScrubEnd(this.currentTime);
                }
                this.downPoint = new PointF(currentX, currentY);
                this.touchAction = touchAction2;
                if (this.mode == Mode.TRIM) {
                    // Returning false from the down event means the view receives no further
                    // events for this gesture.
                    return false;
                }
                // The loop does not stop at the first hit, so where markers overlap the last
                // matching segment in the registry becomes selectedMusic.
                for (VideoSegment trimSelectedTemp : SegmentRegistry.segments) {
                    if (trimSelectedTemp.bounds.contains((int) currentX, (int) currentY)) {
                        View selectedSticker = GlitchArtVideoPhoto_MainActivity.selectedSticker;
                        TouchAction touchAction5 = TouchAction.DRAG_ITEM_MUSIC;
                        this.touchAction = touchAction5;
                        this.dragStartTime = (long) trimSelectedTemp.endTime;
                        GlitchArtVideoPhoto_MainActivity.selectedMusic = trimSelectedTemp;
                        if (GlitchArtVideoPhoto_MainActivity.musicVolumeOption != null) {
                            // 0 is View.VISIBLE; the volume controls are shown and loaded with the
                            // picked segment's volume.
                            GlitchArtVideoPhoto_MainActivity.musicVolumeOption.setVisibility(0);
                        }
                        if (GlitchArtVideoPhoto_MainActivity.musicVolumeOptionSeek != null) {
                            GlitchArtVideoPhoto_MainActivity.musicVolumeOptionSeek.setProgress(trimSelectedTemp.volume);
                            GlitchArtVideoPhoto_MainActivity.musicVolumeText.setText(trimSelectedTemp.volume + " %");
                        }
                    }
                }
                this.startTime = this.currentTime;
                this.callback.onScrubStart(this.startTime);
            } else if (actionMask == 1) {
                this.upX = event.getX();
                this.upY = event.getY();
                this.touchDuration = System.currentTimeMillis() - this.touchDuration;
                Log.d("CheckFling-->timerTime", "" + this.touchDuration);
                // speed is first the straight-line distance in pixels between down and up, then px
                // per ms after dividing by the duration; 400 px in 100 ms gives 4.
                float speed = (float) Math.sqrt((double) (((this.upY - this.downY) * (this.upY - this.downY)) + ((this.upX - this.downX) * (this.upX - this.downX))));
                // A one-element array lets the anonymous timer update the speed, since it can only
                // capture effectively final locals.
                final float[] speedHolder = {speed / ((float) this.touchDuration)};
                if (!this.flinging) {
                    // Only releases shorter than 200 ms, with no fling already running, start a
                    // fling; slower releases just report the time.
                    if (this.touchDuration < 200) {
                        // Fling: keep scrolling while the speed decays
                        CountDownTimer create = new CountDownTimer(5000, 1) {

                            @Override
                            public void onTick(long millisUntilFinished) {
                                GlitchArtVideoPhoto_Editor_MusicTimelineView.this.flinging = true;
                                Log.d("CheckFling-->1122", "" + GlitchArtVideoPhoto_Editor_MusicTimelineView.this.flinging);
                                // The time moves against the finger, as in scrolling: a rightward
                                // swipe moves to earlier times. Each tick shifts it by speed times
                                // 300 ms, so a speed of 4 moves 1200 ms on the first tick.
                                if (GlitchArtVideoPhoto_Editor_MusicTimelineView.this.upX > GlitchArtVideoPhoto_Editor_MusicTimelineView.this.downX) {
                                    GlitchArtVideoPhoto_Editor_MusicTimelineView.this.currentTime = (long) (((float) GlitchArtVideoPhoto_Editor_MusicTimelineView.this.currentTime) - (speedHolder[0] * 300.0f));
                                } else {
                                    GlitchArtVideoPhoto_Editor_MusicTimelineView.this.currentTime = (long) (((float) GlitchArtVideoPhoto_Editor_MusicTimelineView.this.currentTime) + (speedHolder[0] * 300.0f));
                                }
                                // The speed drops by 0.03 per tick until it is at or below 0.01,
                                // so a speed of 4 lasts about 133 ticks unless a bound or the 5000
                                // ms limit ends it first.
                                if (speedHolder[0] > 0.01d) {
                                    speedHolder[0] = (float) (((double) speedHolder[0]) - 0.03d);
                                } else {
                                    GlitchArtVideoPhoto_MainActivity.isEffectDisabled = false;
                                    cancel();
                                    GlitchArtVideoPhoto_Editor_MusicTimelineView.this.flinging = false;
                                }
                                // Each tick keeps the time inside the same startTime..endTime
                                // range used for scrolling.
                                if (((long) GlitchArtVideoPhoto_Editor_MusicTimelineView.this.currentTime) < GlitchArtVideoPhoto_Editor_MusicTimelineView.this.mediaList.get(0).startTime) {
                                    GlitchArtVideoPhoto_Editor_MusicTimelineView.this.currentTime = GlitchArtVideoPhoto_Editor_MusicTimelineView.this.mediaList.get(0).startTime;
                                    GlitchArtVideoPhoto_Editor_MusicTimelineView.this.timer.cancel();
                                }
                                if (((long) GlitchArtVideoPhoto_Editor_MusicTimelineView.this.currentTime) > GlitchArtVideoPhoto_Editor_MusicTimelineView.this.mediaList.get(0).endTime) {
                                    GlitchArtVideoPhoto_Editor_MusicTimelineView.this.currentTime = GlitchArtVideoPhoto_Editor_MusicTimelineView.this.mediaList.get(0).endTime;
                                    GlitchArtVideoPhoto_Editor_MusicTimelineView.this.timer.cancel();
                                }
                                GlitchArtVideoPhoto_Editor_MusicTimelineView.this.callback.onScrubEnd(GlitchArtVideoPhoto_Editor_MusicTimelineView.this.currentTime);
                            }

                            @Override
                            public void onFinish() {
                                GlitchArtVideoPhoto_MainActivity.isEffectDisabled = false;
                                GlitchArtVideoPhoto_Editor_MusicTimelineView.this.flinging = false;
                                Log.d("CheckFling-->", "" + GlitchArtVideoPhoto_Editor_MusicTimelineView.this.flinging);
                            }
                        };
                        this.timer = create;
                        // isEffectDisabled stays true while the fling runs; the tick end, bound
                        // clamps and onFinish paths set it back.
                        GlitchArtVideoPhoto_MainActivity.isEffectDisabled = true;
                        create.start();
                    }
                }
                Log.e("TextSpeed", "speed--->" + speedHolder[0]);
                Log.e("TextSpeed", "distance--->" + speed);
                // Every release reports the current time, even when a fling has just started and
                // keeps reporting on each tick.
                notifyTimeChanged();
            } else if (actionMask == 2) {
                long live_time = 0;
                if (this.touchAction == TouchAction.SCROLL) {
                    // Dragging right by dx pixels moves to an earlier time by dx times
                    // ms-per-pixel; with width 1000, 50 px right gives startTime minus 500.
                    long scrollTime = this.startTime - ((long) ((10000.0f / ((float) this.width)) * (currentX - this.downPoint.x)));
                    this.currentTime = scrollTime;
                    // currentTime is held between the first loader's startTime (lower bound) and
                    // endTime (upper bound).
                    if (scrollTime < this.mediaList.get(0).startTime) {
                        this.currentTime = this.mediaList.get(0).startTime;
                    }
                    if (scrollTime > this.mediaList.get(0).endTime) {
                        this.currentTime = this.mediaList.get(0).endTime;
                    }
                } else if (this.touchAction == TouchAction.TRIMSTART) {
                    // The trim branches move the stored time by the drag distance converted to ms
                    // and write it straight into the first loader.
                    live_time = this.dragStartTime + ((long) ((10000.0f / ((float) this.width)) * (currentX - this.downPoint.x)));
                    // Floored at 0 and written to the loader's startTime.
                    if (live_time < 0) {
                        live_time = 0;
                    }
                    this.mediaList.get(0).startTime = live_time;
                } else if (this.touchAction == TouchAction.TRIMEND) {
                    live_time = this.dragStartTime + ((long) ((10000.0f / ((float) this.width)) * (currentX - this.downPoint.x)));
                    // Capped at the loader's duration and written to its endTime.
                    if (live_time > this.mediaList.get(0).duration) {
                        live_time = this.mediaList.get(0).duration;
                    }
                    this.mediaList.get(0).endTime = live_time;
                } else if (this.touchAction == TouchAction.STARTTIME) {
                    // The STARTTIME and ENDTIME branches only compute and log the new time;
                    // nothing is stored.
                    live_time = this.dragStartTime + ((long) ((10000.0f / ((float) this.width)) * (currentX - this.downPoint.x)));
                    Log.d("CheckLogTrimTime-->j", (live_time >= ((long) ((int) this.mediaList.get(0).startTime)) ? live_time : (long) ((int) this.mediaList.get(0).startTime)) + "");
                    Log.d("CheckLogTrimTime-->j2", live_time + "");
                } else if (this.touchAction == TouchAction.ENDTIME) {
                    live_time = this.dragStartTime + ((long) ((10000.0f / ((float) this.width)) * (currentX - this.downPoint.x)));
                    if (live_time > this.mediaList.get(0).duration) {
                        live_time = this.mediaList.get(0).duration;
                    }
                    Log.d("CheckLogTrimTime-->j3", "" + live_time);
                } else if (this.touchAction == TouchAction.DRAG_ITEM_MUSIC) {
                    VideoSegment sPreSelectedMusic = GlitchArtVideoPhoto_MainActivity.selectedMusic;
                    // The segment's length in ms, kept fixed while it moves.
                    int deltaTime = (int) (sPreSelectedMusic.endTime - sPreSelectedMusic.startTime);
                    // The drag moves the segment's end from its value at the down event; the start
                    // is that end minus the length. With width 1000, segment 2000-5000 in a
                    // 0-10000 loader, a 300 px drag left gives end 2000, start -1000, clamped to
                    // 0, so the segment becomes 0-3000.
                    long finalDragStartTime = this.dragStartTime + ((long) ((10000.0f / ((float) this.width)) * (currentX - this.downPoint.x)));
                    int finalStartTime = ((int) finalDragStartTime) - deltaTime;
                    if (finalStartTime < this.mediaList.get(0).startTime) {
                        finalStartTime = (int) this.mediaList.get(0).startTime;
                    }
                    if (finalStartTime > this.mediaList.get(0).endTime) {
                        finalStartTime = (int) this.mediaList.get(0).endTime;
                    }
                    // The end is derived after both clamps, so a segment pushed against either
                    // bound keeps its length.
                    int finalEndTime = finalStartTime + deltaTime;
                    VideoSegment sModifiedMusic = GlitchArtVideoPhoto_MainActivity.selectedMusic;
                    sModifiedMusic.endTime = finalEndTime;
                    sModifiedMusic.startTime = finalStartTime;
                }
                Log.d("CheckTouch", "setOnViewTouchedListener");
                // After every move the listener gets the first loader's startTime and endTime,
                // whatever was dragged.
                this.callback.onScrubUpdate(this.mediaList.get(0).startTime, this.mediaList.get(0).endTime);
            }
        }
        return true;
    }

    /**
     * colorId is used as an ARGB colour and its alpha is forced to opaque before a filled
     * rectangle with 15 px corner radii is drawn.
     */
    public final void drawColorRoundRect(Canvas canvas, Rect measureRect, int colorId) {
        Paint p2 = new Paint();
        p2.setStyle(Paint.Style.FILL);
        p2.setColor(colorId);
        p2.setAlpha(255);
        canvas.drawRoundRect(new RectF((float) measureRect.left, (float) measureRect.top, (float) measureRect.right, (float) measureRect.bottom), 15.0f, 15.0f, p2);
    }

    public void setCurrentTime(long currentTime2) {
        // Not clamped to the loader's range; the continuous redraw in onDraw shows the new value.
        this.currentTime = currentTime2;
    }

    public void setDurationTime(long value) {
    }

    public void setGlitchCamEditorMediaList(List<VideoThumbnailLoader> mediaList2) {
        // The list replaces the default empty one; onDraw and the touch handlers read element 0,
        // so it must hold a loader before the first draw.
        this.mediaList = mediaList2;
    }

    public void setGlitchCamEditorFilterUsedList(List<TimeSegment> filterUsedList2) {
        this.filterUsedList = filterUsedList2;
    }

    public void setGlitchCamEditorFilterUsedTemp(TimeSegment filterUsedTemp) {
    }

    public void setMode(Mode value) {
        this.mode = value;
    }

    public Mode getMode() {
        return this.mode;
    }

    public void setCallback(TimelineEndListener callback2) {
        // The down, up and move handlers call this listener without a null check, so it must be
        // set before touches arrive.
        this.callback = callback2;
    }

    public void setGlitchCamEditorOnViewTouchedListener(PlaybackCallback callback2) {
        Log.d("CheckTouch", "setOnViewTouchedListener");
    }

    public void notifyTimeChanged() {
        // Reports currentTime through onScrubEnd; the up handler calls this after every release.
        this.callback.onScrubEnd(this.currentTime);
    }
}
