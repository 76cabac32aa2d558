package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

/** Stand-in for Google Mobile Ads' AdLoader (not served by any registry): a native-ad loader whose loads never fill. */
public class AdLoader {
    private final AdListener adListener;

    AdLoader(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Nothing is fetched: the ad listener, if any, is told on the main thread that no ad filled. */
    public void loadAd(AdRequest adRequest) {
        if (adListener != null) {
            LoadAdError.postNoFill(adListener::onAdFailedToLoad);
        }
    }

    /** Stand-in for AdLoader.Builder. */
    public static class Builder {
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
        }

        /** The listener is kept by no one: no native ad ever loads. */
        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener onNativeAdLoadedListener) {
            return this;
        }

        public Builder withAdListener(AdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(adListener);
        }
    }
}
