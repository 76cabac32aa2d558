package com.evnotec.editor;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;

/**
 * The app's Application: starts Mobile Ads and the app-open ad manager, which registers itself
 * for activity and process lifecycle callbacks.
 */
public class MyApplication extends Application {
    public AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        MobileAds.initialize(this);
        appOpenManager = new AppOpenManager(this);
    }
}
