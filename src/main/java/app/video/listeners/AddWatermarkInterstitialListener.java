package app.video.listeners;

import android.util.Log;

import com.evnotec.editor.ui.activity.video.VideoAddWatermarkActivity;

/**
 * The follow-up action runs when the ad is dismissed and also when it fails to show, so the flow
 * continues either way.
 */
public class AddWatermarkInterstitialListener extends e.m.b.b.a.k_2 {

    public final VideoAddWatermarkActivity activity;
    public final VideoAddWatermarkActivity.PlaybackCallback listener;

    public AddWatermarkInterstitialListener(VideoAddWatermarkActivity activity, VideoAddWatermarkActivity.PlaybackCallback listener) {
        this.activity= activity;
        this.listener = listener;
    }

    @Override
    public void a() {
        // listener must be an AddWatermarkAfterAdAction; any other type makes the cast throw.
        Log.d("TAG", "The ad was dismissed.");
        ((AddWatermarkAfterAdAction) listener).a();
    }

    @Override
    public void b(e.m.b.b.a.a adError) {
        Log.d("TAG", "The ad failed to show.");
        ((AddWatermarkAfterAdAction) listener).a();
    }

    @Override
    public void d() {
        // Once shown, the ad is dropped so it cannot be shown twice. Another one has to be loaded.
        activity.interstitialAd = null;
        Log.d("TAG", "The ad was shown.");
    }

    @Override
    public void c() {

    }
}
