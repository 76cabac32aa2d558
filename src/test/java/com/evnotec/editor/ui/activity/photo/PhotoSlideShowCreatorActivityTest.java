package com.evnotec.editor.ui.activity.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.evnotec.editor.R;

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

    @Test
    public void previewsAndSavesAVideoWithTheChosenDurations() throws Exception {
        File a = photo("s1.jpg", 0xFFCC3333);
        File b = photo("s2.jpg", 0xFF3333CC);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(a.getAbsolutePath());
        paths.add(b.getAbsolutePath());
        // What the photo hub sends for its slideshow entry (request 2).
        Intent open = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), PhotoSlideShowCreatorActivity.class);
        open.putExtra(MediaUtils.pathIntentKey, paths);
        PhotoSlideShowCreatorActivity.photoDuration = 2000;
        PhotoSlideShowCreatorActivity.transitionDuration = 500;
        PhotoSlideShowCreatorActivity activity = Robolectric.buildActivity(PhotoSlideShowCreatorActivity.class, open).setup().get();
        // Prepared, the preview plays.
        waitFor(() -> activity.presenter.moviePlayer.isPlaying());
        activity.findViewById(R.id.playpause).performClick();
        assertTrue(!activity.presenter.moviePlayer.isPlaying());

        activity.findViewById(R.id.timeview).performClick();
        assertEquals(View.VISIBLE, activity.bottomview.getVisibility());

        File dir = new File(MediaUtils.getOutputDirectory(activity, "SLIDESHOW"));
        java.util.List<File> before = java.util.Arrays.asList(dir.listFiles());
        activity.findViewById(R.id.savevideo).performClick();
        waitFor(() -> !activity.progressDialog.isShowing());
        java.util.List<File> added = new ArrayList<>(java.util.Arrays.asList(dir.listFiles()));
        added.removeAll(before);
        assertEquals(1, added.size());
        // Two photos of 2 s overlapping by a 0.5 s transition.
        assertEquals(3.5, probeSeconds(added.get(0)), 0.3);
        added.get(0).delete();
    }
}
