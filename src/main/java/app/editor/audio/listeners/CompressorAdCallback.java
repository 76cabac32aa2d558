package app.editor.audio.listeners;

import android.util.Log;

import com.evnotec.editor.ui.activity.audio.AudioCompressorActivity;

/**
 * Full-screen callbacks for the compressor's ad. Only d() changes state; the other methods just
 * log or do nothing.
 */
public class CompressorAdCallback extends e.m.b.b.a.k_2 {
    public final AudioCompressorActivity activity;

    public CompressorAdCallback(AudioCompressorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void d() {
        // Called when fullscreen content is shown.
        // Make sure to set your reference to null so you don't
        // show it a second time.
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
        // A failed show leaves interstitialAd set, unlike a shown ad, which clears it.
        Log.d("TAG", "The ad failed to show.");
    }

    @Override
    public void c() {

    }
}
