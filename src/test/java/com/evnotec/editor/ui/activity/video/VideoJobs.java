package com.evnotec.editor.ui.activity.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** What the video job tests share: clips made with ffmpeg, probing, clicking and waiting. */
final class VideoJobs {
    private VideoJobs() {
    }

    /** Runs a command and returns its standard output; fails the test on a non-zero exit. */
    static byte[] run(String... command) throws Exception {
        Process p = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.DISCARD).start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = p.getInputStream()) {
            in.transferTo(out);
        }
        if (p.waitFor() != 0) fail("failed: " + Arrays.asList(command));
        return out.toByteArray();
    }

    /**
     * Makes a test-pattern clip and tells the shadow retriever what the platform would read from it
     * (duration, size, video track, first frame), as Robolectric has no media decoder.
     */
    static File makeClip(File dir, String name, String size, int seconds) throws Exception {
        dir.mkdirs();
        File f = new File(dir, name);
        run("ffmpeg", "-loglevel", "error", "-y", "-f", "lavfi", "-i", "testsrc=size=" + size + ":rate=25:duration=" + seconds,
                "-f", "lavfi", "-i", "sine=frequency=440:duration=" + seconds, "-shortest",
                "-pix_fmt", "yuv420p", f.getPath());
        register(f.getPath());
        return f;
    }

    static void register(String path) throws Exception {
        // a retriever opened on a file descriptor (as Glide opens videos) reads the file it points at
        DataSource.setFileDescriptorTransform((fd, offset) -> {
            try {
                Field f = FileDescriptor.class.getDeclaredField("fd");
                f.setAccessible(true);
                return Files.readSymbolicLink(Paths.get("/proc/self/fd/" + f.getInt(fd))).toString();
            } catch (Exception e) {
                return fd + "@" + offset;
            }
        });
        int[] wh = size(path);
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs(path)));
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO, "yes");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, String.valueOf(wh[0]));
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, String.valueOf(wh[1]));
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "0");
        byte[] png = run("ffmpeg", "-loglevel", "error", "-i", path, "-frames:v", "1", "-f", "image2pipe", "-vcodec", "png", "-");
        Bitmap frame = BitmapFactory.decodeByteArray(png, 0, png.length);
        for (long t : new long[]{-1, 0, 1, 100000}) ShadowMediaMetadataRetriever.addFrame(path, t, frame);
    }

    static int[] size(String path) throws Exception {
        String s = new String(run("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries", "stream=width,height",
                "-of", "csv=p=0:s=x", path)).trim();
        String[] p = s.split("x");
        return new int[]{Integer.parseInt(p[0]), Integer.parseInt(p[1])};
    }

    static int durationMs(String path) throws Exception {
        String s = new String(run("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", path)).trim();
        return (int) Math.round(Double.parseDouble(s) * 1000);
    }

    /** The first frame as packed RGB bytes. */
    static byte[] firstFrameRgb(String path) throws Exception {
        return run("ffmpeg", "-loglevel", "error", "-i", path, "-frames:v", "1", "-f", "rawvideo", "-pix_fmt", "rgb24", "-");
    }

    /** The frame shown at the given time (seconds) as packed RGB bytes. */
    static byte[] frameRgbAt(String path, String seconds) throws Exception {
        return run("ffmpeg", "-loglevel", "error", "-ss", seconds, "-i", path, "-frames:v", "1", "-f", "rawvideo", "-pix_fmt", "rgb24", "-");
    }

    /** Clicks the first view whose text is the given one, as a tap on it would. */
    static void clickText(Activity activity, String text) {
        View v = findText(activity.getWindow().getDecorView(), text);
        assertNotNull("no view reads " + text, v);
        v.performClick();
        idle();
    }

    static View findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View r = findText(g.getChildAt(i), text);
                if (r != null) return r;
            }
        }
        return null;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the activity starts another one, or fails after the timeout. */
    static Intent awaitStarted(Activity activity, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(20);
        }
        fail("no screen was started");
        return null;
    }

    /** Idles the main looper for a while, as the app would keep running. */
    static void runFor(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(20);
        }
    }

    /** The output paths handed to the preview screen, checked to be the preview's intent. */
    static List<String> previewPaths(Intent next) {
        assertEquals(VideoPreviewActivity.class.getName(), next.getComponent().getClassName());
        ArrayList<String> paths = next.getStringArrayListExtra("PATHINTENT");
        assertNotNull(paths);
        return paths;
    }
}
