package app.video.listeners;

import android.util.Log;

import com.evnotec.editor.ui.activity.video.VideoConverterActivity;

// Full-screen content callback for the converter's interstitial ad
public class AdCloseListener extends e.m.b.b.a.k_2 {
  public final VideoConverterActivity activity;
  /**
   * This must be a ConverterFinishListener, because both callbacks below cast it.
   */
  public final VideoConverterActivity.ConversionListener callback;

  public AdCloseListener(VideoConverterActivity videoConverterActivity, VideoConverterActivity.ConversionListener conversionListener) {
      this.activity = videoConverterActivity;
      this.callback = conversionListener;
  }

  /**
   * The preview opens on this path and on the failure path alike.
   */
  @Override
  public void a() {
      Log.d("TAG", "The ad was dismissed.");
      ((ConverterFinishListener) this.callback).openPreview();
  }

  @Override
  public void b(e.m.b.b.a.a adError) {
      Log.d("TAG", "The ad failed to show.");
      ((ConverterFinishListener) this.callback).openPreview();
  }

  @Override
  public void c() {
  }

  @Override
  public void d() {
      // Clears the field, so later null checks on interstitialAd see null.
      this.activity.interstitialAd = null;
      Log.d("TAG", "The ad was shown.");
  }
}
