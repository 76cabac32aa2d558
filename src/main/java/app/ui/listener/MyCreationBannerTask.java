/*
 * Creates the banner for MyCreationActivity. A fresh AdView with the banner_id unit replaces
 * anything in adViewContainer. Its width comes from the container, or from the screen if the
 * container has not been laid out yet, converted to dp for an anchored adaptive size before the ad
 * request is loaded.
 */
package app.ui.listener;

import android.util.DisplayMetrics;
import android.view.Display;

import com.google.android.gms.ads.AdView;
import com.evnotec.editor.R;
import com.evnotec.editor.ui.activity.MyCreationActivity;

import app.util.AdUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

public final class MyCreationBannerTask implements Runnable {
    public final MyCreationActivity activity;

    public MyCreationBannerTask(MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MyCreationActivity activity = this.activity;

        activity.adView =  new AdView(activity);
        activity.adView.setAdUnitId(activity.getString(R.string.banner_id));

        // Removing earlier children keeps only the newest banner if this task repeats.
        activity.adViewContainer.removeAllViews();
        activity.adViewContainer.addView(activity.adView);

        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics =  AdUtils.getDisplayMetrics(display);
        float density = outMetrics.density;

        // getWidth returns 0 until layout, so the screen width is used as the fallback.
        float adWidthPixels = activity.adViewContainer.getWidth();

        if (adWidthPixels == 0.0F) {
            adWidthPixels = (float) outMetrics.widthPixels;
        }

        // Divides by density to get dp, truncating: 720 px at density 2.0 gives 360.
        int adWidth = (int) (adWidthPixels / density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
        AdRequest adRequest = AdUtils.newAdRequestBuilder(this.activity.adView, adSize).build();
        activity.adView.loadAd(adRequest);
    }
}
