package app.video.listeners;

import android.util.Log;

import com.evnotec.editor.ui.activity.video.VideoAudioMixerActivity;

public class VideoAudioMixerAdCallback extends e.m.b.b.a.a0.b_2 {
  public final VideoAudioMixerActivity activity;

  public VideoAudioMixerAdCallback(VideoAudioMixerActivity _activity) {
    this.activity = _activity;
  }

  @Override
  public void b(Object loaded) {
    e.m.b.b.a.a0.a interstitialAd = (e.m.b.b.a.a0.a) loaded;
    activity.interstitialAd = interstitialAd;
    Log.i(activity.logTag, "onAdLoaded");
  }

  @Override
  public void a(e.m.b.b.a.l_2 loadAdError) {
    Log.i(activity.logTag, loadAdError.b);
    activity.interstitialAd = null;
  }
}
