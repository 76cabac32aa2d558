/*
 * Checks MediaUtils' output-folder rule: an operation's type key picks a named subfolder under the
 * app folder, and an unknown key gives the app folder itself. It also checks the duration, size
 * and percent formatting and the command-line splitter. The TempStorage rule puts the device's
 * storage under a temporary folder, so every path compared and every folder made lands there.
 */
package app.media.codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.evnotec.editor.TempStorage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MediaUtilsTest {
    @Rule
    public TempStorage storage = new TempStorage();

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void eachOperationWritesIntoItsOwnFolderUnderTheAppFolder() {
        // A key that matches no type gives the base folder, and every expected path below is built
        // from it.
        String base = MediaUtils.peekOutputDirectory(context, "none of the types");
        assertTrue(base, base.endsWith("/VideoEditor"));
        String[][] folders = {
                {"videocutter", "Cut Video"}, {"cropvide", "Cropped Video"}, {"SPLITVIDOE", "Split Video"},
                {"videoconvetter", "Converted Video"}, {"splitaudio", "Split Audio"}, {"RINGTONE", "Ringtones"},
                {"stitchimage", "Stitched Images"}, {"removewatermark", "Watermark Removed"},
                // blank audio sits one app folder deeper
                {"BLANKAUDIO", "VideoEditor/Blank Audio"},
                // the type keys are case-sensitive
                {"VIDEOCUTTER", null}};
        for (String[] f : folders) {
            // A null expected name marks a key that falls back to the base folder itself.
            String expected = f[1] == null ? base : base + "/" + f[1];
            assertEquals(f[0], expected, MediaUtils.peekOutputDirectory(context, f[0]));
        }
        // getOutputDirectory gives the same path and makes the folder
        String cut = MediaUtils.getOutputDirectory(context, "videocutter");
        assertEquals(base + "/Cut Video", cut);
        // getOutputDirectory is checked for creating the folder; peekOutputDirectory is only
        // compared by path.
        assertTrue(new File(cut).isDirectory());
        // insertaudio has its own folder in both
        assertEquals(base + "/Inserted Audio", MediaUtils.getOutputDirectory(context, "insertaudio"));
        assertEquals(base + "/Inserted Audio", MediaUtils.peekOutputDirectory(context, "insertaudio"));
    }

    @Test
    public void formatsDurationsSizesAndProgress() {
        // 999 ms rounds down to zero seconds, and 3725000 ms is 1 h 2 min 5 s. The 26 h case shows
        // that hours keep counting past a day.
        assertEquals("00:00:00", MediaUtils.formatDuration(999));
        assertEquals("01:02:05", MediaUtils.formatDuration(3725000));
        assertEquals("26:00:00", MediaUtils.formatDuration(26 * 3600000L));
        assertEquals("0", MediaUtils.formatFileSize(0));
        // 1536 is 1.5 × 1024, so the units are binary, and an exact 2 MB prints with no decimal.
        assertEquals("1.5 KB", MediaUtils.formatFileSize(1536));
        assertEquals("2 MB", MediaUtils.formatFileSize(2 * 1024 * 1024));
        assertEquals("1.5 Kb", MediaUtils.formatFileSizeCompact(1536));
        // 1500 of 6000 is 25 percent; 7000 of 6000 is capped at "100" instead of giving 117.
        assertEquals("25", MediaUtils.getProgressPercent(1500, 6000f));
        assertEquals("100", MediaUtils.getProgressPercent(7000, 6000f));
    }

    @Test
    public void splitsCommandLinesKeepingQuotedPathsWhole() {
        // Single or double quotes keep a path with a space as one argument and are dropped from
        // it. The double space between arguments yields no empty argument.
        assertArrayEquals(new String[]{"-i", "/sdcard/my clip.mp4", "-vf", "crop=10:20:0:0", "out put.mp4"},
                MediaUtils.splitArguments("-i '/sdcard/my clip.mp4'  -vf crop=10:20:0:0 \"out put.mp4\""));
        // an unclosed quote runs to the end
        assertArrayEquals(new String[]{"a", "b c"}, MediaUtils.splitArguments("a 'b c"));
    }
}
