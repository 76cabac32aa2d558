package app.video.listeners;

import android.util.Log;

import com.evnotec.editor.ui.activity.video.VideoReverseVideoActivity;

public class ReverseInterstitialListener extends e.m.b.b.a.k_2 {

    public final VideoReverseVideoActivity activity;
    public final VideoReverseVideoActivity.ReverseActivityMarker listener;

    public ReverseInterstitialListener(VideoReverseVideoActivity activity, VideoReverseVideoActivity.ReverseActivityMarker listener) {
        this.activity= activity;
        this.listener = listener;
    }

    @Override
    public void a() {
        // listener must be a ReverseAdFlow.AfterAdAction; any other type makes the cast throw.
        Log.d("TAG", "The ad was dismissed.");
        ((ReverseAdFlow.AfterAdAction) listener).a();
    }

    /**
     * A failed show runs the same follow-up as a dismissal, so the reverse flow continues either
     * way.
     */
    @Override
    public void b(e.m.b.b.a.a adError) {
        Log.d("TAG", "The ad failed to show.");
        ((ReverseAdFlow.AfterAdAction) listener).a();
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
