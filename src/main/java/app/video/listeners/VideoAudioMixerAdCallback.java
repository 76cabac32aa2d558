/*
 * Receives the result of an interstitial ad load for the audio mixer screen and records it on the
 * activity. A loaded ad is stored in interstitialAd for later display, while a failure is logged
 * with its message.
 */
package app.video.listeners;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import android.util.Log;

import com.evnotec.editor.ui.activity.video.VideoAudioMixerActivity;

public class VideoAudioMixerAdCallback extends InterstitialAdLoadCallback {
  public final VideoAudioMixerActivity activity;

  public VideoAudioMixerAdCallback(VideoAudioMixerActivity _activity) {
    this.activity = _activity;
  }

  @Override
  public void onAdLoaded(InterstitialAd loaded) {
    InterstitialAd interstitialAd = loaded;
    activity.interstitialAd = interstitialAd;
    Log.i(activity.logTag, "onAdLoaded");
  }

  @Override
  public void onAdFailedToLoad(LoadAdError loadAdError) {
    Log.i(activity.logTag, loadAdError.getMessage());
    // Clearing the field on failure means later reads see no ad instead of one from an earlier
    // load.
    activity.interstitialAd = null;
  }
}
