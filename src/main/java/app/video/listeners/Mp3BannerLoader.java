/*
 * Builds and loads an anchored adaptive banner into the MP3 screen's adContainer and stores the
 * new AdView in activity.adView. Anything already in the container is removed first. The width
 * passed to the ad size is the container's width, converted from pixels to density-independent
 * units.
 */
package app.video.listeners;

import android.util.DisplayMetrics;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.evnotec.editor.R;
import com.evnotec.editor.ui.activity.video.VideoToMp3Activity;
import app.util.AdUtils;

public final class Mp3BannerLoader implements Runnable {

    private final VideoToMp3Activity activity;

    public Mp3BannerLoader(VideoToMp3Activity activity){
        this.activity = activity;
    }


    @Override
    public final void run() {

        activity.adView = new AdView(activity);
        activity.adView.setAdUnitId(activity.getString(R.string.banner_id));

        // Clearing the container first means repeated runs leave only one banner in it.
        activity.adContainer.removeAllViews();
        activity.adContainer.addView(activity.adView);

        DisplayMetrics outMetrics = AdUtils.getDisplayMetrics(activity.getWindowManager().getDefaultDisplay());

        // widthPixels holds the display density factor here, and it is the divisor below.
        float widthPixels = outMetrics.density;
        float adWidthPixels = activity.adContainer.getWidth();

        // A container that has not been laid out yet reports width 0, so the full display width is
        // used instead.
        if (adWidthPixels == 0f) adWidthPixels = outMetrics.widthPixels;

        // Pixels divided by density gives dp, truncated: for example, 1080 px at density 2.75
        // gives 392.
        int adWidth = (int) (adWidthPixels / widthPixels);

        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);

        AdRequest.Builder adRequest = AdUtils.newAdRequestBuilder(activity.adView,adSize);

        activity.adView.loadAd(adRequest.build());
    }
}
