/*
 * Robolectric tests open VideoToPhotoPreviewActivity with three small JPEGs made by ffmpeg and
 * passed as a path list in the intent. One test taps a grid item, checks the full-screen pager and
 * its page counter, shares the shown photo and goes back to the grid. The other sets the boolean
 * extra that shows the share icon and shares every photo at once. Each share is read from the
 * intent Robolectric recorded, whose EXTRA_INTENT holds the actual send intent.
 */
package com.evnotec.editor.ui.activity.video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evnotec.editor.TempStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import app.media.codec.MediaUtils;

/** The photo result viewer: grid, one photo full screen, share one or all. */
@RunWith(RobolectricTestRunner.class)
public class VideoToPhotoPreviewActivityTest {
    private final File dir = new File(Environment.getExternalStorageDirectory(), "photopreviewtest");

    @org.junit.Before
    public void freshStorage() throws Exception {
        TempStorage.forgetFileProviderRoots();
    }

    private ArrayList<String> photos() throws Exception {
        dir.mkdirs();
        // One second of testsrc at rate 3 gives three frames, numbered p_00001 to p_00003 by the
        // image pattern; -y overwrites files from earlier runs.
        VideoCMedia.run(Arrays.asList("ffmpeg", "-loglevel", "error", "-y", "-f", "lavfi", "-i",
                "testsrc=size=160x120:rate=3:duration=1", new File(dir, "p_%05d.jpg").getAbsolutePath()));
        ArrayList<String> paths = new ArrayList<>();
        // The paths are rebuilt from the same pattern rather than by listing the folder, so their
        // order is the frame order.
        for (int i = 1; i <= 3; i++) paths.add(new File(dir, String.format("p_%05d.jpg", i)).getAbsolutePath());
        return paths;
    }

    private VideoToPhotoPreviewActivity open(Intent intent) {
        // Setup plus an idle loop lets the RecyclerView bind its holders before a test looks them
        // up.
        VideoToPhotoPreviewActivity a = Robolectric.buildActivity(VideoToPhotoPreviewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    @Test
    public void aTappedPhotoOpensFullScreenAndIsShared() throws Exception {
        ArrayList<String> paths = photos();
        VideoToPhotoPreviewActivity a = open(new Intent().putStringArrayListExtra(MediaUtils.pathIntentKey, paths));
        assertEquals(3, a.rv_photolist.getAdapter().getItemCount());
        // tv_page[1] is the total count, 3 for three photos.
        assertEquals("3", a.tv_page[1].getText().toString());
        // findViewHolderForAdapterPosition only finds holders of a laid-out list, so this needs
        // the layout done in open.
        RecyclerView.ViewHolder second = a.rv_photolist.findViewHolderForAdapterPosition(1);
        second.itemView.performClick();
        // Idling runs whatever the click posted, so the single preview is shown before it is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, a.ll_singleImagePreview.getVisibility());
        assertEquals(1, a.vp_preview.getCurrentItem());
        // Pager item 1 is the second photo, and tv_page[0] shows it counted from 1 as "2".
        assertEquals("2", a.tv_page[0].getText().toString());

        a.Share(null);
        // The started intent wraps the send intent under EXTRA_INTENT, as a chooser does.
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("p_00002.jpg", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());

        // Back from full screen returns to the grid instead of closing the screen.
        a.onBackPressed();
        assertEquals(View.GONE, a.ll_singleImagePreview.getVisibility());
        assertEquals(View.VISIBLE, a.rv_photolist.getVisibility());
    }

    @Test
    public void severalPhotosAreSharedTogether() throws Exception {
        ArrayList<String> paths = photos();
        VideoToPhotoPreviewActivity a = open(new Intent().putStringArrayListExtra(MediaUtils.pathIntentKey, paths)
                .putExtra(MediaUtils.booleanExtraKey, true));
        // With booleanExtraKey set to true the share icon is visible, and Share sends every path.
        assertEquals(View.VISIBLE, a.iv_share.getVisibility());
        a.Share(null);
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        ArrayList<Uri> uris = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(3, uris.size());
        // Each URI is a content URI from the app's FileProvider authority, not a file path.
        assertEquals("com.evnotec.editor.fileprovider", uris.get(0).getAuthority());
    }
}
