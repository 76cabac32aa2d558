/*
 * A view that draws a row of square video thumbnails, each as wide as the view's height, taken
 * from one of two bitmap lists. When its width changes, onSizeChanged works out how many
 * thumbnails fit. It then either fills the lists with a placeholder icon in the layout editor or
 * cancels pending background tasks and queues a ThumbnailRunnable. Results come back through
 * postLoadedBitmaps, which posts a ThumbnailResultTask on CallbackRegistry.handler. With
 * multipleVideos set, selectedVideo picks the list to draw and filled lists are kept; otherwise
 * both lists are cleared and the first is drawn.
 */
package com.evnotec.editor.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import app.sticker.touch.CallbackRegistry;
import app.sticker.touch.tasks.BackgroundTasks;
import app.media.codec.MediaUtils;
import app.studio.core.callbacks.ThumbnailResultTask;
import app.studio.core.callbacks.ThumbnailRunnable;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class VideoTimeLineView   extends View {

    /**
     * Recorded from the first width change while needResetSize is true; drawing here uses the view
     * height instead.
     */
    public  int thumbWidth, thumbHeight;
    public final String logTag = this.getClass().getSimpleName();
    public Uri videoUri;
    public boolean loading;
    public final ArrayList<Bitmap> firstTrackBitmaps;
    public final ArrayList<Bitmap> secondTrackBitmaps;
    public Uri previewUri;
    public boolean multipleVideos;
    /**
     * Starts at -1. In multiple mode 0 draws the first list and any other value draws the second.
     */
    public int selectedVideo;
    public boolean needResetSize;

    // Posts the loaded thumbnails back through the main-thread handler
    public static final void postLoadedBitmaps(VideoTimeLineView view, ArrayList list) {
        MediaUtils.logDebug(view.logTag, "return BItmap:");
        ThumbnailResultTask task = new ThumbnailResultTask(view, list);
        // The task holding the view and list is posted either at once with no delay, or at the
        // current uptime under a per-key CallbackRegistry.Token.
        if (Intrinsics.areEqual("", "")) {
            CallbackRegistry.handler.postDelayed(task, 0L);
        } else {
            long uptime = SystemClock.uptimeMillis() + 0L;
            Handler handler = CallbackRegistry.handler;
            HashMap<String, CallbackRegistry.Token> tokens = CallbackRegistry.tokens;
            CallbackRegistry.Token token;
            // The token lookup, creation and count increment happen under the tokens map lock, so
            // concurrent posters share one token per key. That token is the object handed to
            // postAtTime.
            synchronized (tokens) {
                token = tokens.get("");
                if (token == null) {
                    token = new CallbackRegistry.Token("");
                    tokens.put("", token);
                }
                token.count++;
            }
            handler.postAtTime(task, token, uptime);
        }
    }

    public final int getW() {
        return this.thumbWidth;
    }

    public final void setW(int width) {
        this.thumbWidth = width;
    }

    public final int getH() {
        return this.thumbHeight;
    }

    public final void setH(int height) {
        this.thumbHeight = height;
    }

    public final String getTAG() {
        return this.logTag;
    }

    public final boolean getLoadingState() {
        return this.loading;
    }

    public final void setLoading(boolean loading) {
        this.loading = loading;
    }

    public final boolean getNeedResetSize() {
        return this.needResetSize;
    }

    public final void setNeedResetSize(boolean needResetSize) {
        this.needResetSize = needResetSize;
    }


    public final int getSelectedVideo() {
        return this.selectedVideo;
    }

    public final void setSelectedVideo(int selectedVideo) {
        this.selectedVideo = selectedVideo;
    }

    public final void setVideo( Uri data) {
        videoUri = data;
    }



    public final void setMultiple(boolean multiple) {
        this.multipleVideos = multiple;
    }

    /**
     * Work happens only when the width changes; a height-only change keeps the current thumbnails.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        MediaUtils.logDebug("TAG","onsize changed:bl size:"+this.firstTrackBitmaps.size());
        MediaUtils.logDebug("TAG","onsize changed:bl2 size:"+this.secondTrackBitmaps.size());

        if (w != oldw) {
            if(this.needResetSize){
            this.needResetSize= false;
                this.thumbWidth = w;
                this.thumbHeight = h;

            }
            MediaUtils.logDebug("TAG","height:"+h);
            // Thumbnail count is ceil(width / height). Example: w 1000 and h 120 give 8.33,
            // rounded up to 9, so the last thumbnail is partly cut off.
            int framesPerSeconds = (int)Math.ceil((float) w / h);
            this.loading = true;
            if (this.multipleVideos) {
                // In multiple mode an already filled list for the selected track is reused and
                // loading is reset; with selectedVideo -1 this never matches, so a load goes
                // ahead.
                if ((this.selectedVideo == 0 && !this.firstTrackBitmaps.isEmpty()) || (this.selectedVideo == 1 && !this.secondTrackBitmaps.isEmpty())) {
                    this.loading = false;
                    return;
                }
            } else {
                this.firstTrackBitmaps.clear();
                this.secondTrackBitmaps.clear();
            }

            if (this.isInEditMode()) {
                // Layout-editor preview: the platform icon, cropped to h by h, is added count
                // times to both lists, and loading is left true.
                Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), android.R.drawable.sym_def_app_icon);
                Intrinsics.checkNotNull(bitmap);
                bitmap = ThumbnailUtils.extractThumbnail(bitmap, h, h);
                int i = 0;

                while(i < framesPerSeconds) {
                    this.firstTrackBitmaps.add(bitmap);
                    this.secondTrackBitmaps.add(bitmap);
                    ++i;
                }
            } else {
                // Outside edit mode, a ThumbnailRunnable is handed to BackgroundTasks, and
                // loading stays true on return.
                BackgroundTasks.cancelAll("", true);
                ThumbnailRunnable runnable = new ThumbnailRunnable(this, framesPerSeconds, h, "", 0L, "");
                BackgroundTasks.addRunnable(runnable);
            }
        }



    }

    /**
     * Bitmaps are drawn left to right at x = index * height with top 0. A null entry leaves a gap
     * but still advances x. Example: height 120 gives x 0, 120, 240.
     */
    @Override
    @SuppressLint({"DrawAllocation"})
    public void onDraw( Canvas canvas) {
        super.onDraw(canvas);
        MediaUtils.logDebug("TAG","onDraw:ismultutiple:"+this.multipleVideos);
        MediaUtils.logDebug("TAG","onDraw : bl size1:"+this.firstTrackBitmaps.size());
        MediaUtils.logDebug("TAG","onDraw : bl size2:"+this.secondTrackBitmaps.size());
        MediaUtils.logDebug("TAG","onDraw : currentpath:"+this.selectedVideo);
        canvas.save();
        int currentPosition = 0;
        int height = this.getHeight();
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        if (!this.multipleVideos) {
            Iterator iterator = this.firstTrackBitmaps.iterator();

            while(iterator.hasNext()) {
                Bitmap bitmap = (Bitmap)iterator.next();
                if (bitmap != null) {
                    canvas.drawBitmap(bitmap, (float)currentPosition, 0.0F,  null);
                }

                currentPosition += height;
            }
        } else if (this.selectedVideo == 0) {
            Iterator iterator = this.firstTrackBitmaps.iterator();

            while(iterator.hasNext()) {
                Bitmap bitmap = (Bitmap)iterator.next();
                if (bitmap != null) {
                    canvas.drawBitmap(bitmap, (float)currentPosition, 0.0F,  null);
                }

                currentPosition += height;
            }
        } else {
            Iterator iterator = this.secondTrackBitmaps.iterator();

            while(iterator.hasNext()) {
                Bitmap bitmap = (Bitmap)iterator.next();
                if (bitmap != null) {
                    canvas.drawBitmap(bitmap, (float)currentPosition, 0.0F,  null);
                }

                currentPosition += height;
            }
        }


    }





    /**
     * Unlike setSelectedVideo, this also invalidates so onDraw switches lists at once.
     */
    public final void setCurrentPathPosition(int position) {
        this.selectedVideo = position;
        this.invalidate();
    }



    /**
     * needResetSize starts true so the first width change records thumbWidth and thumbHeight.
     */
    public VideoTimeLineView( Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.firstTrackBitmaps = new ArrayList();
        this.secondTrackBitmaps = new ArrayList();
        this.selectedVideo = -1;
        this.needResetSize = true;
    }
}
