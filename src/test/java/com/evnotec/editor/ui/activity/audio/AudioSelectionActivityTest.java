/*
 * Checks AudioSelectionActivity, the song picker: which songs it lists, picking up to a maximum,
 * what it returns, and its search and sort. open passes the maximum as an int under pathIntentKey,
 * waits for the adapter and lays the list out so its rows can be tapped. tapRow clicks a row and
 * runs what the click posted. The hub test reuses both helpers to drive the picker.
 */
package com.evnotec.editor.ui.activity.audio;

import static com.evnotec.editor.ui.activity.audio.AudioTestSupport.makeSong;
import static com.evnotec.editor.ui.activity.audio.AudioTestSupport.publish;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evnotec.editor.R;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import app.media.codec.MediaUtils;

@RunWith(RobolectricTestRunner.class)
public class AudioSelectionActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    File rain, beach, tiny;

    @Before
    public void songs() throws Exception {
        // Picasso gets its context from its provider, as the merged manifest of a device build registers it
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Made directly in the temporary root; at 4 and 8 seconds, beach is the larger file, which
        // the size sort check relies on.
        rain = makeSong(tmp.getRoot(), "Rain.mp3", 4);
        beach = makeSong(tmp.getRoot(), "beach.mp3", 8);
        tiny = makeSong(tmp.getRoot(), "tiny.mp3", 1); // 25000 bytes or less: not listed
        publish(rain, beach, tiny);
    }

    static ActivityController<AudioSelectionActivity> open(int max) {
        Intent intent = new Intent().putExtra(MediaUtils.pathIntentKey, max);
        ActivityController<AudioSelectionActivity> c = Robolectric.buildActivity(AudioSelectionActivity.class, intent).setup();
        // Rows can be bound only once the adapter is set and the list has a measured size.
        AudioTestSupport.waitFor(() -> c.get().adapter != null);
        c.get().list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        c.get().list.layout(0, 0, 1080, 1920);
        return c;
    }

    static void tapRow(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsTheSongsByNameAndReturnsTheFilePathsOfTheTwoPicked() {
        try (ActivityController<AudioSelectionActivity> c = open(2)) {
            AudioSelectionActivity a = c.get();
            // Two rows, with tiny left out. Names are ordered ignoring case, so beach.mp3 comes
            // before Rain.mp3, even though R sorts before b in plain character order.
            assertEquals(2, a.adapter.getItemCount());
            // A row's path field holds the file name, while the returned result carries absolute
            // paths.
            assertEquals("beach.mp3", a.adapter.songs.get(0).path);

            tapRow(a.list, 0);
            assertEquals(View.VISIBLE, a.ll_selection.getVisibility());
            // The counter text is matched exactly, including its double space and trailing space.
            assertEquals("1  items selected ", a.tv_count.getText().toString());
            // Next stays hidden until the selection reaches the maximum of 2.
            assertEquals(View.GONE, a.ll_next.getVisibility());
            tapRow(a.list, 1);
            assertEquals(View.VISIBLE, a.ll_next.getVisibility());

            a.ll_next.performClick();
            assertTrue(a.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
            ArrayList<String> paths = shadowOf(a).getResultIntent().getStringArrayListExtra(MediaUtils.pathIntentKey);
            // Paths come back under pathIntentKey as beach then Rain, which here is both the tap
            // order and the list order.
            assertEquals(Arrays.asList(beach.getAbsolutePath(), rain.getAbsolutePath()), paths);
        }
    }

    @Test
    public void aSingleChoiceReturnsAtOnceAndAPickAboveTheMaximumIsRefused() throws Exception {
        try (ActivityController<AudioSelectionActivity> c = open(1)) {
            // With a maximum of 1, a single tap returns at once; row 1 is Rain.mp3.
            tapRow(c.get().list, 1);
            assertTrue(c.get().isFinishing());
            assertEquals(Arrays.asList(rain.getAbsolutePath()), shadowOf(c.get()).getResultIntent().getStringArrayListExtra(MediaUtils.pathIntentKey));
        }
        // Publishes three listable songs without tiny, so there is a third row to try a pick
        // beyond the maximum.
        publish(rain, beach, makeSong(tmp.getRoot(), "waves.mp3", 4));
        try (ActivityController<AudioSelectionActivity> c = open(2)) {
            AudioSelectionActivity a = c.get();
            tapRow(a.list, 0);
            tapRow(a.list, 1);
            tapRow(a.list, 2);
            assertEquals("You can only choose max 2 item ", ShadowToast.getTextOfLatestToast());
            // The refused pick leaves the count at 2 and row 2 unmarked; isLocked is each row's
            // picked flag.
            assertEquals(2, a.adapter.selectedCount);
            assertTrue(!a.adapter.songs.get(2).isLocked);
            // a tap on a picked row unpicks it; clearing unpicks all and hides the bar
            tapRow(a.list, 1);
            assertEquals("1  items selected ", a.tv_count.getText().toString());
            a.cleraSelection(null);
            assertEquals(View.GONE, a.ll_selection.getVisibility());
            assertTrue(a.adapter.songs.stream().noneMatch(s -> s.isLocked));
        }
    }

    @Test
    public void searchesByNameIgnoringCaseAndSortsByNameAndSize() {
        try (ActivityController<AudioSelectionActivity> c = open(2)) {
            AudioSelectionActivity a = c.get();
            // Search matches names ignoring case, so RAIN finds Rain.mp3.
            a.search.setText("RAIN");
            assertEquals(1, a.adapter.songs.size());
            assertEquals("Rain.mp3", a.adapter.songs.get(0).path);
            a.search.setText("nothing");
            // ll_data[0] is shown when nothing matches and ll_data[1] when results are listed;
            // clearing the search brings back both songs.
            assertEquals(View.VISIBLE, a.ll_data[0].getVisibility());
            a.search.setText("");
            assertEquals(View.VISIBLE, a.ll_data[1].getVisibility());
            assertEquals(2, a.adapter.songs.size());

            // Mode 1 puts Rain first, the reverse of the default name order; mode 3 puts the
            // larger beach first, and mode 2 puts the smaller Rain first.
            a.adapter.sortSongs(1);
            assertEquals("Rain.mp3", a.adapter.songs.get(0).path);
            a.adapter.sortSongs(3);
            assertEquals("beach.mp3", a.adapter.songs.get(0).path); // the longer song is the larger file
            a.adapter.sortSongs(2);
            assertEquals("Rain.mp3", a.adapter.songs.get(0).path);
        }
    }
}
