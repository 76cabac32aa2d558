package app.editor.audio.listeners;

import android.util.Log;

import com.evnotec.editor.ui.activity.audio.AudioMusicSpeedChangerActivity;

public class SpeedInterstitialCallback extends e.m.b.b.a.k_2 {
    public final AudioMusicSpeedChangerActivity activity;

    public SpeedInterstitialCallback(AudioMusicSpeedChangerActivity activity) {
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
        // Dropping the reference here means the activity's null check will not show this same ad a
        // second time. All these logs use the literal tag "TAG".
        activity.interstitialAd=null;
        Log.d("TAG","The ad was shown.");
    }
}
