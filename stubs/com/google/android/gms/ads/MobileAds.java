package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for Google Mobile Ads' MobileAds (not served by any registry): holds the request configuration; starts nothing. */
public class MobileAds {
    private static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();

    private MobileAds() {
    }

    /** Nothing to start: the stand-in has no SDK behind it. */
    public static void initialize(Context context) {
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }
}
