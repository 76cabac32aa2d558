/*
 * Keeps the split screen's interstitialAd field in step with loading. A loaded ad is stored; a
 * failed load logs the message and clears the field.
 */
package app.video.listeners;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.evnotec.editor.ui.activity.video.VideoSplitActivity;

public class VideoSplitAdListener extends InterstitialAdLoadCallback {
    public final VideoSplitActivity activity;

    public VideoSplitAdListener(VideoSplitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.i(activity.logTag, loadAdError.getMessage());
        // Clearing the field means callers that check for null see no ad to show.
        activity.interstitialAd = null;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        activity.interstitialAd = interstitialAd;
        Log.i(activity.logTag, "onAdLoaded");
    }
}
