/*
 * Helpers for the audio screen tests under Robolectric. Real sine-wave files are made with the
 * ffmpeg command-line tool and measured with ffprobe. publish then exposes them in three ways: to
 * the metadata retriever shadow, to the media player shadow, and to AudioTable, a content provider
 * registered under the "media" authority. The static songs list is the state these share, so
 * makeSong must come before publish, and each publish replaces the earlier set. useStorage points
 * Environment at the shared STORAGE folder, and waitFor idles the main looper while background
 * work runs.
 */
package com.evnotec.editor.ui.activity.audio;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import android.media.MediaMetadataRetriever;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Songs made with ffmpeg, the device's audio table that the pickers query, and waits for FFmpeg runs. */
final class AudioTestSupport {
    private AudioTestSupport() {
    }

    /**
     * Puts the device's primary storage under the test's folder, so the app's output folders
     * (/storage/emulated/0/Android/media/<package>/...) land there.
     */
    static File useStorage(File root) {
        // one storage folder for the whole run: FileProvider keeps the first storage root it sees
        File storage = new File(STORAGE, "storage/emulated/0");
        // The same folder is registered both as an external dir and as the Environment storage
        // directory, so paths built either way resolve under STORAGE.
        ShadowEnvironment.addExternalDir(storage.getPath());
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        // The music folder is named after the test's own root folder, so each test's songs get
        // their own subfolder inside the one shared storage; mkdirs is harmless if it already
        // exists.
        File music = new File(storage, "Music/" + root.getName());
        music.mkdirs();
        return music;
    }

    /**
     * Set once, when the class is first used, so every test in the run shares this temp folder.
     */
    static final File STORAGE = makeStorage();

    private static File makeStorage() {
        try {
            File dir = java.nio.file.Files.createTempDirectory("audio-storage").toFile();
            // The folder is removed with rm -rf only when the JVM exits, because tests keep
            // reading it until then.
            Runtime.getRuntime().addShutdownHook(new Thread(() -> run0("rm", "-rf", dir.getPath())));
            return dir;
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Waits for the process but ignores its output, exit code and any exception, so a failed
     * cleanup never fails the run.
     */
    private static void run0(String... command) {
        try {
            new ProcessBuilder(command).start().waitFor();
        } catch (Exception ignored) {
        }
    }

    /** The audio rows the app's MediaStore queries see (content://media/external/audio/media). */
    static final List<File> songs = new ArrayList<>();

    /** A sine song of the given length, made by ffmpeg. */
    static File makeSong(File dir, String name, int seconds) throws Exception {
        File out = new File(dir, name);
        // -y overwrites an existing file, and the lavfi sine source gives a 440 Hz tone of the
        // given length. ffmpeg picks the output format from the extension in name, and run fails
        // the test if ffmpeg exits non-zero.
        run("ffmpeg", "-loglevel", "error", "-y", "-f", "lavfi", "-i", "sine=frequency=440:duration=" + seconds, out.getPath());
        return out;
    }

    /** Makes the songs visible to MediaStore queries and MediaPlayer, as on a device. */
    static void publish(File... files) {
        // Clearing first means publish replaces the visible songs rather than adding to them.
        songs.clear();
        for (File f : files) {
            songs.add(f);
            // The duration in milliseconds is keyed by absolute path, so a MediaMetadataRetriever
            // opened on that path reports it; each durationMs call runs ffprobe again.
            ShadowMediaMetadataRetriever.addMetadata(f.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs(f)));
        }
        Robolectric.setupContentProvider(AudioTable.class, "media");
        // players opened on a song's path or content uri get its real length
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> {
            for (File f : songs) {
                // The first published song whose file name occurs anywhere in the data source's
                // string wins, which covers both plain paths and content uris that carry the name.
                if (dataSource.toString().contains(f.getName())) return new ShadowMediaPlayer.MediaInfo((int) durationMs(f), 0);
            }
            // A data source that matches no published song plays as 3000 ms long.
            return new ShadowMediaPlayer.MediaInfo(3000, 0);
        });
    }

    static double probeDuration(File file) throws Exception {
        // With csv=p=0 ffprobe prints only the container length in seconds, for example
        // "5.000000\n", which trims and parses to 5.0.
        return Double.parseDouble(run("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", file.getPath()).trim());
    }

    static String probeCodec(File file) throws Exception {
        // Reads the codec name of the first audio stream only (a:0), as a bare word after the same
        // csv trimming.
        return run("ffprobe", "-v", "error", "-select_streams", "a:0", "-show_entries", "stream=codec_name", "-of", "csv=p=0", file.getPath()).trim();
    }

    static String run(String... command) throws Exception {
        // stderr is merged into stdout, so a failure message carries ffmpeg's own error text.
        Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
        StringBuilder out = new StringBuilder();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            // All output is read before waitFor, so the child cannot stall on a full pipe; each
            // line is re-joined with '\n'.
            for (String line; (line = r.readLine()) != null; ) out.append(line).append('\n');
        }
        assertTrue(command[0] + " failed: " + out, p.waitFor() == 0);
        return out.toString();
    }

    /** Idles the main looper (where FFmpeg's callbacks land) until the condition holds. */
    static void waitFor(BooleanSupplier condition) {
        // The limit is 60 seconds of wall-clock time.
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean()) {
            // Leaves the loop instead of failing here, so the assertion below reports "timed out"
            // only if the condition is still false.
            if (System.currentTimeMillis() > end) break;
            // idle runs the tasks already queued, the sleep gives background threads real time,
            // and idleFor then advances the looper clock 20 ms so delayed posts come due.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The first view under root whose text is the given text. */
    static View findByText(View root, String text) {
        // A depth-first search that checks a view before its children. contentEquals compares only
        // characters, so styled text still matches, and null is returned when nothing matches.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = findByText(g.getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Answers MediaStore audio queries with the published songs, and takes inserts. */
    public static class AudioTable extends ContentProvider {
        /**
         * The values of each insert, in call order.
         */
        final List<ContentValues> inserted = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The cursor has exactly the requested columns, in the requested order.
            MatrixCursor c = new MatrixCursor(projection);
            // Ids start at 1 on every query and follow the sorted order, so a file's _id can
            // differ between sort orders.
            long id = 1;
            // the ORDER BY the app asks for: by display name (ignoring case) or by date
            List<File> rows = new ArrayList<>(songs);
            String order = sortOrder == null ? "" : sortOrder;
            // An order string that matches neither prefix keeps publish order; DESC is applied
            // after either sort, so "date_modified DESC" gives newest first.
            if (order.startsWith("_display_name")) rows.sort((x, y) -> x.getName().compareToIgnoreCase(y.getName()));
            if (order.startsWith("date_modified")) rows.sort((x, y) -> Long.compare(x.lastModified(), y.lastModified()));
            if (order.endsWith("DESC")) java.util.Collections.reverse(rows);
            for (File f : rows) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    switch (projection[i]) {
                        // The title is the name up to its last dot, for example "tone.mp3" gives
                        // "tone".
                        case "title": row[i] = f.getName().substring(0, f.getName().lastIndexOf('.')); break;
                        case "_data": row[i] = f.getAbsolutePath(); break;
                        case "_display_name": row[i] = f.getName(); break;
                        case "duration": row[i] = String.valueOf(durationMs(f)); break;
                        case "artist": row[i] = "Tester"; break;
                        case "year": row[i] = "2024"; break;
                        // lastModified is in milliseconds but the column is in seconds, for
                        // example 12_345 ms gives "12".
                        case "date_modified": row[i] = String.valueOf(f.lastModified() / 1000); break;
                        case "_size": row[i] = String.valueOf(f.length()); break;
                        case "_id": row[i] = id; break;
                        // Columns the table doesn't know come back as null.
                        default: row[i] = null;
                    }
                }
                id++;
                c.addRow(row);
            }
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            inserted.add(values);
            // The returned uri grows with the insert count: the first insert gets id 101 under the
            // external audio uri, the second 102.
            return ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, 100 + inserted.size());
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            // Nothing is stored for deletes or updates, so 0 rows are reported.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    static long durationMs(File f) {
        try {
            // Seconds become rounded milliseconds, for example 5.000000 gives 5000. Probe failures
            // are rethrown unchecked so this can run inside lambdas.
            return Math.round(probeDuration(f) * 1000);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
