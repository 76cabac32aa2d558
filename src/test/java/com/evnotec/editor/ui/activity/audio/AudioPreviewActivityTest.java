/*
 * Checks AudioPreviewActivity, the screen the jobs open on their output: a ringtone page made from
 * one file, paging through split parts, keeping state across recreation, and deleting a single
 * file. Each page is an AudioPreviewFragment inside the vp_previews pager. layOut sizes the pager
 * and idles the main looper so pages and their views exist, and page then returns one from the
 * activity's fragments list. The intent picks the mode: one path under pathIntentKey, or a list
 * under pathIntent1Key, with booleanExtra1Key for the ringtone page.
 */
package com.evnotec.editor.ui.activity.audio;

import static com.evnotec.editor.ui.activity.audio.AudioTestSupport.makeSong;
import static com.evnotec.editor.ui.activity.audio.AudioTestSupport.publish;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Looper;
import android.view.View;

import com.evnotec.editor.R;
import com.evnotec.editor.ui.fragments.AudioPreviewFragment;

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

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import app.media.codec.MediaUtils;

/** The result screen every audio job opens: plays, pages, shares, deletes, sets the ringtone. */
@RunWith(RobolectricTestRunner.class)
public class AudioPreviewActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    File music;

    @Before
    public void setUp() {
        // Files are made in the folder useStorage returns for the temporary root.
        music = AudioTestSupport.useStorage(tmp.getRoot());
    }

    static AudioPreviewFragment page(AudioPreviewActivity a, int i) {
        layOut(a);
        return a.fragments.get(i);
    }

    /**
     * Without measure and layout the pager creates no page fragments; the idle lets the queued
     * fragment work run, so the page views exist afterwards.
     */
    static void layOut(AudioPreviewActivity a) {
        a.vp_previews.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY));
        a.vp_previews.layout(0, 0, 1080, 1500);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void playsTheRingtoneItMadeAndSetsItAsTheDefaultRingtone() throws Exception {
        File tone = makeSong(music, "tone.m4a", 3);
        publish(tone);
        // With booleanExtra1Key set to true, the page shows ll_createring and the activity hides
        // rl_videochanger.
        Intent open = new Intent().putExtra(MediaUtils.pathIntentKey, tone.getAbsolutePath()).putExtra(MediaUtils.booleanExtra1Key, true);
        try (ActivityController<AudioPreviewActivity> c = Robolectric.buildActivity(AudioPreviewActivity.class, open).setup()) {
            AudioPreviewActivity a = c.get();
            AudioPreviewFragment f = page(a, 0);
            assertFalse(a.isFinishing());
            assertEquals(View.VISIBLE, f.ll_createring.getVisibility());
            assertEquals(View.GONE, a.rl_videochanger.getVisibility());
            // Play and pause share one button, so two clicks turn the player on and then off.
            f.btn_playpause.performClick();
            assertTrue(f.mediaPlayer.isPlaying());
            f.btn_playpause.performClick();
            assertFalse(f.mediaPlayer.isPlaying());

            // stores the ringtone row in the MediaStore and makes it the default ringtone
            f.button_make_default.performClick();
            // The new row lives in the external audio table of the MediaStore, and RingtoneManager
            // now reports the same Uri as the default ringtone.
            assertTrue(f.ringtoneUri.toString().startsWith("content://media/external/audio/media/"));
            assertEquals("Set as default ringtone", ShadowToast.getTextOfLatestToast());
            assertEquals(f.ringtoneUri, RingtoneManager.getActualDefaultRingtoneUri(a, RingtoneManager.TYPE_RINGTONE));
        }
    }

    @Test
    public void pagesThroughSplitPartsAndDeletesASingleFile() throws Exception {
        File one = makeSong(music, "one.mp3", 4), two = makeSong(music, "two.mp3", 4);
        publish(one, two);
        Intent parts = new Intent().putStringArrayListExtra(MediaUtils.pathIntent1Key, new ArrayList<>(Arrays.asList(one.getAbsolutePath(), two.getAbsolutePath())));
        try (ActivityController<AudioPreviewActivity> c = Robolectric.buildActivity(AudioPreviewActivity.class, parts).setup()) {
            AudioPreviewActivity a = c.get();
            // With two parts, tv_pos[1] shows the count (2) and tv_pos[0] the 1-based current
            // page. iv_handle[0] steps back and iv_handle[1] steps forward, and each is disabled
            // at its end.
            page(a, 0);
            assertEquals("2", a.tv_pos[1].getText().toString());
            assertFalse(a.iv_handle[0].isEnabled());
            a.iv_handle[1].performClick();
            assertEquals(1, a.vp_previews.getCurrentItem());
            assertEquals("2", a.tv_pos[0].getText().toString());
            assertFalse(a.iv_handle[1].isEnabled());
            a.iv_handle[0].performClick();
            assertEquals(0, a.vp_previews.getCurrentItem());
        }
        // after a recreation (rotation) the pages come back from the fragment manager; back pauses the current one
        try (ActivityController<AudioPreviewActivity> c = Robolectric.buildActivity(AudioPreviewActivity.class, parts).setup()) {
            page(c.get(), 0);
            c.get().iv_handle[1].performClick();
            // recreate replaces the activity with a new instance, so c.get() is read again
            // afterwards.
            c.recreate();
            AudioPreviewActivity a = c.get();
            layOut(a);
            assertEquals(1, a.vp_previews.getCurrentItem());
            AudioPreviewFragment f = null;
            // The page for two.mp3 is found among the fragment manager's fragments by its path
            // argument rather than by position.
            for (androidx.fragment.app.Fragment p : a.getSupportFragmentManager().getFragments()) {
                if (p instanceof AudioPreviewFragment && two.getAbsolutePath().equals(p.getArguments().getString(MediaUtils.pathIntentKey))) {
                    f = (AudioPreviewFragment) p;
                }
            }
            f.btn_playpause.performClick();
            assertTrue(f.mediaPlayer.isPlaying());
            // Back pauses the page that is playing.
            a.onBackPressed();
            assertFalse(f.mediaPlayer.isPlaying());
        }
        Intent single = new Intent().putExtra(MediaUtils.pathIntentKey, one.getAbsolutePath());
        try (ActivityController<AudioPreviewActivity> c = Robolectric.buildActivity(AudioPreviewActivity.class, single).setup()) {
            AudioPreviewActivity a = c.get();
            page(a, 0);
            // Delete asks first; txt_ok in the confirmation dialog removes the file, and the
            // activity then finishes with RESULT_OK.
            a.findViewById(R.id.iv_delete).performClick();
            Dialog confirm = ShadowDialog.getLatestDialog();
            confirm.findViewById(R.id.txt_ok).performClick();
            assertFalse(one.exists());
            assertTrue(a.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        }
    }
}
