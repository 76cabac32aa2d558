/*
 * Routes the interstitial ad's full-screen events on the converter screen to the conversion
 * listener. Dismissal and failure to show both call openPreview, so the preview opens whichever
 * way the ad ends. When the ad appears, the activity's interstitialAd field is cleared.
 */
package app.video.listeners;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import android.util.Log;

import com.evnotec.editor.ui.activity.video.VideoConverterActivity;

// Full-screen content callback for the converter's interstitial ad
public class AdCloseListener extends FullScreenContentCallback {
  public final VideoConverterActivity activity;
  public final VideoConverterActivity.ConversionListener callback;

  public AdCloseListener(VideoConverterActivity videoConverterActivity, VideoConverterActivity.ConversionListener conversionListener) {
      this.activity = videoConverterActivity;
      this.callback = conversionListener;
  }

  @Override
  public void onAdDismissedFullScreenContent() {
      Log.d("TAG", "The ad was dismissed.");
      this.callback.openPreview();
  }

  @Override
  public void onAdFailedToShowFullScreenContent(AdError adError) {
      Log.d("TAG", "The ad failed to show.");
      this.callback.openPreview();
  }

  @Override
  public void onAdImpression() {
  }

  @Override
  public void onAdShowedFullScreenContent() {
      // Drops the activity's reference as soon as the ad is on screen; the dismiss or fail
      // callback still drives the next step.
      this.activity.interstitialAd = null;
      Log.d("TAG", "The ad was shown.");
  }
}
