/*
 * Sets up the photo preview banner. A new AdView using the banner_id unit is placed as the sole
 * child of adViewContainer. The container's pixel width, or the screen width before layout, is
 * turned into dp to pick an anchored adaptive size for the current orientation, and the built
 * request is loaded.
 */
package app.ui.listener;

import android.util.DisplayMetrics;

import com.google.android.gms.ads.AdView;
import com.evnotec.editor.R;
import com.evnotec.editor.ui.activity.PhotoPreviewActivity;

import app.util.AdUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

public final class PhotoPreviewBannerTask implements Runnable {
    public final com.evnotec.editor.ui.activity.PhotoPreviewActivity activity;

    public PhotoPreviewBannerTask(com.evnotec.editor.ui.activity.PhotoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        PhotoPreviewActivity activity = this.activity;

        activity.adView =  new AdView(activity);
        activity.adView.setAdUnitId(activity.getString(R.string.banner_id));

        // Clearing the container first prevents stacking banners when this runs again.
        activity.adViewContainer.removeAllViews();
        activity.adViewContainer.addView(activity.adView);

        DisplayMetrics outMetrics =  AdUtils.getDisplayMetrics(activity.getWindowManager().getDefaultDisplay());
        float density = outMetrics.density;

        // This reads 0 when the container has not been measured yet, which triggers the
        // screen-width fallback.
        float adWidthPixels = activity.adViewContainer.getWidth();

        if (adWidthPixels == 0.0F) {
            adWidthPixels = (float) outMetrics.widthPixels;
        }

        // Example: 1440 px at density 3.5 is 411.4, truncated to 411 dp.
        int adWidth = (int) (adWidthPixels / density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);

        AdRequest adRequest = AdUtils.newAdRequestBuilder(this.activity.adView, adSize).build();

        this.activity.adView.loadAd(adRequest);

    }
}
