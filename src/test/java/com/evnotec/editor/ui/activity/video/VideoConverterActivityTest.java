/*
 * Drives the converter screen as it is opened after a trim, with a start and end in milliseconds,
 * and runs real conversions on generated clips. Each test taps btn_convert_done, waits up to 60000
 * ms for the next activity and probes the result path with ffprobe. By default the output keeps
 * MP4 and the source size and cuts 500..2500 ms to about 2000 ms. A Matroska source keeps its
 * sound track, and a chosen MKV format and 320 height reach the container and the frame size.
 */
package com.evnotec.editor.ui.activity.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.evnotec.editor.R;
import com.evnotec.editor.TempStorage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class VideoConverterActivityTest {
    @Rule
    public TempStorage storage = new TempStorage();

    /** The intent VideoTrimmerActivity sends in mode 0 once a range is chosen. */
    private static Intent fromTrimmer(File clip, int startMs, int endMs) {
        Context ctx = RuntimeEnvironment.getApplication();
        // For a plain path, Uri.parse(...).toString() gives back the same text, so the extra holds
        // the file path as given.
        return new Intent(ctx, VideoConverterActivity.class)
                .putExtra("videofilename", Uri.parse(clip.getAbsolutePath()).toString())
                .putExtra("isfrommain", false)
                .putExtra("starttime", startMs)
                .putExtra("endtime", endMs)
                .putExtra("duration", 3000);
    }

    @Test
    public void convertsTheTrimmedRangeToTheSourceFormatByDefault() throws Exception {
        File clip = VideoATestMedia.clip(RuntimeEnvironment.getApplication(), "convert in.mp4", 3, true);
        try (ActivityController<VideoConverterActivity> c = Robolectric.buildActivity(VideoConverterActivity.class, fromTrimmer(clip, 500, 2500)).setup()) {
            VideoConverterActivity a = c.get();
            shadowOf(Looper.getMainLooper()).idle();
            // the format spinner starts on the source's own format, and quality on the label's
            assertEquals("MP4", a.txt_format.getText().toString());
            assertEquals(2, a.quality);
            a.findViewById(R.id.btn_convert_done).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            String out = VideoATestMedia.resultPath(VideoATestMedia.awaitStarted(a, 60000));
            assertTrue(out, out.contains(a.getString(R.string.videoconverter)) && out.endsWith(".mp4"));
            // The range 500..2500 ms gives 2500 - 500 = 2000 ms, within 250 ms.
            assertEquals(2000, VideoATestMedia.durationMs(out), 250);
            assertEquals("video\naudio", VideoATestMedia.streams(out));
            assertEquals("320\n240", VideoATestMedia.probe(out, "stream=width,height", "v:0"));
        }
    }

    /** Matroska stores no language for the sound track, and the track is still listed and kept. */
    @Test
    public void aSoundTrackWithNoLanguageIsKept() throws Exception {
        // A Matroska input made with audio, trimmed over its whole 0..2000 ms.
        File clip = VideoATestMedia.clip(RuntimeEnvironment.getApplication(), "convert in.mkv", 2, true);
        try (ActivityController<VideoConverterActivity> c = Robolectric.buildActivity(VideoConverterActivity.class, fromTrimmer(clip, 0, 2000)).setup()) {
            VideoConverterActivity a = c.get();
            shadowOf(Looper.getMainLooper()).idle();
            a.findViewById(R.id.btn_convert_done).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            String out = VideoATestMedia.resultPath(VideoATestMedia.awaitStarted(a, 60000));
            assertEquals("video\naudio", VideoATestMedia.streams(out));
        }
    }

    @Test
    public void chosenFormatAndHeightReachTheOutput() throws Exception {
        File clip = VideoATestMedia.clip(RuntimeEnvironment.getApplication(), "convert-mkv.mp4", 2, true);
        try (ActivityController<VideoConverterActivity> c = Robolectric.buildActivity(VideoConverterActivity.class, fromTrimmer(clip, 0, 2000)).setup()) {
            VideoConverterActivity a = c.get();
            shadowOf(Looper.getMainLooper()).idle();
            // Each label's index is looked up in formatNames or resolutionNames, so the test
            // follows whatever order those arrays hold.
            a.sp_format.setSelection(java.util.Arrays.asList(a.formatNames).indexOf("MKV"));
            // The main looper is run after each selection, so any work it posted is done before
            // the next step.
            shadowOf(Looper.getMainLooper()).idle();
            a.sp_resolution.setSelection(java.util.Arrays.asList(a.resolutionNames).indexOf("320"));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("MKV", a.txt_format.getText().toString());
            a.findViewById(R.id.btn_convert_done).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            String out = VideoATestMedia.resultPath(VideoATestMedia.awaitStarted(a, 60000));
            assertTrue(out, out.endsWith(".mkv"));
            // ffprobe reports a Matroska file with the format_name "matroska,webm".
            assertEquals("matroska,webm", VideoATestMedia.probe(out, "format=format_name"));
            // a landscape source is scaled to the chosen height, keeping its aspect: 426x320
            assertEquals("426\n320", VideoATestMedia.probe(out, "stream=width,height", "v:0"));
        }
    }
}
