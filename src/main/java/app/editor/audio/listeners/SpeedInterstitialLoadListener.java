package app.editor.audio.listeners;

import android.util.Log;

import com.evnotec.editor.ui.activity.audio.AudioMusicSpeedChangerActivity;

public class SpeedInterstitialLoadListener extends e.m.b.b.a.a0.b_2 {
    public final AudioMusicSpeedChangerActivity activity;

    public SpeedInterstitialLoadListener(AudioMusicSpeedChangerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(e.m.b.b.a.l_2 adError) {
        // A failed load clears the field, so the activity's null check later skips showing the ad.
        Log.i(activity.logTag, adError.b);
        activity.interstitialAd=null;
    }

    @Override
    public void b(Object interstitialAds) {
        // The loaded object must be the interstitial type; anything else throws
        // ClassCastException.
        e.m.b.b.a.a0.a interstitialAd = (e.m.b.b.a.a0.a) interstitialAds;
        activity.interstitialAd=interstitialAd;
        Log.i(activity.logTag,"onAdLoaded");
    }
}
