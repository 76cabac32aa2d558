/*
 * Starts the app as a launcher would. It takes the package's launch intent from the manifest,
 * builds that activity through Robolectric's full setup lifecycle and runs the queued main-thread
 * work. It then draws the decor view into a bitmap and saves it as a PNG under the folder named by
 * the editor.outDir property, which defaults to "target".
 */
package com.evnotec.editor;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The README's start command (build/start.sh): launches the manifest's launcher activity under
 * Robolectric and writes a PNG of its screen. Not part of the test run (surefire's default names).
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Rule
    public TempStorage storage = new TempStorage();

    @Test
    public void start() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // The activity class comes from the intent's component name, so this code names no
        // activity of its own.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs work posted during setup, so the drawn screen includes it.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File(System.getProperty("editor.outDir", "target"), "screens/launcher.png");
        // Creates the screens folder if it does not exist yet.
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            // compress returns false if the PNG could not be written, and that fails the run.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, os));
        }
    }
}
