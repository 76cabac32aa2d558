/*
 * Full-screen callbacks for the watermark screen's interstitial ad. Whether the ad is dismissed or
 * fails to show, the PlaybackCallback's onComplete runs, so the screen's next step goes ahead in
 * both cases.
 */
package app.video.listeners;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import com.evnotec.editor.ui.activity.video.VideoAddWatermarkActivity;

public class AddWatermarkInterstitialListener extends FullScreenContentCallback {

    public final VideoAddWatermarkActivity activity;
    public final VideoAddWatermarkActivity.PlaybackCallback listener;

    public AddWatermarkInterstitialListener(VideoAddWatermarkActivity activity, VideoAddWatermarkActivity.PlaybackCallback listener) {
        this.activity= activity;
        this.listener = listener;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d("TAG", "The ad was dismissed.");
        listener.onComplete();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d("TAG", "The ad failed to show.");
        listener.onComplete();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // An interstitial ad is shown only once, so the reference is dropped as soon as the ad
        // appears and a later check sees no ad.
        activity.interstitialAd = null;
        Log.d("TAG", "The ad was shown.");
    }

    @Override
    public void onAdImpression() {

    }
}
