package com.google.android.gms.ads.nativead;

/** Stand-in for Google Mobile Ads' NativeAd (not served by any registry): a native ad (the stand-in never makes one). */
public abstract class NativeAd {
    public abstract void destroy();

    /** Stand-in for NativeAd.OnNativeAdLoadedListener. */
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
