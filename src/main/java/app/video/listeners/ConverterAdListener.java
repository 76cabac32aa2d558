package app.video.listeners;

import android.util.Log;

import com.evnotec.editor.ui.activity.video.VideoConverterActivity;

public class ConverterAdListener extends e.m.b.b.a.a0.b_2 {
    public final VideoConverterActivity converterActivity;

    public ConverterAdListener(VideoConverterActivity mainActivity) {
        converterActivity = mainActivity;
    }


    @Override
    public void b(Object o) {
        converterActivity.interstitialAd = (e.m.b.b.a.a0.a) o;
        Log.i(converterActivity.tag, "onAdLoaded");
    }

    @Override
    public void a(e.m.b.b.a.l_2 loadAdError) {
        Log.i(converterActivity.tag, loadAdError.b);
        converterActivity.interstitialAd = null;
    }
}
