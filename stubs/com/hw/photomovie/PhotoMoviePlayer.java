/**
 * Stand-in for PhotoMovie's PhotoMoviePlayer (yellowcath; not served by any registry): prepare() loads the movie's
 * photos off the main thread (reporting each step to the OnPreparedListener); start() then steps through them on the
 * main thread, handing each photo to the renderer for its share of the movie's time.
 */
package com.hw.photomovie;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.hw.photomovie.model.PhotoData;
import com.hw.photomovie.model.PhotoSource;
import com.hw.photomovie.render.MovieRenderer;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class PhotoMoviePlayer {
    public interface OnPreparedListener {
        void onPreparing(PhotoMoviePlayer moviePlayer, float progress);

        void onPrepared(PhotoMoviePlayer moviePlayer, int prepared, int total);

        void onError(PhotoMoviePlayer moviePlayer);
    }

    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;

    private static final int MAX_PREVIEW_SIZE = 1280;
    private static final long FRAME_MS = 40;

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private MovieRenderer mMovieRenderer;
    private PhotoMovie mPhotoMovie;
    private OnPreparedListener mOnPreparedListener;
    private final List<Bitmap> mBitmaps = new ArrayList<>();
    private volatile int mState = STATE_IDLE;
    private int mGeneration;
    private boolean mLoop;
    private long mPosition;
    private long mLastTick;
    private int mShownIndex = -1;

    public PhotoMoviePlayer(Context context) {
        mContext = context.getApplicationContext();
    }

    public void setMovieRenderer(MovieRenderer renderer) {
        mMovieRenderer = renderer;
        if (renderer != null) {
            renderer.setPhotoMovie(mPhotoMovie);
        }
    }

    public void setDataSource(PhotoMovie photoMovie) {
        stop();
        mPhotoMovie = photoMovie;
        if (mMovieRenderer != null) {
            mMovieRenderer.setPhotoMovie(photoMovie);
        }
    }

    public PhotoMovie getPhotoMovie() {
        return mPhotoMovie;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setLoop(boolean loop) {
        mLoop = loop;
    }

    public boolean isPlaying() {
        return mState == STATE_PLAYING;
    }

    public boolean isPrepared() {
        return mState >= STATE_PREPARED;
    }

    public int getCurrentPosition() {
        return (int) mPosition;
    }

    public int getDuration() {
        return mPhotoMovie == null ? 0 : mPhotoMovie.getDuration();
    }

    /** Loads the photos off the main thread; the listener hears each step and the end (or the error). */
    public void prepare() {
        final PhotoMovie movie = mPhotoMovie;
        final OnPreparedListener listener = mOnPreparedListener;
        final int generation = ++mGeneration;
        mState = STATE_PREPARING;
        new Thread(() -> {
            List<Bitmap> loaded = new ArrayList<>();
            PhotoSource source = movie == null ? null : movie.getPhotoSource();
            int total = source == null ? 0 : source.size();
            boolean failed = total == 0;
            for (int i = 0; i < total && !failed; i++) {
                Bitmap bitmap = load(source.get(i));
                if (bitmap == null) {
                    failed = true;
                } else {
                    loaded.add(bitmap);
                    if (listener != null) {
                        listener.onPreparing(this, (float) (i + 1) / total);
                    }
                }
            }
            if (generation != mGeneration) {
                return;
            }
            if (failed) {
                mState = STATE_IDLE;
                if (listener != null) {
                    listener.onError(this);
                }
                return;
            }
            synchronized (mBitmaps) {
                mBitmaps.clear();
                mBitmaps.addAll(loaded);
            }
            mState = STATE_PREPARED;
            mPosition = 0;
            mShownIndex = -1;
            if (listener != null) {
                listener.onPrepared(this, loaded.size(), total);
            }
        }, "PhotoMoviePlayer-prepare").start();
    }

    private Bitmap load(PhotoData data) {
        try {
            String path = data.getLocalPath();
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = open(data, path)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            int sample = 1;
            while (bounds.outWidth / sample > MAX_PREVIEW_SIZE || bounds.outHeight / sample > MAX_PREVIEW_SIZE) {
                sample *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            try (InputStream in = open(data, path)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Exception e) {
            return null;
        }
    }

    private InputStream open(PhotoData data, String path) throws Exception {
        return path != null ? new java.io.FileInputStream(path)
                : mContext.getContentResolver().openInputStream(Uri.parse(data.getUri()));
    }

    public void start() {
        if (mState != STATE_PREPARED && mState != STATE_PAUSED) {
            return;
        }
        mState = STATE_PLAYING;
        mLastTick = SystemClock.uptimeMillis();
        mHandler.removeCallbacks(mTick);
        mHandler.post(mTick);
    }

    public void pause() {
        if (mState == STATE_PLAYING) {
            mState = STATE_PAUSED;
            mHandler.removeCallbacks(mTick);
        }
    }

    /** Stops playing and goes back to the start; prepare() is needed again. */
    public void stop() {
        mHandler.removeCallbacks(mTick);
        mGeneration++;
        mState = STATE_IDLE;
        mPosition = 0;
        mShownIndex = -1;
    }

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (mState != STATE_PLAYING || mPhotoMovie == null) {
                return;
            }
            long now = SystemClock.uptimeMillis();
            mPosition += now - mLastTick;
            mLastTick = now;
            int duration = mPhotoMovie.getDuration();
            if (mPosition >= duration) {
                if (mLoop) {
                    mPosition = 0;
                } else {
                    mPosition = duration;
                    mState = STATE_PAUSED;
                }
            }
            int step = Math.max(1, mPhotoMovie.getPhotoDuration() - mPhotoMovie.getTransitionDuration());
            int index;
            synchronized (mBitmaps) {
                // Only whole photos are drawn, each switched in at its step boundary. With 3000 ms
                // photos and 800 ms transitions, the step is 2200 ms, so position 4500 gives index
                // 4500 / 2200 = 2 and shows the third photo with no blending. The library's player
                // instead draws the movie type's transition animation over each overlap.
                index = (int) Math.min(mBitmaps.size() - 1, mPosition / step);
                if (index != mShownIndex && index >= 0 && mMovieRenderer != null) {
                    mMovieRenderer.drawFrame(mBitmaps.get(index));
                }
            }
            mShownIndex = index;
            if (mState == STATE_PLAYING) {
                mHandler.postDelayed(this, FRAME_MS);
            }
        }
    };
}
