/*
 * Builds and loads an adaptive banner for the cutter screen. A new AdView with the banner unit id
 * replaces whatever was in the ad container, and its size comes from the container width in dp.
 */
package app.video.listeners;

import android.util.DisplayMetrics;

import app.util.AdUtils;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.evnotec.editor.R;
import com.evnotec.editor.ui.activity.video.VideoCutterActivity;

public final class BannerSetupTask implements Runnable {
    public final VideoCutterActivity activity;

    public BannerSetupTask(VideoCutterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        VideoCutterActivity activity = this.activity;
        activity.adView = new AdView(activity);
        activity.adView.setAdUnitId(activity.getString(R.string.banner_id));
        activity.adContainer.removeAllViews();
        activity.adContainer.addView(activity.adView);
        DisplayMetrics displayMetrics = AdUtils.getDisplayMetrics(activity.getWindowManager().getDefaultDisplay());
        float density = displayMetrics.density;
        float widthPixels = activity.adContainer.getWidth();
        // getWidth returns 0 before layout, so the screen width stands in to keep the dp width
        // passed below from being 0.
        if (widthPixels == 0.0f) {
            widthPixels = displayMetrics.widthPixels;
        }
        // The int cast truncates: 720 px at density 2.0 gives exactly 360 dp.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (int) (widthPixels / density));
        activity.adView.loadAd(AdUtils.newAdRequestBuilder(activity.adView, adSize).build());
    }
}
