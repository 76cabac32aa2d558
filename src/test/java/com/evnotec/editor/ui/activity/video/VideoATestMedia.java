package com.evnotec.editor.ui.activity.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;

import androidx.core.content.FileProvider;

import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Test media for the video A jobs: clips made by ffmpeg's lavfi sources, their facts read back with
 * ffprobe, and the same facts handed to Robolectric's MediaMetadataRetriever, which reads no real
 * file.
 */
final class VideoATestMedia {
    private VideoATestMedia() {
    }

    /** Makes a clip of the given seconds, 320x240 at 25 fps, with a 440 Hz tone when withAudio. */
    static File clip(Context context, String name, int seconds, boolean withAudio) throws Exception {
        File dir = new File(context.getExternalCacheDir(), "videoA-input");
        dir.mkdirs();
        File out = new File(dir, name);
        List<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-loglevel", "error", "-y",
                "-f", "lavfi", "-i", "testsrc=size=320x240:rate=25:duration=" + seconds));
        if (withAudio) {
            cmd.addAll(Arrays.asList("-f", "lavfi", "-i", "sine=frequency=440:duration=" + seconds));
        }
        cmd.addAll(Arrays.asList("-c:v", "libx264", "-preset", "ultrafast", "-pix_fmt", "yuv420p"));
        if (withAudio) {
            cmd.addAll(Arrays.asList("-c:a", "aac", "-shortest"));
        }
        cmd.add(out.getAbsolutePath());
        assertEquals(0, new ProcessBuilder(cmd).inheritIO().start().waitFor());
        register(context, out);
        return out;
    }

    /** Hands the clip's duration, size, bitrate, tracks and a frame to the shadow retriever. */
    static void register(Context context, File file) throws Exception {
        String path = file.getAbsolutePath();
        String[] facts = probe(path, "format=duration,bit_rate").split("\n");
        String duration = String.valueOf(Math.round(Double.parseDouble(facts[0].trim()) * 1000));
        String bitrate = facts.length > 1 ? facts[1].trim() : "0";
        String streams = probe(path, "stream=codec_type");
        String[] size = probe(path, "stream=width,height", "v:0").split("\n");
        Bitmap frame = Bitmap.createBitmap(Integer.parseInt(size[0].trim()), Integer.parseInt(size[1].trim()),
                Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.BLUE);
        // Decoding once on the main thread first sets up Robolectric's native graphics there;
        // set up first from a background thread (Glide, thumbnail workers) it aborts the JVM.
        java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        android.graphics.BitmapFactory.decodeByteArray(jpeg.toByteArray(), 0, jpeg.size());
        List<DataSource> sources = new ArrayList<>(Arrays.asList(DataSource.toDataSource(path),
                DataSource.toDataSource(context, Uri.parse(path)), DataSource.toDataSource(context, Uri.fromFile(file))));
        try {
            // the app also opens its files through its FileProvider
            sources.add(DataSource.toDataSource(context, FileProvider.getUriForFile(context,
                    context.getPackageName() + ".fileprovider", file)));
        } catch (IllegalArgumentException notCovered) {
            // a folder the provider does not share
        }
        for (DataSource source : sources) {
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, duration);
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_BITRATE, bitrate);
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO,
                    streams.contains("video") ? "yes" : null);
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO,
                    streams.contains("audio") ? "yes" : null);
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, size[0].trim());
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, size[1].trim());
            ShadowMediaMetadataRetriever.addFrame(source, -1, frame);
            ShadowMediaMetadataRetriever.addFrame(source, 1, frame); // the shadow's getFrameAtTime() asks for 1 us
            ShadowMediaMetadataRetriever.addFrame(source, 0, frame);
        }
    }

    /** Runs ffprobe for the given entries and returns its values, one per line. */
    static String probe(String path, String entries, String... select) throws Exception {
        List<String> cmd = new ArrayList<>(Arrays.asList("ffprobe", "-v", "error"));
        if (select.length > 0) {
            cmd.addAll(Arrays.asList("-select_streams", select[0]));
        }
        cmd.addAll(Arrays.asList("-show_entries", entries, "-of", "default=noprint_wrappers=1:nokey=1", path));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        StringBuilder sb = new StringBuilder();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            String line;
            while ((line = r.readLine()) != null) sb.append(line).append('\n');
        }
        p.waitFor();
        return sb.toString().trim();
    }

    /** Duration of a media file in ms, from ffprobe. */
    static long durationMs(String path) throws Exception {
        return Math.round(Double.parseDouble(probe(path, "format=duration")) * 1000);
    }

    /** The stream types of a media file, e.g. "video\naudio". */
    static String streams(String path) throws Exception {
        return probe(path, "stream=codec_type");
    }

    /**
     * Idles the main looper until the activity starts another screen (the FFmpeg stand-in runs
     * on its own thread), and returns that intent.
     */
    static Intent awaitStarted(Activity activity, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return next;
    }

    /** Idles the main looper until the condition holds or the time runs out. */
    static boolean awaitTrue(java.util.concurrent.Callable<Boolean> condition, long timeoutMs) throws Exception {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return true;
            Thread.sleep(50);
        }
        return false;
    }

    /** Checks the intent opens the result screen with one existing output path, and returns it. */
    static String resultPath(Intent next) {
        assertNotNull("the result screen was not opened", next);
        assertEquals(VideoPreviewActivity.class.getName(), next.getComponent().getClassName());
        ArrayList<String> paths = next.getStringArrayListExtra(app.media.codec.MediaUtils.pathIntentKey);
        assertNotNull(paths);
        assertEquals(1, paths.size());
        assertTrue(paths.get(0), new File(paths.get(0)).length() > 0);
        return paths.get(0);
    }
}
