package app.video.listeners;

import android.util.Log;

import com.evnotec.editor.ui.activity.video.VideoAddWatermarkActivity;

public class AddWatermarkAdLoadCallback extends e.m.b.b.a.a0.b_2 {

    public final VideoAddWatermarkActivity activity;

    public AddWatermarkAdLoadCallback(VideoAddWatermarkActivity activity) {
        this.activity= activity;
    }

    @Override
    public void a(e.m.b.b.a.l_2 loadAdError) {
        // Handle the error
        Log.i(activity.tag, loadAdError.b);
        // On a failed load the field is cleared, so no earlier ad is kept.
        activity.interstitialAd = null;
    }

    @Override
    public void b(Object object) {
         // The cast is unchecked; an object of any other type throws ClassCastException here.
         e.m.b.b.a.a0.a interstitialAd = (e.m.b.b.a.a0.a) object;
        activity.interstitialAd = interstitialAd;
        Log.i(activity.tag, "onAdLoaded");
    }
}
