package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' AdRequest (not served by any registry): an ad request; it carries nothing. */
public class AdRequest {
    protected AdRequest(Builder builder) {
    }

    /** Stand-in for AdRequest.Builder. */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
