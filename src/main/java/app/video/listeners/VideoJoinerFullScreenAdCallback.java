/*
 * Continues the joiner flow around an interstitial. When the ad is shown, the activity's
 * interstitialAd field is set to null. Both a dismissal and a show failure call
 * ResultListener.openPreview(), so the preview opens whatever happens to the ad.
 */
package app.video.listeners;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.evnotec.editor.ui.activity.video.VideoJoinerActivity;

public class VideoJoinerFullScreenAdCallback extends FullScreenContentCallback {

    public final VideoJoinerActivity activity;
    public final VideoJoinerActivity.ResultListener callback;

    public VideoJoinerFullScreenAdCallback(VideoJoinerActivity activity, VideoJoinerActivity.ResultListener resultListener) {
        this.activity = activity;
        this.callback = resultListener;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Dropping the reference once displayed keeps a shown ad from being reused.
        activity.interstitialAd = null;
        Log.d("TAG", "The ad was shown.");
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d("TAG", "The ad was dismissed.");
        callback.openPreview();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d("TAG", "The ad failed to show.");
        // Same outcome as a dismissal, so a failed ad still leads to the preview.
        callback.openPreview();
    }

    @Override
    public void onAdImpression() {
    }
}
