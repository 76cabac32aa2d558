/*
 * When run, builds a fresh AdView with the banner unit id, places it alone in the watermark
 * screen's ad container and requests an anchored adaptive banner sized to the container's width in
 * dp.
 */
package app.video.listeners;

import android.util.DisplayMetrics;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.evnotec.editor.R;
import com.evnotec.editor.ui.activity.video.VideoAddWatermarkActivity;

import app.util.AdUtils;

public final class AddWatermarkBannerLoader implements Runnable {

    public final VideoAddWatermarkActivity activity;

    public AddWatermarkBannerLoader(VideoAddWatermarkActivity activity) {
        this.activity= activity;
    }

    @Override
    public final void run() {
        VideoAddWatermarkActivity activity=this.activity;
        activity.adView = new AdView(activity);
        activity.adView.setAdUnitId(activity.getString(R.string.banner_id));
        // Emptying the container first means a repeated run leaves only the new banner in it.
        activity.adContainer.removeAllViews();
        activity.adContainer.addView(activity.adView);
        DisplayMetrics outMetrics = AdUtils.getDisplayMetrics(activity.getWindowManager().getDefaultDisplay());
        float widthPixels = outMetrics.density;
        float adWidthPixels = activity.adContainer.getWidth();
        // Before layout the container reports a width of 0, so the full screen width in pixels is
        // used instead.
        if (adWidthPixels == 0.0F){
            adWidthPixels = (float)outMetrics.widthPixels;
        }
        // widthPixels actually holds the density here, so this is pixels over density, truncated:
        // 1080 px at density 2.75 gives 392 dp.
        int adWidth = (int)(adWidthPixels / widthPixels);
        AdSize mAdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
        AdRequest.Builder builder = AdUtils.newAdRequestBuilder(activity.adView, mAdSize);
        AdRequest adRequest = builder.build();
        activity.adView.loadAd(adRequest);
    }
}
