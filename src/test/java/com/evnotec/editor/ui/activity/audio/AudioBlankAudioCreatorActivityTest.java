/*
 * Tests the blank-audio creator against real encoding. Before each test, setUp hands the temporary
 * folder to AudioTestSupport.useStorage. The first test fills the form fields directly, presses
 * Create and waits for the activity to finish. It then checks, with ffprobe through
 * AudioTestSupport, that the file landed under AudioTestSupport.STORAGE with the chosen duration,
 * codec, sample rate and channel count. The second test calls Create directly to check the refusal
 * toasts.
 */
package com.evnotec.editor.ui.activity.audio;

import static com.evnotec.editor.ui.activity.audio.AudioTestSupport.findByText;
import static com.evnotec.editor.ui.activity.audio.AudioTestSupport.probeDuration;
import static com.evnotec.editor.ui.activity.audio.AudioTestSupport.run;
import static com.evnotec.editor.ui.activity.audio.AudioTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.evnotec.editor.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import com.shawnlin.numberpicker.NumberPicker;

import java.io.File;

import app.media.codec.MediaUtils;

@RunWith(RobolectricTestRunner.class)
public class AudioBlankAudioCreatorActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() {
        AudioTestSupport.useStorage(tmp.getRoot());
    }

    @Test
    public void createsASilentFileOfTheChosenFormatChannelsRateAndLength() throws Exception {
        try (ActivityController<AudioBlankAudioCreatorActivity> c = Robolectric.buildActivity(AudioBlankAudioCreatorActivity.class).setup()) {
            AudioBlankAudioCreatorActivity a = c.get();
            a.et_filaname.setText("quiet");
            a.sp_format.setSelection(2);       // m4a
            a.sp_aidiochannel.setSelection(1); // mono
            a.sp_samplerate.setSelection(1);   // 22050
            // Spinner selection callbacks are posted, so the looper is drained before the time
            // dialog opens.
            shadowOf(Looper.getMainLooper()).idle();
            // the time dialog: 0 and 5 give five seconds
            a.findViewById(R.id.tv_time).performClick();
            Dialog picker = ShadowDialog.getLatestDialog();
            ((NumberPicker) picker.findViewById(R.id.np_hour)).setValue(0);
            ((NumberPicker) picker.findViewById(R.id.np_min)).setValue(5);
            picker.findViewById(R.id.btn_done).performClick();
            // The label joins the two picker values with a colon and no zero padding.
            assertEquals("0:5", a.tv_time.getText().toString());
            findByText(a.getWindow().getDecorView(), "Create").performClick();
            // The activity finishes once creation is done, so waiting for isFinishing covers the
            // whole encode.
            waitFor(a::isFinishing);

            File out = new File(MediaUtils.getOutputDirectory(a, "BLANKAUDIO"), "quiet.m4a");
            assertTrue(out.getPath().startsWith(AudioTestSupport.STORAGE.getPath()));
            assertTrue(out.exists());
            // The duration must be within 0.1 s of the five seconds chosen in the dialog.
            assertEquals(5.0, probeDuration(out), 0.1);
            String stream = run("ffprobe", "-v", "error", "-select_streams", "a:0", "-show_entries", "stream=codec_name,channels,sample_rate", "-of", "csv=p=0", out.getPath()).trim();
            // ffprobe prints the fields in its own order, codec then sample rate then channels,
            // not in the order requested. So m4a, 22050 Hz and mono come out as this line.
            assertEquals("aac,22050,1", stream);
            assertEquals("Blank Audio is created Succesfully!", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void refusesAnEmptyNameAndAnExistingFile() throws Exception {
        try (ActivityController<AudioBlankAudioCreatorActivity> c = Robolectric.buildActivity(AudioBlankAudioCreatorActivity.class).setup()) {
            AudioBlankAudioCreatorActivity a = c.get();
            // Create is called directly with a null view. The name field is still empty, so the
            // name check rejects it first.
            a.Create(null);
            assertEquals("Please Enter valid file name.", ShadowToast.getTextOfLatestToast());
            // With the format left at its default, a file named taken.mp3 already in the output
            // folder counts as a clash for the name "taken".
            File taken = new File(MediaUtils.getOutputDirectory(a, "BLANKAUDIO"), "taken.mp3");
            assertTrue(taken.createNewFile());
            a.et_filaname.setText("taken");
            a.Create(null);
            assertEquals("File with this name is already exists!", ShadowToast.getTextOfLatestToast());
            // Neither refusal finishes the activity.
            assertFalse(a.isFinishing());
        }
    }
}
