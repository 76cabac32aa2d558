/*
 * Full-screen callbacks for the split screen's interstitial. A dismissal and a failed show both go
 * on to the preview through the split marker, and a shown ad is cleared from the activity.
 */
package app.video.listeners;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.evnotec.editor.ui.activity.video.VideoSplitActivity;

public class VideoSplitFullScreenAdListener extends FullScreenContentCallback {
    public final VideoSplitActivity activity;
    public final VideoSplitActivity.SplitMarker listener;

    public VideoSplitFullScreenAdListener(VideoSplitActivity activity, VideoSplitActivity.SplitMarker listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d("TAG", "The ad was dismissed.");
        // The preview opens only after the user closes the ad.
        listener.openPreview();
    }

    /**
     * A failed show opens the preview just as a dismissal does, so the flow never waits on an ad.
     */
    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d("TAG", "The ad failed to show.");
        listener.openPreview();
    }

    @Override
    public void onAdImpression() {
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // The field is cleared as soon as the ad appears, so the same ad is not shown a second
        // time.
        activity.interstitialAd = null;
        Log.d("TAG", "The ad was shown.");
    }
}
