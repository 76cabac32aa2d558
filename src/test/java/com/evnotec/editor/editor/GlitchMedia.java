/*
 * Builds real media with ffmpeg, reads it back with ffprobe, and tells Robolectric's metadata
 * retriever and media player shadows what those files hold. run() is the single process path:
 * every other helper builds a command, passes it to run(), and gets the trimmed combined output,
 * and any non-zero exit fails the test with that output. register() must run before the editor
 * reads a file. frame() serves two purposes: it supplies thumbnails to the shadows and pixels to
 * the tests' checks. idleUntil() mixes looper idling with real sleeps, so work on other threads
 * can finish while the main looper keeps running.
 */
package com.evnotec.editor.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;

import androidx.core.content.FileProvider;

import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Test media for the glitch editor, made with ffmpeg, and what Robolectric's media shadows report about it. */
final class GlitchMedia {
    /**
     * Holds static helpers only.
     */
    private GlitchMedia() {
    }

    static String run(String... cmd) throws Exception {
        // Merging stderr into stdout keeps ffmpeg's logs, including volumedetect's, in the
        // returned text.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        StringBuilder out = new StringBuilder();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            String line;
            while ((line = r.readLine()) != null) out.append(line).append('\n');
        }
        // On failure the message is the whole process output.
        assertEquals(out.toString(), 0, p.waitFor());
        return out.toString().trim();
    }

    /** A 320x240, 25 fps, 3 s video, with a 440 Hz tone when audio is asked for. */
    static File video(File dir, String name, boolean audio) throws Exception {
        return video(dir, name, audio, 3);
    }

    static File video(File dir, String name, boolean audio, int seconds) throws Exception {
        dir.mkdirs();
        File f = new File(dir, name);
        List<String> cmd = new ArrayList<>(List.of("ffmpeg", "-y", "-loglevel", "error",
                "-f", "lavfi", "-i", "testsrc=size=320x240:rate=25:duration=" + seconds));
        // The sine input becomes an AAC audio stream.
        if (audio) cmd.addAll(List.of("-f", "lavfi", "-i", "sine=frequency=440:duration=" + seconds, "-c:a", "aac"));
        // -shortest ends the file when the shorter input ends; yuv420p keeps the H.264 stream
        // widely decodable.
        cmd.addAll(List.of("-c:v", "libx264", "-pix_fmt", "yuv420p", "-shortest", f.getAbsolutePath()));
        run(cmd.toArray(new String[0]));
        return f;
    }

    /** A 2 s tone, as the music picker would hand it over. */
    static File song(File dir, String name) throws Exception {
        dir.mkdirs();
        File f = new File(dir, name);
        run("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "sine=frequency=660:duration=2", f.getAbsolutePath());
        return f;
    }

    static String probe(File f, String entries) throws Exception {
        // nw=1:nk=1 prints bare values, one per line, with no section wrappers or keys.
        return run("ffprobe", "-v", "error", "-show_entries", entries, "-of", "default=nw=1:nk=1", f.getAbsolutePath());
    }

    static long durationMs(File f) throws Exception {
        // Seconds become rounded milliseconds, for example 3.0 becomes 3000.
        return Math.round(Double.parseDouble(probe(f, "format=duration")) * 1000);
    }

    static Uri contentUri(Context context, File f) {
        // The authority must match a provider declared by the app, or getUriForFile throws.
        return FileProvider.getUriForFile(context, "com.evnotec.editor.fileprovider", f);
    }

    /** Tells the metadata retriever what the file holds: duration, video, audio, and its frames every 1.5 s. */
    static void register(Context context, File f, boolean audio) throws Exception {
        long duration = durationMs(f);
        // The same facts are added for the plain path and for the content URI.
        for (DataSource ds : new DataSource[]{DataSource.toDataSource(f.getAbsolutePath()),
                DataSource.toDataSource(context, contentUri(context, f))}) {
            ShadowMediaMetadataRetriever.addMetadata(ds, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(duration));
            ShadowMediaMetadataRetriever.addMetadata(ds, MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO, "yes");
            if (audio) ShadowMediaMetadataRetriever.addMetadata(ds, MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO, "yes");
            // Frames are added every 1500 ms up to the duration, for example at 0, 1500 and 3000
            // for a 3 s file.
            for (long t = 0; t <= duration; t += 1500) {
                // Capping at duration - 40 ms, one frame at 25 fps, keeps the last grab before the
                // end of the stream.
                Bitmap frame = frame(f, Math.min(t, duration - 40));
                // The shadow keys frames by microseconds, hence t * 1000.
                ShadowMediaMetadataRetriever.addFrame(ds, t * 1000, frame);
                // The first frame is also stored at 1 µs, so a lookup there finds it too.
                if (t == 0) ShadowMediaMetadataRetriever.addFrame(ds, 1, frame);
            }
        }
        // Every shadow player created afterwards reports a 2000 ms duration and no preparation
        // delay, whatever its source.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(2000, 0));
    }

    static Bitmap frame(File f, long ms) throws Exception {
        File png = File.createTempFile("frame", ".png");
        // -ss given before -i seeks in the input; ms / 1000.0 gives seconds.
        run("ffmpeg", "-y", "-loglevel", "error", "-ss", String.valueOf(ms / 1000.0), "-i", f.getAbsolutePath(),
                "-frames:v", "1", png.getAbsolutePath());
        byte[] bytes = java.nio.file.Files.readAllBytes(png.toPath());
        Bitmap b = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        png.delete();
        return b;
    }

    /** Mean volume (dB) of the file's audio around the given frequency. */
    static double toneLevel(File f, int hz) throws Exception {
        // The band-pass keeps 40 Hz around hz; volumedetect logs the mean level, and the null
        // muxer discards the decoded output.
        String log = run("ffmpeg", "-i", f.getAbsolutePath(), "-af", "bandpass=f=" + hz + ":width_type=h:w=40,volumedetect",
                "-vn", "-f", "null", "-");
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("mean_volume: (-?[0-9.]+) dB").matcher(log);
        // Fails with the full log when no mean_volume line is found.
        assertTrue(log, m.find());
        return Double.parseDouble(m.group(1));
    }

    /** Idles the main looper until the condition holds, or fails after the timeout. */
    static void idleUntil(String what, long timeoutMs, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        // Each round runs main looper tasks due within 10 ms and also sleeps 10 ms in real time,
        // so both kinds of wait advance.
        while (!done.getAsBoolean()) {
            // The timeout is measured against the wall clock, not the looper's clock.
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }
}
