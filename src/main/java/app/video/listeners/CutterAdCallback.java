/*
 * Connects the cutter screen's interstitial ad to its next step. A dismissed ad and an ad that
 * fails to show both call the listener's onComplete, so the flow goes on either way. A shown ad
 * clears the activity's interstitialAd.
 */
package app.video.listeners;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import com.evnotec.editor.ui.activity.video.VideoCutterActivity;

public class CutterAdCallback extends FullScreenContentCallback {
    public final VideoCutterActivity activity;
    public final VideoCutterActivity.CutterCallback listener;

    public CutterAdCallback(VideoCutterActivity activity, VideoCutterActivity.CutterCallback listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onAdImpression() {
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Ad dismissed, so notify the listener
        Log.d("TAG", "The ad was dismissed.");
        listener.onComplete();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Ad failed to show, handle the failure
        Log.d("TAG", "The ad failed to show.");
        // Calling onComplete on failure as well keeps the cutter flow from stalling when the ad
        // cannot appear.
        listener.onComplete();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Ad has been successfully shown, clear the interstitialAd reference
        activity.interstitialAd = null;
        Log.d("TAG", "The ad was shown.");
    }
}
