package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' FullScreenContentCallback (not served by any registry): events of a shown full-screen ad. */
public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
