/*
 * Builds an adaptive anchored banner for the preview screen, puts it in the ad container in place
 * of whatever was there, and starts loading an ad. It creates and attaches views, so it has to run
 * on the UI thread.
 */
package app.video.listeners;

import app.util.AdUtils;

import android.util.DisplayMetrics;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.evnotec.editor.R;
import com.evnotec.editor.ui.activity.video.VideoPreviewActivity;

public final class VideoPreviewAdLoader implements Runnable {
  public final VideoPreviewActivity activity;

  public VideoPreviewAdLoader(VideoPreviewActivity _activity) {
    activity = _activity;
  }

  @Override
  public final void run() {
    VideoPreviewActivity activity = this.activity;
    activity.adView = new AdView(activity);
    AdView adView = activity.adView;
    adView.setAdUnitId(activity.getString(R.string.banner_id));
    // Old children are removed first so a repeated run does not stack banners.
    activity.adViewContainer.removeAllViews();
    activity.adViewContainer.addView(activity.adView);
    DisplayMetrics displayMetrics = AdUtils.getDisplayMetrics(activity.getWindowManager().getDefaultDisplay());
    float widthPixels = (float) displayMetrics.widthPixels;
    float density = displayMetrics.density;
    float adWidthPixels = (float) activity.adViewContainer.getWidth();
    // Before layout the container reports width 0, so the screen width is used instead. For
    // example, 1080 px at density 2.75 gives (int) 392.7, which is 392 dp.
    if (adWidthPixels == 0.0f) {
      adWidthPixels = widthPixels;
    }
    // The adaptive size API takes a width in dp, which is why the pixel width is divided by
    // density.
    AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (int) (adWidthPixels / density));
    AdRequest.Builder adRequestBuilder = AdUtils.newAdRequestBuilder(activity.adView, adSize);
    AdRequest adRequest = adRequestBuilder.build();
    activity.adView.loadAd(adRequest);
  }
}
