/*
 * Creates the converter screen's banner ad view, stores it in the activity's adView field and
 * makes it the sole child of adContainer. It then sizes the view as an anchored adaptive banner
 * for the current orientation and requests an ad. The width comes from the container, or from the
 * screen when the container reports zero.
 */
package app.video.listeners;

import android.util.DisplayMetrics;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.evnotec.editor.R;
import com.evnotec.editor.ui.activity.video.VideoConverterActivity;

// VideoConverter: Loads the ad banner view.
public final class ConverterBannerRunnable implements Runnable {
    public final VideoConverterActivity activity;

    public ConverterBannerRunnable(VideoConverterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        VideoConverterActivity activity = this.activity;
        activity.adView = new AdView(activity);
        activity.adView.setAdUnitId(activity.getString(R.string.banner_id));
        // Removing earlier children keeps a repeated run from leaving two banners in the
        // container.
        activity.adContainer.removeAllViews();
        activity.adContainer.addView(activity.adView);
        DisplayMetrics outMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = activity.adContainer.getWidth();
        // Container not laid out yet: fall back to the screen width
        if (adWidthPixels == 0.0F) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // The adaptive size takes a width in dp: a 720 px container at density 2.0 gives 360.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (int) (adWidthPixels / density));
        activity.adView.setAdSize(adSize);
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        AdRequest adRequest = adRequestBuilder.build();
        activity.adView.loadAd(adRequest);
    }
}
