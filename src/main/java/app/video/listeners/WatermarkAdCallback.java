package app.video.listeners;

import android.util.Log;

import com.evnotec.editor.ui.activity.video.VideoRemoveWatermarkActivity;

/**
 * Both a() and b() call the option's onAdFinished, so the watermark flow goes on whether the ad is
 * dismissed or fails to show.
 */
public class WatermarkAdCallback extends e.m.b.b.a.k_2 {
    public final VideoRemoveWatermarkActivity activity;
    public final VideoRemoveWatermarkActivity.WatermarkOption callback;

    public WatermarkAdCallback(VideoRemoveWatermarkActivity activity, VideoRemoveWatermarkActivity.WatermarkOption callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void a() {
        Log.d("TAG", "The ad was dismissed.");
        callback.onAdFinished();
    }

    @Override
    public void b(e.m.b.b.a.a adError) {
        Log.d("TAG", "The ad failed to show.");
        callback.onAdFinished();
    }

    @Override
    public void c() {
    }

    @Override
    public void d() {
        // The field is cleared once the ad is shown, so a later null check will not show the same
        // ad again.
        activity.interstitialAd = null;
        Log.d("TAG", "The ad was shown.");
    }
}
