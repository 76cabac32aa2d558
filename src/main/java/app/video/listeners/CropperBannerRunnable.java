/*
 * Puts a newly created banner ad view into the cropper screen's adViewContainer, replacing
 * whatever was there. It sizes the view as an orientation-anchored adaptive banner from the
 * container's width in dp and starts loading an ad.
 */
package app.video.listeners;

import android.util.DisplayMetrics;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.evnotec.editor.R;
import com.evnotec.editor.ui.activity.video.VideoCropperActivity;

public final class CropperBannerRunnable implements Runnable {
    public final VideoCropperActivity activity;

    public CropperBannerRunnable(VideoCropperActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        VideoCropperActivity activity = this.activity;
        activity.adView = new AdView(activity);
        activity.adView.setAdUnitId(activity.getString(R.string.banner_id));
        activity.adViewContainer.removeAllViews();
        activity.adViewContainer.addView(activity.adView);
        DisplayMetrics outMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = activity.adViewContainer.getWidth();
        // Container not laid out yet: fall back to the screen width
        if (adWidthPixels == 0.0F) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // Example: a 1440 px wide container at density 3.5 is passed as 411 dp, since 1440 / 3.5 =
        // 411.4 and the cast truncates.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (int) (adWidthPixels / density));
        activity.adView.setAdSize(adSize);
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        AdRequest adRequest = adRequestBuilder.build();
        // The request carries no extra targeting; the unit id set above selects the ad unit.
        activity.adView.loadAd(adRequest);
    }
}
