package com.evnotec.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import org.robolectric.RuntimeEnvironment;

import com.evnotec.editor.ui.activity.PrivacyPolicyActivity;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The Application starts the app-open ad manager; it follows the activities and asks for an ad on each return to the app. */
@RunWith(RobolectricTestRunner.class)
public class AppOpenManagerTest {

    @Test
    public void applicationRegistersTheManagerWhichTracksActivitiesAndAsksForAnAdOnEachReturn() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        AppOpenManager manager = app.appOpenManager;
        assertNotNull(manager);
        // A device starts the providers that the manifest declares; under Robolectric the test does.
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            if (provider.name.equals(ProcessLifecycleOwnerInitializer.class.getName())) {
                Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, provider.authority);
            }
        }
        ActivityController<PrivacyPolicyActivity> controller = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup();
        assertSame(controller.get(), manager.currentActivity);

        // The first start asked for an ad; the stand-in answers no-fill.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(manager.loadCallback);
        assertNull(manager.appOpenAd);

        // Leaving the app and coming back asks again, shows nothing, and the app goes on.
        manager.loadCallback = null;
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(Lifecycle.State.CREATED, ProcessLifecycleOwner.get().getLifecycle().getCurrentState());
        controller.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(manager.loadCallback);
        assertNull(manager.appOpenAd);
        assertFalse(manager.isAdAvailable());
        assertTrue(controller.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED));

        // A loaded ad is shown on the next return; once dismissed it is dropped and a new one asked for.
        int[] shows = {0};
        manager.appOpenAd = new AppOpenAd() {
            FullScreenContentCallback callback;

            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback c) {
                callback = c;
            }

            @Override
            public void show(Activity activity) {
                shows[0]++;
                if (callback != null) {
                    callback.onAdShowedFullScreenContent();
                    callback.onAdDismissedFullScreenContent();
                }
            }
        };
        manager.loadTimeMillis = System.currentTimeMillis();
        manager.loadCallback = null;
        for (int i = 0; i < 2; i++) {
            controller.pause().stop();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            controller.restart().resume();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, shows[0]);
        assertNull(manager.appOpenAd);
        assertNotNull(manager.loadCallback);

        // Destroying an activity other than the current one keeps the current one.
        ActivityController<PrivacyPolicyActivity> second = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup();
        controller.destroy();
        assertSame(second.get(), manager.currentActivity);
        second.destroy();
        assertNull(manager.currentActivity);
    }
}
