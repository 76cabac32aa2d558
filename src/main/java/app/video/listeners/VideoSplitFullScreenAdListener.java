package app.video.listeners;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.evnotec.editor.ui.activity.video.VideoSplitActivity;

/**
 * Resumes the split flow whatever happens to the full-screen ad.
 */
public class VideoSplitFullScreenAdListener extends FullScreenContentCallback {
    public final VideoSplitActivity activity;
    public final VideoSplitActivity.SplitMarker listener;

    public VideoSplitFullScreenAdListener(VideoSplitActivity activity, VideoSplitActivity.SplitMarker listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void a() {
        Log.d("TAG", "The ad was dismissed.");
        listener.a();
    }

    /**
     * A failed show calls listener.a() just as a() does, so the flow never waits on an ad.
     */
    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d("TAG", "The ad failed to show.");
        listener.a();
    }

    @Override
    public void c() {
    }

    @Override
    public void d() {
        // Clearing the reference means the same interstitial object is never shown twice.
        activity.interstitialAd = null;
        Log.d("TAG", "The ad was shown.");
    }
}
