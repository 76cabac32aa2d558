/*
 * Makes a 3 s 320x240 clip with ffmpeg, then runs Mp4Composer on it to resize it to 160x120 and
 * trim it to 500..2000 ms. ffprobe then checks that the result has that size and lasts about 1.5
 * s. The listener's calls are collected as strings, and the test polls the paused main looper
 * until it sees completion, a failure or the one-minute deadline.
 */
package com.daasuu.mp4compose.composer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import com.daasuu.mp4compose.FillMode;
import com.daasuu.mp4compose.Rotation;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class Mp4ComposerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Runs an external command with stderr merged into stdout. The output becomes the message of
     * the exit-code assertion, so a tool's error appears in the test report.
     */
    private static String run(String... cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(out, 0, p.waitFor());
        return out.trim();
    }

    @Test
    public void composesTheTrimmedResizedVideoAndTellsTheListener() throws Exception {
        File src = new File(tmp.getRoot(), "src.mp4");
        // The source has a video stream and an audio stream, both cut to the same 3 s by
        // -shortest.
        run("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "testsrc=size=320x240:rate=25:duration=3",
                "-f", "lavfi", "-i", "sine=frequency=440:duration=3", "-shortest", "-pix_fmt", "yuv420p",
                src.getAbsolutePath());
        File dst = new File(tmp.getRoot(), "out.mp4");
        List<String> events = new CopyOnWriteArrayList<>();

        new Mp4Composer(Uri.fromFile(src), dst.getAbsolutePath(), RuntimeEnvironment.getApplication(), null)
                .size(160, 120)
                .fillMode(FillMode.NOSCALE)
                .rotation(Rotation.NORMAL)
                .videoBitrate(1_000_000)
                .trim(500, 2000)
                .listener(new Mp4Composer.Listener() {
                    @Override
                    public void onProgress(double progress) {
                        events.add("progress");
                    }

                    @Override
                    public void onCompleted() {
                        events.add("completed");
                    }

                    @Override
                    public void onCanceled() {
                        events.add("canceled");
                    }

                    @Override
                    public void onFailed(Exception exception) {
                        events.add("failed " + exception);
                    }
                })
                .start();

        long deadline = System.currentTimeMillis() + 60_000;
        // The loop stops on completion or on any "failed" event, so a failure ends the wait at
        // once.
        while (!events.contains("completed") && events.stream().noneMatch(e -> e.startsWith("failed"))
                && System.currentTimeMillis() < deadline) {
            // Listener calls posted to the main thread run only when the paused looper is idled.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        // events.toString() is the message, so a failure lists every event received, including a
        // "failed" entry with its exception.
        assertTrue(events.toString(), events.contains("completed"));
        assertEquals("160x120", run("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries",
                "stream=width,height", "-of", "csv=s=x:p=0", dst.getAbsolutePath()));
        double duration = Double.parseDouble(run("ffprobe", "-v", "error", "-show_entries", "format=duration",
                "-of", "csv=p=0", dst.getAbsolutePath()));
        // Trimming from 500 to 2000 ms leaves 1500 ms, that is 1.5 s, with 0.15 s allowed for
        // frame and container rounding.
        assertEquals(1.5, duration, 0.15);
    }
}
