/*
 * Loads a full-screen app-open ad and shows it each time the whole app process returns to the
 * foreground. The constructor registers the object for per-activity callbacks, which keep
 * currentActivity pointing at the latest started or resumed activity. It also registers it as a
 * process lifecycle observer, whose ON_START calls onStart. onStart shows the cached ad over
 * currentActivity if it is loaded, under four hours old and not already on screen; otherwise it
 * requests a new one. A dismissed ad is dropped and a replacement is loaded, so at most one ad is
 * held at a time.
 */
package com.evnotec.editor;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.appopen.AppOpenAd;


import java.util.Collections;
import java.util.Date;
import java.util.Objects;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Static, so the flag is shared by every instance; it stays true from the moment an ad appears
     * until it is dismissed.
     */
    public static boolean isShowingAd = false;
    /**
     * Overwritten in the constructor with the app_open_id string resource, so the initial value
     * only applies before any instance exists.
     */
    public static String appOpenUnitId = "abc";
    public AppOpenAd appOpenAd = null;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    /**
     * Wall-clock time of the last successful load; isAdAvailable compares it against a four-hour
     * window.
     */
    public long loadTimeMillis = 0;
    public final MyApplication myApplication;
    public Activity currentActivity;

    public AppOpenManager(MyApplication myApplication) {
        this.myApplication = myApplication;
        appOpenUnitId = myApplication.getString(R.string.app_open_id);
        this.myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }
    public void loadAd() {
        // Skips the request while a fresh ad is cached; an expired ad does not block it and is
        // simply replaced when the new one arrives.
        if (isAdAvailable()) return;
        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd appOpenAd) {
                AppOpenManager.this.appOpenAd = appOpenAd;
                AppOpenManager.this.loadTimeMillis = (new Date()).getTime();
            }

            // A failed load leaves appOpenAd as it was (null or expired), so the next ON_START
            // sees no usable ad and requests again.
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) { }
        };
        // The request configuration is global to MobileAds and is reapplied before every load.
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(Collections.singletonList("B3EEABB8EE11C2BE770B684D95219ECB")).build());
        AdRequest adRequest = new AdRequest.Builder().build();
        // Orientation 1 requests a portrait app open ad
        AppOpenAd.load(myApplication, appOpenUnitId, adRequest, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    public boolean isAdAvailable() {
        // 14400000 ms is 4 × 60 × 60 × 1000, four hours. An ad loaded at time t still counts at t
        // + 3h59m but not at t + 4h.
        return appOpenAd != null && (new Date()).getTime() - this.loadTimeMillis < 14400000L;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // ON_START fires again when the process returns, even while an ad is up; isShowingAd stops
        // a second show during that window.
        if (!isShowingAd && isAdAvailable()) {
            Log.d("AppOpenManager", "Will show ad.");
            appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Clearing the ad before loadAd makes isAdAvailable false, so the reload below
                    // is not skipped.
                    appOpenAd = null;
                    isShowingAd = false;
                    loadAd();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Set only once the ad is actually on screen, not when show is called.
                    isShowingAd = true;
                }
            });
            appOpenAd.show(currentActivity);
        } else {
            Log.d("AppOpenManager", "Can not show ad.");
            // Any start without a usable ad, including the first start after launch, triggers a
            // load for the next return to the foreground.
            loadAd();

        }
        Log.d("AppOpenManager", "onStart");
    }
    @Override
    public void onActivityStarted(final Activity activity) {
        // Tracked on both start and resume so show has the activity most recently brought forward.
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }
    @Override
    public void onActivityResumed(final Activity activity) {
        currentActivity = activity;
    }
    @Override
    public void onActivityPaused(Activity activity) {
    }
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }
    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared only when the tracked activity is the one destroyed. A newer activity may
        // already have started before the old one is torn down.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
