package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' AdLoadCallback (not served by any registry): told when a full-screen ad loads or fails. */
public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
