/*
 * Checks the privacy-policy screen. Its toolbar is installed as the support action bar, its
 * WebView loads a page bundled in the app's assets, and clicking the toolbar's navigation button
 * finishes the activity.
 */
package com.evnotec.editor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.ImageButton;

import com.evnotec.editor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyActivityTest {

    @Test
    public void opensThePolicyWithItsToolbarAndGoesBackFromIt() throws Exception {
        // try-with-resources closes the controller, tearing the activity down when the test ends.
        try (ActivityController<PrivacyPolicyActivity> c = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup()) {
            PrivacyPolicyActivity a = c.get();
            // assertSame proves the field holds the very toolbar view from the layout, not a
            // separate instance.
            assertSame(a.findViewById(R.id.toolbar), a.toolbar);
            assertNotNull(a.getSupportActionBar());
            WebView web = a.findViewById(R.id.privacypolicyweb);
            assertEquals("file:///android_asset/privacypolicy.html", shadowOf(web).getLastLoadedUrl());
            // the page it loads ships in the assets
            assertTrue(a.getAssets().open("privacypolicy.html").read() > 0);
            assertFalse(a.isFinishing());
            // Every ImageButton child gets clicked; with a single navigation button that is one
            // click.
            for (int i = 0; i < a.toolbar.getChildCount(); i++) { // the navigation (up) button
                if (a.toolbar.getChildAt(i) instanceof ImageButton) a.toolbar.getChildAt(i).performClick();
            }
            assertTrue(a.isFinishing());
        }
    }
}
