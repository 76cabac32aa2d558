package com.evnotec.editor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.evnotec.editor.ui.activity.PrivacyPolicyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The Application starts the app-open ad manager; it follows the activities and copes with no ad. */
@RunWith(RobolectricTestRunner.class)
public class AppOpenManagerTest {

    @Test
    public void applicationRegistersTheManagerWhichTracksActivitiesAndWorksWithoutAnAd() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        AppOpenManager manager = app.appOpenManager;
        assertNotNull(manager);
        ActivityController<PrivacyPolicyActivity> controller = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup();
        assertSame(controller.get(), manager.currentActivity);

        // Coming to the foreground without an ad asks for one; the stand-in answers no-fill.
        manager.onStart();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(manager.appOpenAd);
        assertFalse(manager.isAdAvailable());

        controller.destroy();
        assertNull(manager.currentActivity);
    }
}
