package com.evnotec.editor.ui.activity.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.evnotec.editor.R;
import com.evnotec.editor.TempStorage;
import com.hw.photomovie.moviefilter.GrayMovieFilter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import app.media.codec.MediaUtils;

/** Slideshow movie: it previews the picked photos and saves a video to SLIDESHOW with the chosen durations. */
@RunWith(RobolectricTestRunner.class)
public class PhotoSlideShowCreatorActivityTest {
    @Rule
    public TempStorage storage = new TempStorage();

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 60000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static File photo(String name, int color) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "Pictures");
        dir.mkdirs();
        File f = new File(dir, name);
        Bitmap b = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    private static double probeSeconds(File f) throws Exception {
        Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of",
                "default=noprint_wrappers=1:nokey=1", f.getAbsolutePath()).start();
        String line = new BufferedReader(new InputStreamReader(p.getInputStream())).readLine();
        p.waitFor();
        return Double.parseDouble(line.trim());
    }

    /** Touches the bar at a fraction of its width and lets go, as a user would. */
    private static void drag(View bar, float fraction) {
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, bar.getWidth() * fraction, bar.getHeight() / 2f, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The RGB of four columns across the photo area (the 4:3 photo padded into 1280x720) of the frame at seconds. */
    private static byte[] columns(File f, double seconds) throws Exception {
        Process p = new ProcessBuilder("ffmpeg", "-loglevel", "error", "-ss", String.valueOf(seconds), "-i",
                f.getAbsolutePath(), "-frames:v", "1", "-vf", "crop=960:720:160:0,scale=4:1:flags=area", "-f",
                "rawvideo", "-pix_fmt", "rgb24", "-").start();
        byte[] rgb = p.getInputStream().readAllBytes();
        p.waitFor();
        assertEquals(12, rgb.length);
        return rgb;
    }

    @Test
    public void previewsAndSavesAVideoWithTheChosenDurationsTransitionAndFilter() throws Exception {
        File a = photo("s1.jpg", 0xFFCC3333);
        File b = photo("s2.jpg", 0xFF3333CC);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(a.getAbsolutePath());
        paths.add(b.getAbsolutePath());
        // What the photo hub sends for its slideshow entry (request 2).
        Intent open = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), PhotoSlideShowCreatorActivity.class);
        open.putExtra(MediaUtils.pathIntentKey, paths);
        PhotoSlideShowCreatorActivity activity = Robolectric.buildActivity(PhotoSlideShowCreatorActivity.class, open).setup().get();
        // Prepared, the preview plays.
        waitFor(() -> activity.presenter.moviePlayer.isPlaying());
        activity.findViewById(R.id.playpause).performClick();
        assertTrue(!activity.presenter.moviePlayer.isPlaying());

        activity.findViewById(R.id.timeview).performClick();
        assertEquals(View.VISIBLE, activity.bottomview.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        // The bars run 1-10 s and 0-3 s: about 2 s a photo and 0.6 s a transition.
        drag(activity.durationseek, 0.2f);
        drag(activity.transitionindicator, 0.25f);
        int photo = Math.round(activity.durationseek.getProgressFloat() * 1000);
        int transition = Math.min(photo / 2, Math.round(activity.transitionindicator.getProgressFloat() * 1000));
        assertTrue(photo + " " + transition, photo > 1500 && photo < 3000 && transition > 400);
        assertEquals(String.format(java.util.Locale.US, "%.1f s", photo / 1000f), activity.txtduration.getText().toString());
        // The third transition (smooth left) and the third filter (gray).
        activity.findViewById(R.id.transitionview).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.mTransferView.recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        activity.findViewById(R.id.filterview).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.mFilterView.recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The recorder (stand-in) does not draw movie filters: the gray filter is checked on the renderer it records.
        assertTrue(activity.renderer.getMovieFilter() instanceof GrayMovieFilter);

        File dir = new File(MediaUtils.getOutputDirectory(activity, "SLIDESHOW"));
        java.util.List<File> before = java.util.Arrays.asList(dir.listFiles());
        activity.findViewById(R.id.savevideo).performClick();
        waitFor(() -> !activity.progressDialog.isShowing());
        java.util.List<File> added = new ArrayList<>(java.util.Arrays.asList(dir.listFiles()));
        added.removeAll(before);
        assertEquals(1, added.size());
        // Two photos overlapping by the transition.
        assertEquals((2 * photo - transition) / 1000.0, probeSeconds(added.get(0)), 0.1);
        // Halfway through the smooth-left wipe the red photo is still on the left, the blue one already on the right
        // (a dissolve, the first transition, mixes them evenly).
        byte[] rgb = columns(added.get(0), (photo - transition / 2) / 1000.0);
        assertTrue(java.util.Arrays.toString(rgb), (rgb[0] & 255) > (rgb[2] & 255) + 40 && (rgb[11] & 255) > (rgb[9] & 255) + 40);
        added.get(0).delete();
    }
}
