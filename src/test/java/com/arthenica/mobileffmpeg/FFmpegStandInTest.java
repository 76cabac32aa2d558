/*
 * Runs FFmpeg and FFprobe calls against an ffmpeg on the machine and checks what the app relies
 * on: real output files, return codes, statistics and log callbacks tagged with the execution id,
 * the list of running executions, and cancelling one run or all of them. Callbacks come through
 * the main looper, which Robolectric keeps paused, so each test waits with waitFor, which idles
 * the looper between polls. resetCallbacks cancels any leftover run and clears both global
 * callbacks, so each test starts with none.
 */
package com.arthenica.mobileffmpeg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** The mobile-ffmpeg stand-in running Debian's ffmpeg: real output, return codes, statistics, logs and cancel. */
@RunWith(RobolectricTestRunner.class)
public class FFmpegStandInTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Return codes by execution id, as the ExecuteCallback got them (on the main thread). */
    private final Map<Long, Integer> ended = new ConcurrentHashMap<>();
    /**
     * Holds the thread of each callback call, so the test can check that return codes arrive on
     * the main thread.
     */
    private final List<Thread> callbackThreads = new CopyOnWriteArrayList<>();

    /**
     * Stores each run's return code under its id; every test waits on this map.
     */
    private final ExecuteCallback callback = (executionId, returnCode) -> {
        ended.put(executionId, returnCode);
        callbackThreads.add(Thread.currentThread());
    };

    @After
    public void resetCallbacks() {
        FFmpeg.cancel();
        Config.enableStatisticsCallback(null);
        Config.enableLogCallback(null);
    }

    @Test
    public void runsTheCommandIntoARealFileAndReportsStatisticsLogsAndTheReturnCode() throws Exception {
        List<Statistics> statistics = new CopyOnWriteArrayList<>();
        List<LogMessage> logs = new CopyOnWriteArrayList<>();
        // Clears earlier statistics, so the last received record compared below can only come from
        // this run.
        Config.resetStatistics();
        File out = new File(tmp.getRoot(), "clip.mp4");
        // The two inputs are generated: a 320x240 test pattern at 25 fps and a sine tone, each 3 s
        // long. They are encoded to mpeg4 and aac, and -shortest ends the file with the shorter
        // stream.
        long id = FFmpeg.executeAsync(new String[]{"-f", "lavfi", "-i", "testsrc=size=320x240:rate=25:duration=3",
                "-f", "lavfi", "-i", "sine=frequency=440:duration=3", "-c:v", "mpeg4", "-c:a", "aac", "-shortest",
                out.getPath()}, callback);
        // as the app does: the statistics callback is set right after the run starts
        Config.enableStatisticsCallback(statistics::add);
        Config.enableLogCallback(logs::add);
        waitFor(() -> ended.containsKey(id));

        assertEquals(Config.RETURN_CODE_SUCCESS, (int) ended.get(id));
        // Index 0 is this run's callback, because JUnit makes a new test instance, and so an empty
        // list, for each test.
        assertEquals(Looper.getMainLooper().getThread(), callbackThreads.get(0));
        assertEquals(3.0, probeDuration(out), 0.1);
        assertFalse(statistics.isEmpty());
        Statistics last = statistics.get(statistics.size() - 1);
        assertEquals(id, last.getExecutionId());
        // Statistics time is in milliseconds, so 3 s of output gives about 3000. At 25 fps, 3 s
        // gives 75 frames.
        assertEquals(3000, last.getTime(), 100);
        assertEquals(75, last.getVideoFrameNumber());
        // The last record's size is only bounded by the finished file's length, not required to
        // equal it.
        assertTrue(last.getSize() > 0 && last.getSize() <= out.length());
        assertTrue(last.getBitrate() > 0);
        assertTrue(last.getSpeed() > 0);
        assertEquals(last, Config.getLastReceivedStatistics());
        assertTrue(logs.stream().anyMatch(m -> m.getExecutionId() == id && m.getText().startsWith("Output #0")));
        // Once its callback has come, a finished run is no longer listed.
        assertTrue(FFmpeg.listExecutions().isEmpty());

        // the one-string form splits at spaces and keeps a quoted path with a space whole, as the app's commands need
        File spaced = new File(tmp.newFolder("my videos"), "song.mp3");
        // -y allows overwriting and -vn drops the video, so the MP3 gets only the tone. The input
        // path is quoted with single quotes and the spaced output path with double quotes.
        long id2 = FFmpeg.executeAsync("-y -hide_banner -i '" + out.getPath() + "' -vn \"" + spaced.getPath() + "\"",
                callback);
        waitFor(() -> ended.containsKey(id2));
        assertEquals(Config.RETURN_CODE_SUCCESS, (int) ended.get(id2));
        assertEquals(3.0, probeDuration(spaced), 0.1);

        // FFprobe reads the made file back: streams and the overall bitrate, as the converter screen reads them
        MediaInformation info = FFprobe.getMediaInformation(out.getPath());
        assertNotNull(info);
        JSONArray streams = info.getAllProperties().getJSONArray("streams");
        // One video and one audio stream, from the two generated inputs of the first run.
        assertEquals(2, streams.length());
        assertEquals("video", info.getStreams().get(0).getAllProperties().getString("codec_type"));
        assertEquals("25/1", info.getStreams().get(0).getAllProperties().getString("avg_frame_rate"));
        // getBitrate gives the overall bitrate as a string of digits, which is parsed here.
        assertTrue(Long.parseLong(info.getBitrate()) > 0);
    }

    @Test
    public void cancelEndsALongRunWithTheCancelCodeAndLeavesOtherRunsGoingUntilCancelAll() throws Exception {
        List<Statistics> statistics = new CopyOnWriteArrayList<>();
        Config.enableStatisticsCallback(statistics::add);
        // -re makes each run take its full 60 s of real time
        long first = FFmpeg.executeAsync(new String[]{"-re", "-f", "lavfi", "-i", "sine=frequency=440:duration=60",
                new File(tmp.getRoot(), "a.wav").getPath()}, callback);
        // A second concurrent run with its own output, to show that cancelling by id touches only
        // one run.
        long second = FFmpeg.executeAsync(new String[]{"-re", "-f", "lavfi", "-i", "sine=frequency=220:duration=60",
                new File(tmp.getRoot(), "b.wav").getPath()}, callback);
        // Each executeAsync call gets its own id.
        assertNotEquals(first, second);
        // A statistics record with time above zero shows the first run is really encoding before
        // it is cancelled.
        waitFor(() -> statistics.stream().anyMatch(s -> s.getExecutionId() == first && s.getTime() > 0));
        assertEquals(2, FFmpeg.listExecutions().size());

        long start = System.currentTimeMillis();
        FFmpeg.cancel(first);
        waitFor(() -> ended.containsKey(first));
        assertEquals(Config.RETURN_CODE_CANCEL, (int) ended.get(first));
        // The 10 s bound shows that cancel stops the process promptly, long before its 60 s input
        // would run out.
        assertTrue(System.currentTimeMillis() - start < 10_000);
        assertEquals(1, FFmpeg.listExecutions().size());
        assertEquals(second, FFmpeg.listExecutions().get(0).getExecutionId());
        // The second run has not ended, so cancel with an id leaves other runs alone.
        assertFalse(ended.containsKey(second));

        // Without an id, cancel ends every remaining run.
        FFmpeg.cancel();
        waitFor(() -> ended.containsKey(second));
        assertEquals(Config.RETURN_CODE_CANCEL, (int) ended.get(second));
        assertTrue(FFmpeg.listExecutions().isEmpty());
    }

    @Test
    public void aFailingCommandGivesFfmpegsNonZeroCode() throws Exception {
        File missing = new File(tmp.getRoot(), "missing.mp4");
        // The input file does not exist, so ffmpeg cannot open it.
        long bad = FFmpeg.executeAsync(new String[]{"-i", missing.getPath(), new File(tmp.getRoot(), "o.mp3").getPath()},
                callback);
        // an existing output without -y: ffmpeg is never asked to overwrite, so it stops with an error
        File existing = tmp.newFile("existing.wav");
        long noOverwrite = FFmpeg.executeAsync(new String[]{"-f", "lavfi", "-i", "sine=duration=1", existing.getPath()},
                callback);
        waitFor(() -> ended.containsKey(bad) && ended.containsKey(noOverwrite));
        for (long id : new long[]{bad, noOverwrite}) {
            // Both failures must give ffmpeg's own error code, which differs from both the success
            // code and the cancel code.
            assertNotEquals(Config.RETURN_CODE_SUCCESS, (int) ended.get(id));
            assertNotEquals(Config.RETURN_CODE_CANCEL, (int) ended.get(id));
        }
        // The empty file made by newFile is still zero bytes, so ffmpeg wrote nothing into it.
        assertEquals(0, existing.length());
        // For a file it cannot read, FFprobe returns null instead of throwing.
        assertNull(FFprobe.getMediaInformation(missing.getPath()));
    }

    /** Polls until the condition holds, running what the runs post to the (paused) main looper. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Each wait is capped at one minute, so a run that hangs fails the test instead of
        // blocking it.
        long deadline = System.currentTimeMillis() + 60_000;
        while (true) {
            // Runs everything posted to the main looper so far, which is where the callbacks are
            // delivered.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out");
            // A short pause between polls while the runs go on off the main thread.
            Thread.sleep(20);
        }
    }

    /**
     * Asks ffprobe for the container duration in seconds as a bare number; csv=p=0 leaves out the
     * key name.
     */
    private static double probeDuration(File file) throws Exception {
        Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0",
                file.getPath()).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
        // A non-zero exit means ffprobe could not read the file, and this fails the test before
        // any parsing.
        assertEquals(0, p.waitFor());
        return Double.parseDouble(out);
    }
}
