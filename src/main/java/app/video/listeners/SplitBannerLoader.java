/*
 * Builds and loads an anchored adaptive banner into the split screen's adViewContainer and stores
 * the new AdView in activity.adView. Anything already in the container is removed first. The ad
 * width is the container's pixel width divided by the display density.
 */
package app.video.listeners;

import android.util.DisplayMetrics;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.evnotec.editor.R;
import com.evnotec.editor.ui.activity.video.VideoSplitActivity;
import app.util.AdUtils;

public final class SplitBannerLoader implements Runnable {

    private final VideoSplitActivity activity;

    public SplitBannerLoader(VideoSplitActivity activity){
        this.activity = activity;
    }


    @Override
    public final void run() {
        activity.adView = new AdView(activity);
        activity.adView.setAdUnitId(activity.getString(R.string.banner_id));

        // The container is emptied before the add, so repeated runs leave only one banner.
        activity.adViewContainer.removeAllViews();
        activity.adViewContainer.addView(activity.adView);

        DisplayMetrics outMetrics = AdUtils.getDisplayMetrics(activity.getWindowManager().getDefaultDisplay());

        // widthPixels holds the density factor, not a width, and it is the divisor below.
        float widthPixels = outMetrics.density;
        float adWidthPixels = activity.adViewContainer.getWidth();

        // An unmeasured container reports 0, so the full display width is used instead.
        if (adWidthPixels == 0f) adWidthPixels = outMetrics.widthPixels;

        // The division truncates: 1440 px at density 3.5 gives 411.
        int adWidth = (int) (adWidthPixels / widthPixels);

        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);

        AdRequest.Builder adRequest = AdUtils.newAdRequestBuilder(activity.adView,adSize);

        activity.adView.loadAd(adRequest.build());
    }
}
