/*
 * Reacts to the reverse screen's interstitial ad. The marker's a method is called both when the ad
 * is dismissed and when it fails to show, so the same follow-up runs in both cases.
 */
package app.video.listeners;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import com.evnotec.editor.ui.activity.video.VideoReverseVideoActivity;

public class ReverseInterstitialListener extends FullScreenContentCallback {

    public final VideoReverseVideoActivity activity;
    public final VideoReverseVideoActivity.ReverseActivityMarker listener;

    public ReverseInterstitialListener(VideoReverseVideoActivity activity, VideoReverseVideoActivity.ReverseActivityMarker listener) {
        this.activity= activity;
        this.listener = listener;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d("TAG", "The ad was dismissed.");
        listener.a();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d("TAG", "The ad failed to show.");
        listener.a();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // A shown ad cannot be shown again, so the reference is dropped to keep a later check from
        // reusing it.
        activity.interstitialAd = null;
        Log.d("TAG", "The ad was shown.");
    }

    @Override
    public void onAdImpression() {

    }
}
