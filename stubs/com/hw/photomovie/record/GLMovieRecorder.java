/**
 * Stand-in for PhotoMovie's GLMovieRecorder (yellowcath; not served by any registry): writes the renderer's movie to
 * an mp4 with ffmpeg (through the mobile-ffmpeg stand-in): each photo fitted into the output size for the photo
 * duration, crossing into the next with the movie type's transition over the transition duration; it reports the
 * recorded time and the end to its OnRecordListener. The movie filter is not applied.
 */
package com.hw.photomovie.record;

import android.content.Context;
import android.net.Uri;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.Statistics;
import com.hw.photomovie.PhotoMovie;
import com.hw.photomovie.model.PhotoData;
import com.hw.photomovie.model.PhotoSource;
import com.hw.photomovie.render.MovieRenderer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class GLMovieRecorder {
    public interface OnRecordListener {
        void onRecordFinish(boolean success);

        void onRecordProgress(int recordedDuration, int totalDuration);
    }

    private final Context mContext;
    private MovieRenderer mMovieRenderer;
    private int mWidth = 720;
    private int mHeight = 1280;
    private int mBitRate = 4_000_000;
    private int mFrameRate = 30;
    private int mIFrameInterval = 1;
    private String mOutputPath;
    private volatile long mExecutionId = -1;

    public GLMovieRecorder(Context context) {
        mContext = context.getApplicationContext();
    }

    /** Output size (made even), bit rate, frame rate, seconds between key frames and file. */
    public void configOutput(int width, int height, int bitRate, int frameRate, int iFrameInterval, String outputPath) {
        mWidth = width / 2 * 2;
        mHeight = height / 2 * 2;
        mBitRate = bitRate;
        mFrameRate = frameRate;
        mIFrameInterval = iFrameInterval;
        mOutputPath = outputPath;
    }

    /** The renderer whose movie is recorded. */
    public void setDataSource(MovieRenderer renderer) {
        mMovieRenderer = renderer;
    }

    /** Records on a background thread; the listener hears the progress there and the end on the main thread. */
    public void startRecord(OnRecordListener listener) {
        new Thread(() -> record(listener), "GLMovieRecorder").start();
    }

    public void cancel() {
        if (mExecutionId != -1) {
            FFmpeg.cancel(mExecutionId);
        }
    }

    private void record(OnRecordListener listener) {
        List<File> temps = new ArrayList<>();
        try {
            PhotoMovie movie = mMovieRenderer == null ? null : mMovieRenderer.getPhotoMovie();
            if (movie == null || movie.getPhotoSource().size() == 0 || mOutputPath == null) {
                throw new IllegalStateException("Nothing to record");
            }
            String[] command = command(movie, temps);
            int total = movie.getDuration();
            CountDownLatch done = new CountDownLatch(1);
            boolean[] success = new boolean[1];
            mExecutionId = FFmpeg.executeAsync(command, (id, returnCode) -> {
                success[0] = returnCode == Config.RETURN_CODE_SUCCESS;
                if (success[0]) {
                    listener.onRecordProgress(total, total);
                }
                listener.onRecordFinish(success[0]);
                done.countDown();
            });
            while (!done.await(100, TimeUnit.MILLISECONDS)) {
                Statistics statistics = Config.getLastReceivedStatistics();
                if (statistics != null && statistics.getExecutionId() == mExecutionId) {
                    listener.onRecordProgress(Math.min(total, statistics.getTime()), total);
                }
            }
        } catch (Exception e) {
            new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> listener.onRecordFinish(false));
        } finally {
            for (File temp : temps) {
                temp.delete();
            }
        }
    }

    private String localPath(PhotoData data, List<File> temps) throws Exception {
        String path = data.getLocalPath();
        if (path != null) {
            return path;
        }
        File temp = File.createTempFile("photomovie", ".img", mContext.getCacheDir());
        temps.add(temp);
        try (InputStream in = mContext.getContentResolver().openInputStream(Uri.parse(data.getUri()));
             OutputStream out = new FileOutputStream(temp)) {
            byte[] buffer = new byte[64 * 1024];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        return temp.getAbsolutePath();
    }

    private static String seconds(int ms) {
        return String.format(Locale.US, "%.3f", ms / 1000.0);
    }

    /**
     * The library records by drawing the renderer's GL frames into an Android MediaCodec encoder.
     * This stub instead builds an ffmpeg command, so nothing the renderer draws reaches the file.
     * Each input is one still, looped for the photo duration, and each xfade starts at
     * getPhotoStartTime(i), for example 2.200 for the second photo with the default durations.
     */
    private String[] command(PhotoMovie movie, List<File> temps) throws Exception {
        PhotoSource source = movie.getPhotoSource();
        int n = source.size();
        int photo = movie.getPhotoDuration();
        int transition = movie.getTransitionDuration();
        List<String> args = new ArrayList<>();
        args.add("-y");
        for (int i = 0; i < n; i++) {
            args.add("-loop");
            args.add("1");
            args.add("-framerate");
            args.add(String.valueOf(mFrameRate));
            args.add("-t");
            args.add(seconds(photo));
            args.add("-i");
            args.add(localPath(source.get(i), temps));
        }
        StringBuilder graph = new StringBuilder();
        for (int i = 0; i < n; i++) {
            graph.append('[').append(i).append(":v]scale=").append(mWidth).append(':').append(mHeight)
                    .append(":force_original_aspect_ratio=decrease,pad=").append(mWidth).append(':').append(mHeight)
                    .append(":(ow-iw)/2:(oh-ih)/2,setsar=1,fps=").append(mFrameRate)
                    .append(",format=yuv420p[v").append(i).append("];");
        }
        String last = "v0";
        for (int i = 1; i < n; i++) {
            String out = "x" + i;
            if (transition > 0) {
                graph.append('[').append(last).append("][v").append(i).append("]xfade=transition=")
                        .append(movie.getMovieType().xfadeTransition).append(":duration=").append(seconds(transition))
                        .append(":offset=").append(seconds(movie.getPhotoStartTime(i))).append('[').append(out).append("];");
            } else {
                graph.append('[').append(last).append("][v").append(i).append("]concat=n=2:v=1:a=0[").append(out).append("];");
            }
            last = out;
        }
        graph.append('[').append(last).append("]null[out]");
        args.add("-filter_complex");
        args.add(graph.toString());
        args.add("-map");
        args.add("[out]");
        args.add("-c:v");
        args.add("libx264");
        args.add("-preset");
        args.add("ultrafast");
        args.add("-b:v");
        args.add(String.valueOf(mBitRate));
        args.add("-r");
        args.add(String.valueOf(mFrameRate));
        args.add("-g");
        args.add(String.valueOf(Math.max(1, mFrameRate * mIFrameInterval)));
        args.add("-pix_fmt");
        args.add("yuv420p");
        args.add(mOutputPath);
        return args.toArray(new String[0]);
    }
}
