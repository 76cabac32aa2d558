package com.evnotec.editor.ui.activity.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaMetadataRetriever;
import android.os.Looper;

import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.BufferedReader;
import java.time.Duration;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Test media for the video C screens: made with Debian's ffmpeg, probed with ffprobe. */
final class VideoCMedia {
    private VideoCMedia() {
    }

    /** A testsrc video of the given length, with a 440 Hz sine track when withAudio. */
    static File video(File dir, String name, int seconds, boolean withAudio) throws Exception {
        dir.mkdirs();
        File out = new File(dir, name);
        List<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-loglevel", "error", "-y",
                "-f", "lavfi", "-i", "testsrc=size=320x240:rate=25:duration=" + seconds));
        if (withAudio) {
            cmd.addAll(Arrays.asList("-f", "lavfi", "-i", "sine=frequency=440:duration=" + seconds));
        }
        cmd.addAll(Arrays.asList("-pix_fmt", "yuv420p", "-c:v", "libx264", "-preset", "ultrafast"));
        if (withAudio) {
            cmd.addAll(Arrays.asList("-c:a", "aac"));
        }
        cmd.add(out.getAbsolutePath());
        run(cmd);
        register(out);
        return out;
    }

    /** A sine song of the given length. */
    static File song(File dir, String name, int seconds) throws Exception {
        dir.mkdirs();
        File out = new File(dir, name);
        run(Arrays.asList("ffmpeg", "-loglevel", "error", "-y", "-f", "lavfi", "-i",
                "sine=frequency=660:duration=" + seconds, out.getAbsolutePath()));
        register(out);
        return out;
    }

    /** Tells the retriever stand-in what ffprobe finds in the file (duration, tracks). */
    static void register(File f) throws Exception {
        String path = f.getAbsolutePath();
        long ms = Math.round(duration(f) * 1000);
        String streams = streams(f);
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(ms));
        if (streams.contains("video")) {
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO, "yes");
        }
        if (streams.contains("audio")) {
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO, "yes");
        }
    }

    /** Length in seconds, from ffprobe. */
    static double duration(File f) throws Exception {
        return Double.parseDouble(run(Arrays.asList("ffprobe", "-v", "error", "-show_entries", "format=duration",
                "-of", "default=nw=1:nk=1", f.getAbsolutePath())).trim());
    }

    /** Width x height of the first video stream (or picture), from ffprobe. */
    static String size(File f) throws Exception {
        return run(Arrays.asList("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries", "stream=width,height",
                "-of", "csv=s=x:p=0", f.getAbsolutePath())).trim();
    }

    /** Stream kinds, one a line ("video", "audio"), from ffprobe. */
    static String streams(File f) throws Exception {
        return run(Arrays.asList("ffprobe", "-v", "error", "-show_entries", "stream=codec_type",
                "-of", "default=nw=1:nk=1", f.getAbsolutePath()));
    }

    static String run(List<String> cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        StringBuilder sb = new StringBuilder();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            String line;
            while ((line = r.readLine()) != null) {
                sb.append(line).append('\n');
            }
        }
        assertEquals(String.join(" ", cmd) + "\n" + sb, 0, p.waitFor());
        return sb.toString();
    }

    /**
     * Runs the main looper, its clock moving on with real time (the screens poll with postDelayed), until the
     * condition holds; background FFmpeg runs post back to it.
     */
    static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 60_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
