package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

/** Stand-in for Google Mobile Ads' LoadAdError (not served by any registry): the error a failed ad load reports. */
public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /**
     * Stand-in only: every load ends here. Hands a no-fill error (code 3, AdRequest's ERROR_CODE_NO_FILL) to the
     * failure callback, posted on the main looper as the SDK calls back on the main thread.
     */
    public static void postNoFill(Consumer<LoadAdError> onAdFailedToLoad) {
        LoadAdError noFill = new LoadAdError(3, "No fill.", "com.google.android.gms.ads");
        new Handler(Looper.getMainLooper()).post(() -> onAdFailedToLoad.accept(noFill));
    }
}
