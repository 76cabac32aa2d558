package app.editor.audio.listeners;

import android.util.Log;

import com.evnotec.editor.ui.activity.audio.AudioMp3CutterActivity;

public class Mp3CutterAdCallback extends e.m.b.b.a.k_2 {
    public final AudioMp3CutterActivity activity;

    public Mp3CutterAdCallback(AudioMp3CutterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void d() {
        activity.interstitialAd = null;
        Log.d("TAG", "The ad was shown.");
    }

    @Override
    public void a() {
        // Called when ad is dismissed.
        Log.d("TAG", "The ad was dismissed.");
    }

    @Override
    public void b(e.m.b.b.a.a adError) {
        // A failed show keeps interstitialAd set.
        Log.d("TAG", "The ad failed to show.");
    }

    @Override
    public void c() {

    }
}
