/*
 * Builds and loads an anchored adaptive banner into the rotate screen's adContainer and stores the
 * new AdView in activity.adView. Anything already in the container is removed first. The ad width
 * is the container's pixel width divided by the display density, giving density-independent units.
 */
package app.video.listeners;

import android.util.DisplayMetrics;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.evnotec.editor.R;
import com.evnotec.editor.ui.activity.video.VideoRotateActivity;
import app.util.AdUtils;

public final class RotateBannerLoader implements Runnable {

    private final VideoRotateActivity activity;

    public RotateBannerLoader(VideoRotateActivity activity){
        this.activity = activity;
    }


    @Override
    public final void run() {
        activity.adView = new AdView(activity);
        activity.adView.setAdUnitId(activity.getString(R.string.banner_id));

        // Removing the old views first means repeated runs leave only one banner.
        activity.adContainer.removeAllViews();
        activity.adContainer.addView(activity.adView);

        DisplayMetrics outMetrics = AdUtils.getDisplayMetrics(activity.getWindowManager().getDefaultDisplay());

        // Despite its name, widthPixels holds the density factor, which is the divisor below.
        float widthPixels = outMetrics.density;
        float adWidthPixels = activity.adContainer.getWidth();

        // The width is 0 before layout, so the full display width is used as a fallback.
        if (adWidthPixels == 0f) adWidthPixels = outMetrics.widthPixels;

        // For example, a 720 px container at density 2.0 gives an ad width of 360.
        int adWidth = (int) (adWidthPixels / widthPixels);

        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);

        AdRequest.Builder adRequest = AdUtils.newAdRequestBuilder(activity.adView,adSize);

        activity.adView.loadAd(adRequest.build());
    }
}
