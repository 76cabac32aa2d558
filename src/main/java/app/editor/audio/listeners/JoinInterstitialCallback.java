package app.editor.audio.listeners;

import android.util.Log;

import com.evnotec.editor.ui.activity.audio.AudioJoinerActivity;

public class JoinInterstitialCallback extends e.m.b.b.a.k_2 {
    public final AudioJoinerActivity activity;

    public JoinInterstitialCallback(AudioJoinerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        Log.d("TAG","The ad was dismissed.");
    }

    @Override
    public void b(e.m.b.b.a.a error) {
        Log.d("TAG", "The ad failed to show.");
    }

    @Override
    public void c() {

    }

    @Override
    public void d() {
        // Clearing the reference once the ad is shown means a later completion will not show the
        // same ad again.
        activity.interstitialAd=null;
        Log.d("TAG","The ad was shown.");
    }
}
