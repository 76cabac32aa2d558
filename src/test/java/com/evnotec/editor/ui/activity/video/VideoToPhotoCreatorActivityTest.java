/*
 * Robolectric tests drive VideoToPhotoCreatorActivity on a generated 2-second clip whose path
 * travels in the launch intent. They move its seek bars with key presses and touches, call
 * CreateVideo, and poll until the result appears. The range test follows the started intent into
 * the preview screen and checks its list of JPEG paths. The single-frame test waits for the saved
 * toast, then looks for one file in the frame output folder. Both tests build the activity through
 * open, which drains the main looper so posted setup work has run before any bar is touched.
 */
package com.evnotec.editor.ui.activity.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import com.evnotec.editor.TempStorage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import app.media.codec.MediaUtils;

/** Video to photos: a range of frames at the chosen rate, or one frame. */
@RunWith(RobolectricTestRunner.class)
public class VideoToPhotoCreatorActivityTest {
    @Rule
    public TempStorage storage = new TempStorage();
    /**
     * Both tests write walk.mp4 into this one fixed subfolder of external storage, so the second
     * run overwrites the first clip.
     */
    private final File dir = new File(Environment.getExternalStorageDirectory(), "tophototest");

    private VideoToPhotoCreatorActivity open(File video) {
        Intent intent = new Intent().putExtra(MediaUtils.pathIntentKey, video.getAbsolutePath());
        VideoToPhotoCreatorActivity a = Robolectric.buildActivity(VideoToPhotoCreatorActivity.class, intent).setup().get();
        // Draining the main looper runs work the activity posted during setup, so fields such as
        // frameCount are filled before the test reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /**
     * Each DPAD_RIGHT key-down moves the bar by its key increment; the fps checks show that
     * increment is 1 here, since two steps from 1 give 3.
     */
    private static void step(SeekBar bar, int times) {
        for (int i = 0; i < times; i++) {
            bar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        }
    }

    @Test
    public void aRangeAtThreePhotosASecondOpensThePhotos() throws Exception {
        File video = VideoCMedia.video(dir, "walk.mp4", 2, false);
        VideoToPhotoCreatorActivity a = open(video);
        // The bar leaves 0 first, so the later touch at the far left is a real change of progress
        // that the listener sees.
        step(a.sb_fps, 2);
        // dragged to 0, the rate is raised to 1 and the label shows the 1
        a.sb_fps.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, -50, 10, 0));
        // The matching ACTION_UP ends the touch at the same point, so the bar finishes tracking
        // with progress 0.
        a.sb_fps.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, -50, 10, 0));
        assertEquals(1, a.fps);
        assertEquals(1, a.sb_fps.getProgress());
        assertEquals("1", a.tv_framecount.getText().toString());
        step(a.sb_fps, 2);
        assertEquals(3, a.fps);
        assertEquals("3", a.tv_framecount.getText().toString());

        // CreateVideo is the button handler, called with a null view; its result arrives later,
        // hence the polling below.
        a.CreateVideo(null);
        final Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent from Robolectric's queue, so the lambda stores
        // it in the one-element array the moment it is seen.
        VideoCMedia.waitFor("the photo viewer", () -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        assertEquals(VideoToPhotoPreviewActivity.class.getName(), next[0].getComponent().getClassName());
        List<String> photos = next[0].getStringArrayListExtra(MediaUtils.pathIntentKey);
        // This is the double overload with a delta: 2 s at 3 photos a second is 6, and 5 to 7
        // pass.
        assertEquals(6, photos.size(), 1);
        for (int i = 0; i < photos.size(); i++) {
            String p = photos.get(i);
            // in frame order, as FFmpeg numbers them from 1
            assertTrue(p, new File(p).getName().matches("walk_\\d+_" + String.format("%05d", i + 1) + "\\.jpg"));
            assertEquals("320x240", VideoCMedia.size(new File(p)));
            // Removing each photo keeps the shared folder from carrying files into later runs.
            new File(p).delete();
        }
        assertTrue(a.isFinishing());
    }

    @Test
    public void aSingleFrameIsSavedAtItsIndex() throws Exception {
        File video = VideoCMedia.video(dir, "walk.mp4", 2, false);
        VideoToPhotoCreatorActivity a = open(video);
        // Index 1 of rb_operation is the single-frame option; pressing then clicking mimics a tap,
        // which switches mode to 1.
        CompoundButton single = a.rb_operation[1];
        single.setPressed(true);
        single.performClick();
        assertEquals(1, a.mode);
        // frameCount is the length times the frame rate; the index picks the time of the frame.
        assertEquals((int) (2000 / 1000f * a.frameRate), a.frameCount);
        step(a.sb_index, 3);
        // Three key steps must move the index off zero, and the activity's index must follow the
        // bar's progress exactly.
        assertTrue(a.currentFrameIndex > 0);
        assertEquals(a.sb_index.getProgress(), a.currentFrameIndex);

        // The output folder is resolved before CreateVideo so it can be listed once the toast
        // appears.
        File folder = new File(MediaUtils.getOutputDirectory(a, "FRAMEEXTRACT"));
        a.CreateVideo(null);
        VideoCMedia.waitFor("the saved frame", () -> "Image Saved!".equals(ShadowToast.getTextOfLatestToast()));
        File[] frames = folder.listFiles((d, n) -> n.startsWith("frm_"));
        // Exactly one frm_ file must exist, which is why the file is deleted at the end.
        assertEquals(1, frames.length);
        assertEquals("320x240", VideoCMedia.size(frames[0]));
        frames[0].delete();
    }
}
