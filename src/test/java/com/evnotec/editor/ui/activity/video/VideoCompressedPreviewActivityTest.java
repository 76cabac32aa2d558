/*
 * Opens the compressed-preview screen with one original and one compressed clip. It checks that
 * the list shows a single row, that tapping the row's video area swaps the list for the player,
 * and that the close button swaps them back.
 */
package com.evnotec.editor.ui.activity.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.evnotec.editor.R;

import app.media.codec.MediaUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class VideoCompressedPreviewActivityTest {

    @Test
    public void aRowPlaysItsCompressedVideoAndCloseReturnsToTheList() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        String original = VideoATestMedia.clip(ctx, "preview-original.mp4", 2, true).getAbsolutePath();
        // The compressed clip is 3 s long and the original is 2 s, so a 3000 ms seek bar shows
        // which file the player loaded.
        String compressed = VideoATestMedia.clip(ctx, "preview-compressed.mp4", 3, false).getAbsolutePath();
        // the compress screen sends both lists as Serializable extras
        Intent intent = new Intent(ctx, VideoCompressedPreviewActivity.class)
                .putExtra(MediaUtils.pathIntentKey, new ArrayList<>(Collections.singletonList(original)))
                .putExtra(MediaUtils.pathIntent1Key, new ArrayList<>(Collections.singletonList(compressed)));
        try (ActivityController<VideoCompressedPreviewActivity> c = Robolectric.buildActivity(VideoCompressedPreviewActivity.class, intent).setup()) {
            VideoCompressedPreviewActivity a = c.get();
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(a.adapter);
            assertEquals(1, a.adapter.getItemCount());
            View row = a.rv_compressed_multiple_videos.getChildAt(0);
            // Both clips are 320x240, and tv_after_resolution shows that size in the "W X H" form.
            assertEquals("320 X 240", ((android.widget.TextView) row.findViewById(R.id.tv_after_resolution)).getText().toString());
            row.findViewById(R.id.fl_video_pathview).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // After the tap, the player frame is shown and the list is hidden.
            assertEquals(View.VISIBLE, a.fl_video_view.getVisibility());
            assertEquals(View.GONE, a.rv_compressed_multiple_videos.getVisibility());
            // the player plays the compressed file: the bar spans its length
            assertEquals(3000, a.videoseekbar.getMax());
            // The end-time label is MediaUtils.formatDuration applied to the same 3000 ms.
            assertEquals(MediaUtils.formatDuration(3000), a.tv_videoendtime.getText().toString());
            // No looper run is needed here, because the visibilities are asserted right after the
            // click.
            a.iv_close_video_view.performClick();
            assertEquals(View.GONE, a.fl_video_view.getVisibility());
            assertEquals(View.VISIBLE, a.rv_compressed_multiple_videos.getVisibility());
        }
    }
}
