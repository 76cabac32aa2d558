/*
 * Drives the watermark screen end to end on real ffmpeg output: a 2 s 320x240 clip and a red 80x80
 * image are made in temporary storage, and the image picker and crop screen are answered with the
 * result intents those libraries send. After one sticker is placed, tapping Done must start the
 * preview with a new clip_<digits>.mp4 that has the stage's size rounded to even numbers, red in
 * the middle and the clip's own pixels in its top rows.
 */
package com.evnotec.editor.ui.activity.video;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.evnotec.editor.R;
import com.evnotec.editor.TempStorage;
import com.yalantis.ucrop.UCropActivity;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoAddWatermarkActivityTest {
    @Rule
    public TempStorage tmp = new TempStorage();

    @Test
    public void thePickedAndCroppedImageIsLaidOverTheClip() throws Exception {
        File clip = VideoJobs.makeClip(tmp.getRoot(), "clip.mp4", "320x240", 2);
        File logo = new File(tmp.getRoot(), "logo.png");
        VideoJobs.run("ffmpeg", "-loglevel", "error", "-y", "-f", "lavfi", "-i", "color=c=red:s=80x80", "-frames:v", "1", logo.getPath());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoAddWatermarkActivity.class)
                .putExtra("PATHINTENT", clip.getPath());
        try (ActivityController<VideoAddWatermarkActivity> c = Robolectric.buildActivity(VideoAddWatermarkActivity.class, intent).setup()) {
            VideoAddWatermarkActivity a = c.get();
            VideoJobs.runFor(1500); // the first frame loads and sizes the sticker stage
            // A 320x240 clip gives a 4:3 stage, and the 0.02 tolerance allows for either side
            // being rounded to whole pixels.
            int w = a.watermarkSize[0], h = a.watermarkSize[1];
            assertEquals(4.0 / 3, (double) w / h, 0.02);
            assertEquals(w, a.sv.getLayoutParams().width);

            // the image picker, answered as the picker answers
            a.findViewById(R.id.tv_addmusic).performClick();
            // The picker is started for a result, so it is read from the pending results rather
            // than from plain started activities.
            ShadowActivity.IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
            assertEquals(MatisseActivity.class.getName(), picker.intent.getComponent().getClassName());
            ArrayList<String> picked = new ArrayList<>();
            picked.add(logo.getPath());
            shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("extra_result_selection_path", picked));
            VideoJobs.idle();

            // the crop screen, answered as it answers: the cropped image written to the output Uri
            ShadowActivity.IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
            assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
            // The activity chooses where the crop is written, so the test reads that Uri from the
            // crop intent to put the image where the activity will look.
            Uri output = crop.intent.getParcelableExtra("com.yalantis.ucrop.OutputUri");
            assertNotNull(output);
            // ffmpeg re-encodes the red image into that path, leaving there what the crop screen
            // would.
            VideoJobs.run("ffmpeg", "-loglevel", "error", "-y", "-i", logo.getPath(), output.getPath());
            shadowOf(a).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("com.yalantis.ucrop.OutputUri", output));
            VideoJobs.idle();
            assertEquals(1, a.sv.getStickerCount());

            while (shadowOf(a).getNextStartedActivity() != null) ; // the picker and crop screens, already followed
            VideoJobs.clickText(a, "Done");
            List<String> out = VideoJobs.previewPaths(VideoJobs.awaitStarted(a, 60000));
            String result = out.get(0);
            assertTrue(result, new File(result).getName().matches("clip_\\d+\\.mp4"));
            // written at the stage's size, rounded down to even numbers
            int ow = w / 2 * 2, oh = h / 2 * 2;
            assertArrayEquals(new int[]{ow, oh}, VideoJobs.size(result));
            // the middle of the picture is the red image; the top rows are still the clip
            byte[] frame = VideoJobs.firstFrameRgb(result);
            // This is the byte offset of the centre pixel in rgb24 data: row oh/2 times ow pixels,
            // plus column ow/2, times 3 bytes. For 320x240 it is (120 * 320 + 160) * 3 = 115680.
            int mid = (oh / 2 * ow + ow / 2) * 3;
            // The & 0xff reads each signed byte as 0..255, so a pixel passes only with high red
            // and low green and blue.
            assertTrue("red in the middle", (frame[mid] & 0xff) > 200 && (frame[mid + 1] & 0xff) < 60 && (frame[mid + 2] & 0xff) < 60);
            // The source's first frame, scaled to the output size and dumped as raw rgb24, lines
            // up byte for byte with the output frame.
            byte[] source = VideoJobs.run("ffmpeg", "-loglevel", "error", "-i", clip.getPath(), "-frames:v", "1", "-vf", "scale=" + ow + ":" + oh,
                    "-f", "rawvideo", "-pix_fmt", "rgb24", "-");
            // Ten rows of rgb24 data: for ow = 320 that is 9600 bytes, and their mean difference
            // must stay under 15.
            int rows = 3 * ow * 10;
            assertTrue("the top is the clip's", Frames.meanDiff(Arrays.copyOf(frame, rows), Arrays.copyOf(source, rows)) < 15);
            assertTrue(a.isFinishing());
            new File(result).delete();
        }
    }
}
