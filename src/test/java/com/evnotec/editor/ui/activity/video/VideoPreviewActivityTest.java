/*
 * Robolectric tests for the video result viewer. open passes the paths as a string list extra,
 * runs setup, and idles the main looper so the pages and their posted work are in place before any
 * assertion. The tests cover the single-video layout with play, share and delete, paging between
 * several videos with the previous and next handles, and the rating dialog that back may show. The
 * rating test depends on each choice made in the dialog lasting beyond the activity instance where
 * it was made.
 */
package com.evnotec.editor.ui.activity.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.evnotec.editor.R;
import com.evnotec.editor.TempStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import app.media.codec.MediaUtils;

/** The video result viewer: paging, play, share and delete. */
@RunWith(RobolectricTestRunner.class)
public class VideoPreviewActivityTest {
    /**
     * The test videos are written under external storage in this folder.
     */
    private final File dir = new File(Environment.getExternalStorageDirectory(), "previewtest");

    @org.junit.Before
    public void freshStorage() throws Exception {
        // Runs before every test, so whatever TempStorage holds statically from an earlier test is
        // cleared before this one builds its activity.
        TempStorage.forgetFileProviderRoots();
    }

    /**
     * The intent has no component because buildActivity supplies the class.
     */
    private VideoPreviewActivity open(File... videos) {
        ArrayList<String> paths = new ArrayList<>();
        for (File f : videos) paths.add(f.getAbsolutePath());
        Intent intent = new Intent().putStringArrayListExtra(MediaUtils.pathIntentKey, paths);
        VideoPreviewActivity a = Robolectric.buildActivity(VideoPreviewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    @Test
    public void oneVideoPlaysSharesAndIsDeletedOnYes() throws Exception {
        File video = VideoCMedia.video(dir, "result.mp4", 2, true);
        VideoPreviewActivity a = open(video);
        // With one video the delete icon shows and the paging bar is hidden.
        assertEquals(View.VISIBLE, a.iv_delete.getVisibility());
        assertEquals(View.GONE, a.rl_videochanger.getVisibility());

        // The page shows the length and plays on its button.
        assertEquals(1, a.fragments.size());
        // tv_time[1] holds the total length, formatted the same way as MediaUtils formats 2000 ms.
        assertEquals(MediaUtils.formatDuration(2000), a.fragments.get(0).tv_time[1].getText().toString());
        a.fragments.get(0).iv_preview.performClick();
        assertTrue(a.fragments.get(0).baseVideoPlayer.isPlaying());

        // Share takes the tapped view, but it is not needed here, so null is passed.
        a.Share(null);
        // The share goes out through a chooser that wraps the actual ACTION_SEND intent.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is a content URI from the app's FileProvider authority.
        assertEquals("com.evnotec.editor.fileprovider", stream.getAuthority());

        a.iv_delete.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Only the confirm button of the latest dialog deletes the file, finishes the screen and
        // reports RESULT_OK.
        confirm.findViewById(R.id.txt_ok).performClick();
        assertFalse(video.exists());
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void severalVideosPageWithNextAndPrevious() throws Exception {
        File one = VideoCMedia.video(dir, "one.mp4", 1, true);
        File two = VideoCMedia.video(dir, "two.mp4", 1, true);
        VideoPreviewActivity a = open(one, two);
        // With several videos the delete icon is hidden.
        assertEquals(View.GONE, a.iv_delete.getVisibility());
        // tv_pos[0] shows the 1-based current page and tv_pos[1] shows the total.
        assertEquals("2", a.tv_pos[1].getText().toString());
        // On the first page "previous" is disabled and "next" is enabled. The two swap on the last
        // page.
        assertFalse(a.iv_handle[0].isEnabled());
        assertTrue(a.iv_handle[1].isEnabled());

        a.iv_handle[1].performClick();
        // Idling lets the pager's page change reach the position label and the handles.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, a.vp_previews.getCurrentItem());
        assertEquals("2", a.tv_pos[0].getText().toString());
        assertTrue(a.iv_handle[0].isEnabled());
        assertFalse(a.iv_handle[1].isEnabled());

        a.iv_handle[0].performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, a.vp_previews.getCurrentItem());
        assertEquals("1", a.tv_pos[0].getText().toString());
        assertFalse(a.iv_handle[0].isEnabled());
        assertTrue(a.iv_handle[1].isEnabled());
        // paths keeps the videos in the order the intent listed them.
        assertEquals(Arrays.asList(one.getAbsolutePath(), two.getAbsolutePath()), a.paths);
    }

    @Test
    public void backAsksForARatingUntilTheUserIsDone() throws Exception {
        File video = VideoCMedia.video(dir, "rated.mp4", 1, true);
        VideoPreviewActivity a = open(video);
        // The first back press opens the rating dialog instead of finishing.
        a.onBackPressed();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        assertFalse(a.isFinishing());
        // "Later" closes the screen but still allows the question to come back next time, as the
        // second instance shows.
        rate.findViewById(R.id.tv_later).performClick();
        assertTrue(a.isFinishing());

        VideoPreviewActivity b = open(video);
        b.onBackPressed();
        // "Never" ends the asking for good.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_never).performClick();
        assertTrue(b.isFinishing());

        VideoPreviewActivity c = open(video);
        Dialog before = ShadowDialog.getLatestDialog();
        c.onBackPressed();
        // The same dialog object as before back means back created no new dialog.
        assertTrue(before == ShadowDialog.getLatestDialog());
        assertTrue(c.isFinishing());
    }
}
