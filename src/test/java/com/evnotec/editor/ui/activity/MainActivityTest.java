/*
 * Drives the launcher activity under Robolectric. Each test builds and sets up a fresh activity,
 * then either clicks views or calls back-press. It then drains the main looper and reads what
 * happened from Robolectric's shadows: the next started intent, the latest popup menu or the
 * latest dialog. The clickAndNext helper bundles click, idle and intent lookup for the four tiles.
 * The back-press test instead advances the looper's clock to step past the exit window.
 */
package com.evnotec.editor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupMenu;

import com.evnotec.editor.R;
import com.evnotec.editor.TempStorage;
import com.evnotec.editor.ui.activity.audio.AudioEditorOperationsSelectionActivity;
import com.evnotec.editor.ui.activity.photo.PhotoEditorOperationSelectionActivity;
import com.evnotec.editor.ui.activity.video.VideoEditorOperationSelectionActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;

/** The launcher: assets copied, each tile opens its screen, the overflow menu, back twice to exit. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * A public JUnit rule, so it wraps each test method below.
     */
    @Rule
    public TempStorage storage = new TempStorage();

    /**
     * Clicks the view with the given id and runs every task posted to the main looper, so any
     * start that a click handler posts has happened. It then pops the next started intent.
     * getNextStartedActivity consumes that intent, so consecutive calls each see only their own
     * click's intent. If a click started nothing, this returns null and the caller's
     * getComponent() throws a NullPointerException.
     */
    private static Intent clickAndNext(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startsWithoutAnAdCopiesAssetsAndEachTileOpensItsScreen() {
        // setup() takes the activity through create, start and resume. The idle that follows lets
        // any work posted during those callbacks run before the asserts read its results.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The native ad never fills, so nothing is kept.
        assertNull(activity.adController);
        // length() is 0 for a missing file, so these checks fail both when a copy wrote nothing
        // and when it never happened.
        File resources = new File(activity.getFilesDir(), ".veResources");
        assertTrue(new File(resources, "music/sample_tune.mp3").length() > 0);
        assertTrue(new File(resources, "fonts/DejaVuSansMono.ttf").length() > 0);

        assertEquals(PhotoEditorOperationSelectionActivity.class.getName(), clickAndNext(activity, R.id.ll_photoeditor).getComponent().getClassName());
        assertEquals(VideoEditorOperationSelectionActivity.class.getName(), clickAndNext(activity, R.id.ll_videoeditor).getComponent().getClassName());
        assertEquals(AudioEditorOperationsSelectionActivity.class.getName(), clickAndNext(activity, R.id.ll_audioeditor).getComponent().getClassName());
        // The creations tile also passes a fromMain extra of "yes". The folder-list test in
        // MyCreationTest builds its intent by hand with the same extra.
        Intent creations = clickAndNext(activity, R.id.ll_creation);
        assertEquals(MyCreationFolderListActivity.class.getName(), creations.getComponent().getClassName());
        assertEquals("yes", creations.getStringExtra("fromMain"));
    }

    @Test
    public void menuOpensPrivacyPolicyRateDialogAndShare() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View more = activity.findViewById(R.id.iv_more);

        // The shadow does not render the menu, so each item is reached the same way. Open the
        // popup afresh, take it from getLatestPopupMenu, and call its click listener directly with
        // the item looked up by id.
        more.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.menu_privacy));
        assertEquals(PrivacyPolicyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        more.performClick();
        popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.menu_rate));
        // The rate item starts nothing itself; it shows a dialog. Its yes button both launches the
        // store-page intent and dismisses the dialog, which the two checks after the click
        // confirm.
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        rate.findViewById(R.id.tv_yes).performClick();
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.evnotec.editor", market.getDataString());
        assertTrue(!rate.isShowing());

        more.performClick();
        popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.menu_share));
        // Share goes through a chooser. The started intent wraps the real send intent in
        // EXTRA_INTENT, and the app's store link must end that intent's text.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://play.google.com/store/apps/details?id=com.evnotec.editor"));
    }

    @Test
    public void backTwiceWithinTheWindowExitsButNotAfterIt() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A first press only arms the exit window; it does not finish.
        activity.onBackPressed();
        assertTrue(!activity.isFinishing());
        // The window closes after 1500 ms; a press after that only arms it again.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1600));
        // At 1600 ms this press lands just past the 1500 ms window, so it counts as a first press
        // again.
        activity.onBackPressed();
        assertTrue(!activity.isFinishing());
        // This press falls within the window the previous press opened, so the activity finishes.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
