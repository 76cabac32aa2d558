package app.video.listeners;

import android.util.Log;

import com.evnotec.editor.ui.activity.video.VideoToMp3Activity;

public class VideoToMp3AdCallback extends e.m.b.b.a.a0.b_2 {
  public final VideoToMp3Activity activity;

  public VideoToMp3AdCallback(VideoToMp3Activity _activity) {
    this.activity = _activity;
  }

  @Override
  public void b(Object loaded) {
    e.m.b.b.a.a0.a interstitialAd = (e.m.b.b.a.a0.a) loaded;
    activity.interstitialAd = interstitialAd;
    Log.i(activity.className, "onAdLoaded");
  }

  @Override
  public void a(e.m.b.b.a.l_2 loadAdError) {
    Log.i(activity.className, loadAdError.b);
    activity.interstitialAd = null;
  }
}
