/**
 * Stand-in for Mp4Composer-android's Mp4Composer (daasuu, a fork with a destination Uri and NOSCALE; not served by
 * any registry): writes the destination by running ffmpeg (through the mobile-ffmpeg stand-in) for the trim, the
 * rotation, the output size and the mute it is given, and reports progress, completion, cancel or failure to its
 * Listener. The GL filter is kept but not applied.
 */
package com.daasuu.mp4compose.composer;

import android.content.Context;
import android.net.Uri;
import android.util.Size;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.FFprobe;
import com.arthenica.mobileffmpeg.MediaInformation;
import com.arthenica.mobileffmpeg.Statistics;
import com.daasuu.mp4compose.FillMode;
import com.daasuu.mp4compose.Rotation;
import com.daasuu.mp4compose.filter.GlFilter;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class Mp4Composer {

    public interface Listener {
        /** progress from 0 to 1. */
        void onProgress(double progress);

        void onCompleted();

        void onCanceled();

        void onFailed(Exception exception);
    }

    private final Uri srcUri;
    private final String destPath;
    private final Context context;
    private final Uri destUri;
    private GlFilter filter;
    private Size outputResolution;
    /**
     * When bitrate stays -1, no -b:v is passed and libx264 picks its own rate, whereas the library
     * works out a video bitrate from the output width and height when none is set.
     */
    private int bitrate = -1;
    private boolean mute;
    private Rotation rotation = Rotation.NORMAL;
    private Listener listener;
    private FillMode fillMode = FillMode.PRESERVE_ASPECT_FIT;
    private long trimStartMs;
    private long trimEndMs = -1;
    private ExecutorService executorService;
    private volatile long executionId = -1;
    private volatile boolean canceled;

    public Mp4Composer(Uri srcUri, String destPath, Context context) {
        this(srcUri, destPath, context, null);
    }

    /** Composes srcUri into destPath; when destUri is not null the result is also copied there. */
    public Mp4Composer(Uri srcUri, String destPath, Context context, Uri destUri) {
        this.srcUri = srcUri;
        this.destPath = destPath;
        this.context = context;
        this.destUri = destUri;
    }

    /**
     * The filter is only stored and handed back by getFilter; compose never reads it, so frames
     * come out unfiltered, while the library draws each decoded frame through the GlFilter with
     * OpenGL before encoding.
     */
    public Mp4Composer filter(GlFilter filter) {
        this.filter = filter;
        return this;
    }

    public Mp4Composer size(int width, int height) {
        this.outputResolution = new Size(width, height);
        return this;
    }

    public Mp4Composer size(Size size) {
        this.outputResolution = size;
        return this;
    }

    public Mp4Composer videoBitrate(int bitrate) {
        this.bitrate = bitrate;
        return this;
    }

    public Mp4Composer mute(boolean mute) {
        this.mute = mute;
        return this;
    }

    public Mp4Composer rotation(Rotation rotation) {
        this.rotation = rotation;
        return this;
    }

    public Mp4Composer fillMode(FillMode fillMode) {
        this.fillMode = fillMode;
        return this;
    }

    /** Keeps [trimStartMs, trimEndMs] of the source; trimEndMs -1 for its end. */
    public Mp4Composer trim(long trimStartMs, long trimEndMs) {
        this.trimStartMs = trimStartMs;
        this.trimEndMs = trimEndMs;
        return this;
    }

    public Mp4Composer listener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public GlFilter getFilter() {
        return filter;
    }

    /** Starts composing on the composer's own thread. */
    public Mp4Composer start() {
        if (executorService == null) {
            executorService = Executors.newSingleThreadExecutor();
        }
        executorService.execute(this::compose);
        return this;
    }

    public void cancel() {
        canceled = true;
        if (executionId != -1) {
            FFmpeg.cancel(executionId);
        }
    }

    private void compose() {
        File tempSource = null;
        try {
            String input;
            if (srcUri.getScheme() == null || "file".equals(srcUri.getScheme())) {
                input = srcUri.getPath();
            } else {
                tempSource = File.createTempFile("mp4composer", ".src", context.getCacheDir());
                try (InputStream in = context.getContentResolver().openInputStream(srcUri);
                     OutputStream out = new FileOutputStream(tempSource)) {
                    copy(in, out);
                }
                input = tempSource.getAbsolutePath();
            }
            long durationMs = trimEndMs > trimStartMs ? trimEndMs - trimStartMs : probeDurationMs(input) - trimStartMs;
            if (canceled) {
                notifyCanceled();
                return;
            }
            CountDownLatch done = new CountDownLatch(1);
            int[] result = new int[1];
            executionId = FFmpeg.executeAsync(command(input), (id, returnCode) -> {
                result[0] = returnCode;
                done.countDown();
            });
            if (canceled) {
                FFmpeg.cancel(executionId);
            }
            while (!done.await(100, TimeUnit.MILLISECONDS)) {
                Statistics statistics = Config.getLastReceivedStatistics();
                if (listener != null && durationMs > 0 && statistics != null
                        && statistics.getExecutionId() == executionId) {
                    listener.onProgress(Math.min(1.0, Math.max(0.0, (double) statistics.getTime() / durationMs)));
                }
            }
            if (result[0] == Config.RETURN_CODE_CANCEL || canceled) {
                new File(destPath).delete();
                notifyCanceled();
            } else if (result[0] != Config.RETURN_CODE_SUCCESS) {
                throw new IOException("ffmpeg failed with return code " + result[0]);
            } else {
                if (destUri != null) {
                    try (InputStream in = new FileInputStream(destPath);
                         OutputStream out = context.getContentResolver().openOutputStream(destUri)) {
                        copy(in, out);
                    }
                }
                if (listener != null) {
                    listener.onProgress(1.0);
                    listener.onCompleted();
                }
            }
        } catch (Exception e) {
            if (listener != null) {
                listener.onFailed(e);
            }
        } finally {
            if (tempSource != null) {
                tempSource.delete();
            }
            executorService.shutdown();
            executorService = null;
        }
    }

    private void notifyCanceled() {
        if (listener != null) {
            listener.onCanceled();
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        if (in == null || out == null) {
            throw new IOException("Cannot open the stream");
        }
        byte[] buffer = new byte[64 * 1024];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
    }

    private static long probeDurationMs(String path) {
        MediaInformation info = FFprobe.getMediaInformation(path);
        if (info == null || info.getAllProperties() == null) {
            return -1;
        }
        JSONObject all = info.getAllProperties();
        JSONObject format = all.optJSONObject("format");
        String duration = format != null ? format.optString("duration", "") : all.optString("duration", "");
        try {
            return (long) (Double.parseDouble(duration) * 1000);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Video goes to libx264 and audio to AAC through ffmpeg, whereas the library decodes and
     * re-encodes with Android's MediaCodec and writes the file with MediaMuxer, so codec choice
     * and encoder settings can differ from the library's output.
     */
    private String[] command(String input) {
        List<String> args = new ArrayList<>();
        args.add("-y");
        if (trimStartMs > 0) {
            args.add("-ss");
            args.add(seconds(trimStartMs));
        }
        args.add("-i");
        args.add(input);
        if (trimEndMs > trimStartMs) {
            args.add("-t");
            args.add(seconds(trimEndMs - trimStartMs));
        }
        List<String> filters = new ArrayList<>();
        switch (rotation) {
            case ROTATION_90:
                filters.add("transpose=1");
                break;
            case ROTATION_180:
                filters.add("hflip,vflip");
                break;
            case ROTATION_270:
                filters.add("transpose=2");
                break;
            default:
                break;
        }
        if (outputResolution != null) {
            int w = outputResolution.getWidth();
            int h = outputResolution.getHeight();
            if (fillMode == FillMode.PRESERVE_ASPECT_FIT || fillMode == FillMode.CUSTOM) {
                filters.add("scale=" + w + ":" + h + ":force_original_aspect_ratio=decrease");
                filters.add("pad=" + w + ":" + h + ":(ow-iw)/2:(oh-ih)/2");
            } else if (fillMode == FillMode.PRESERVE_ASPECT_CROP) {
                filters.add("scale=" + w + ":" + h + ":force_original_aspect_ratio=increase");
                filters.add("crop=" + w + ":" + h);
            } else {
                filters.add("scale=" + w + ":" + h);
            }
            filters.add("setsar=1");
        }
        if (!filters.isEmpty()) {
            args.add("-vf");
            args.add(String.join(",", filters));
        }
        args.add("-c:v");
        args.add("libx264");
        args.add("-preset");
        args.add("ultrafast");
        args.add("-pix_fmt");
        args.add("yuv420p");
        if (bitrate > 0) {
            args.add("-b:v");
            args.add(String.valueOf(bitrate));
        }
        if (mute) {
            args.add("-an");
        } else {
            args.add("-c:a");
            args.add("aac");
        }
        args.add(destPath);
        return args.toArray(new String[0]);
    }

    private static String seconds(long ms) {
        return String.format(Locale.US, "%.3f", ms / 1000.0);
    }
}
