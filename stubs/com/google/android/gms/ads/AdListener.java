package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' AdListener (not served by any registry): told when an ad fails to load. */
public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
