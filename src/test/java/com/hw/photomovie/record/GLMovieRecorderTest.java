/*
 * An end-to-end Robolectric test renders a two-photo slideshow through PhotoMoviePlayer and
 * GLTextureMovieRender and records it to MP4 with GLMovieRecorder. It then checks the file's frame
 * size and length with ffprobe. Both photos come from ffmpeg in different sizes and formats. The
 * player is given the renderer and movie before the recorder is pointed at the same renderer and
 * started. The listener collects progress and finish events while the test thread drains the main
 * looper until a finish arrives or a minute passes.
 */
package com.hw.photomovie.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.hw.photomovie.PhotoMovie;
import com.hw.photomovie.PhotoMovieFactory;
import com.hw.photomovie.PhotoMoviePlayer;
import com.hw.photomovie.model.PhotoData;
import com.hw.photomovie.model.PhotoSource;
import com.hw.photomovie.model.SimplePhotoData;
import com.hw.photomovie.render.GLTextureMovieRender;
import com.hw.photomovie.render.GLTextureView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class GLMovieRecorderTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * run merges error output into standard output, so a failed command's messages become the
     * assertion message, and it trims the output for exact comparisons.
     */
    private static String run(String... cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // Output is read to the end before waitFor, so a full pipe cannot stall the child process.
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(out, 0, p.waitFor());
        return out.trim();
    }

    @Test
    public void writesTheSlideshowOfTwoPhotos() throws Exception {
        File first = new File(tmp.getRoot(), "first.png");
        File second = new File(tmp.getRoot(), "second.jpg");
        // A single 320x240 testsrc frame saved as PNG, the same size as the recording.
        run("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "testsrc=size=320x240:rate=1", "-frames:v", "1",
                first.getAbsolutePath());
        // A single red 200x300 JPEG, portrait, so its shape differs from the 320x240 output.
        run("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "color=c=red:s=200x300", "-frames:v", "1",
                second.getAbsolutePath());
        Context context = RuntimeEnvironment.getApplication();
        List<PhotoData> photos = Arrays.asList(
                new SimplePhotoData(context, first.getAbsolutePath(), PhotoData.STATE_LOCAL),
                new SimplePhotoData(context, second.getAbsolutePath(), PhotoData.STATE_LOCAL));
        PhotoMovie movie = PhotoMovieFactory.generatePhotoMovie(new PhotoSource(photos),
                PhotoMovieFactory.PhotoMovieType.HORIZONTAL_TRANS, 2000, 500);
        // The renderer draws into a GLTextureView built directly from the context, not attached to
        // any window.
        GLTextureMovieRender renderer = new GLTextureMovieRender(new GLTextureView(context));
        PhotoMoviePlayer player = new PhotoMoviePlayer(context);
        player.setMovieRenderer(renderer);
        player.setDataSource(movie);

        File out = new File(tmp.getRoot(), "slideshow.mp4");
        GLMovieRecorder recorder = new GLMovieRecorder(context);
        // Output is 320x240 at a 1,000,000 bit rate and 25 per second, the size ffprobe checks
        // below.
        recorder.configOutput(320, 240, 1_000_000, 25, 1, out.getAbsolutePath());
        recorder.setDataSource(renderer);
        // A copy-on-write list lets the test thread scan events while the listener adds to it,
        // possibly from another thread.
        List<String> events = new CopyOnWriteArrayList<>();
        recorder.startRecord(new GLMovieRecorder.OnRecordListener() {
            @Override
            public void onRecordFinish(boolean success) {
                events.add("finish " + success);
            }

            @Override
            public void onRecordProgress(int recordedDuration, int totalDuration) {
                events.add("progress " + recordedDuration + "/" + totalDuration);
            }
        });
        long deadline = System.currentTimeMillis() + 60_000;
        // Each pass idles the main looper so callbacks posted there are delivered, then sleeps 50
        // ms; the loop gives up after 60 s.
        while (events.stream().noneMatch(e -> e.startsWith("finish")) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        // The event list is the failure message, so a timeout shows how far recording got.
        assertTrue(events.toString(), events.contains("finish true"));
        // The last progress report must reach the full total of 3500 ms.
        assertTrue(events.toString(), events.contains("progress 3500/3500"));
        // ffprobe prints the first video stream's width and height joined by x, for example
        // 320x240.
        assertEquals("320x240", run("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries",
                "stream=width,height", "-of", "csv=s=x:p=0", out.getAbsolutePath()));
        double duration = Double.parseDouble(run("ffprobe", "-v", "error", "-show_entries", "format=duration",
                "-of", "csv=p=0", out.getAbsolutePath()));
        // The container length may differ from 3.5 s by up to 0.2 s.
        assertEquals(3.5, duration, 0.2);
    }
}
