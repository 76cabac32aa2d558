package app.editor.audio.listeners;

import android.util.Log;

import com.evnotec.editor.ui.activity.audio.AudioCompressorActivity;

/**
 * Keeps the activity's interstitialAd in step with loading: set to the loaded ad, or cleared on
 * error.
 */
public class CompressorAdLoadCallback extends e.m.b.b.a.a0.b_2 {
    public final AudioCompressorActivity activity;

    public CompressorAdLoadCallback(AudioCompressorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(Object o) {
        e.m.b.b.a.a0.a ad = (e.m.b.b.a.a0.a) o;
        activity.interstitialAd = ad;
        Log.i(activity.tag, "onAdLoaded");
    }

    @Override
    public void a(e.m.b.b.a.l_2 adError) {
        // Handle the error
        Log.i(activity.tag, adError.b);
        activity.interstitialAd = null;
    }
}
