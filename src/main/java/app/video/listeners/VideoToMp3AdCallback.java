/*
 * Receives the result of an interstitial ad load for the video-to-MP3 screen. A loaded ad is kept
 * in interstitialAd for later display, while a failure is logged under the activity's className.
 */
package app.video.listeners;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import android.util.Log;

import com.evnotec.editor.ui.activity.video.VideoToMp3Activity;

public class VideoToMp3AdCallback extends InterstitialAdLoadCallback {
  public final VideoToMp3Activity activity;

  public VideoToMp3AdCallback(VideoToMp3Activity _activity) {
    this.activity = _activity;
  }

  @Override
  public void onAdLoaded(InterstitialAd loaded) {
    InterstitialAd interstitialAd = loaded;
    activity.interstitialAd = interstitialAd;
    Log.i(activity.className, "onAdLoaded");
  }

  @Override
  public void onAdFailedToLoad(LoadAdError loadAdError) {
    Log.i(activity.className, loadAdError.getMessage());
    // Setting the field to null on failure means later reads find no ad instead of an older one.
    activity.interstitialAd = null;
  }
}
