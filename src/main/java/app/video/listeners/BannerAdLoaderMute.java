/*
 * Loads a banner into the mute-video screen's adViewContainer. A fresh AdView is kept on the
 * activity and placed in the emptied container. It is sized as an anchored adaptive banner for the
 * current orientation, using the container width in dp or the screen width as a fallback. It then
 * loads an AdUtils-built request.
 */
package app.video.listeners;

import android.util.DisplayMetrics;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.evnotec.editor.R;
import com.evnotec.editor.ui.activity.video.VideoMuteVideoActivity;

import app.util.AdUtils;

public final class BannerAdLoaderMute implements Runnable {
    public final VideoMuteVideoActivity activity;

    public BannerAdLoaderMute(VideoMuteVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        (this.activity.adView = new AdView(this.activity)).setAdUnitId(this.activity.getString(R.string.banner_id));
        // Emptying the container first stops banners from accumulating when the loader is run more
        // than once.
        this.activity.adViewContainer.removeAllViews();
        this.activity.adViewContainer.addView(this.activity.adView);
        DisplayMetrics metrics = AdUtils.getDisplayMetrics(this.activity.getWindowManager().getDefaultDisplay());
        float density = metrics.density;
        // A width of 0 means no layout yet; e.g. 1440 screen pixels at density 3.5 then gives 411
        // dp after truncation.
        float width = this.activity.adViewContainer.getWidth();
        // The container may not be laid out yet; fall back to the screen width
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this.activity, (int) ((width == 0.0F ? metrics.widthPixels : width) / density));
        AdRequest.Builder builder = AdUtils.newAdRequestBuilder(this.activity.adView, adSize);
        AdRequest adRequest = builder.build();
        this.activity.adView.loadAd(adRequest);
    }
}
