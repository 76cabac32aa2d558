package app.editor.audio.listeners;

import android.util.Log;

import com.evnotec.editor.ui.activity.audio.AudioJoinerActivity;

public class JoinInterstitialLoadListener extends e.m.b.b.a.a0.b_2 {
    public final AudioJoinerActivity activity;

    public JoinInterstitialLoadListener(AudioJoinerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(e.m.b.b.a.l_2 adError) {
        // A failed load clears the field, so the joiner's null check logs "not ready" instead of
        // showing the ad.
        Log.i(activity.adsLogTag, adError.b);
        activity.interstitialAd=null;
    }

    @Override
    public void b(Object interstitialAds) {
        e.m.b.b.a.a0.a interstitialAd = (e.m.b.b.a.a0.a) interstitialAds;
        activity.interstitialAd=interstitialAd;
        Log.i(activity.adsLogTag,"onAdLoaded");
    }
}
