/*
 * Creates and loads an adaptive banner for the folder list activity. It builds a new AdView with
 * the banner_id unit, swaps it into adContainer, converts the available width to dp and requests
 * an anchored adaptive size for the current orientation. It then loads a request built by AdUtils.
 */
package app.ui.listener;

import android.util.DisplayMetrics;
import android.view.Display;

import com.google.android.gms.ads.AdView;
import com.evnotec.editor.R;
import com.evnotec.editor.ui.activity.MyCreationFolderListActivity;

import app.util.AdUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

public final class FolderListBannerTask implements Runnable {
    public final MyCreationFolderListActivity activity;

    public FolderListBannerTask(MyCreationFolderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MyCreationFolderListActivity activity = this.activity;

        activity.adView =  new AdView(activity);
        activity.adView.setAdUnitId(activity.getString(R.string.banner_id));

        // Clearing first keeps a single banner in the container if this runs more than once.
        activity.adContainer.removeAllViews();
        activity.adContainer.addView(activity.adView);

        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics =  AdUtils.getDisplayMetrics(display);

        float density = outMetrics.density;

        // The container width in pixels is 0 before layout has happened, so the screen width is
        // used instead.
        float adWidthPixels = activity.adContainer.getWidth();

        if (adWidthPixels == 0.0F) {
            adWidthPixels = (float) outMetrics.widthPixels;
        }

        // Converts pixels to density-independent units, the width the adaptive size call takes:
        // 1080 px at density 2.75 gives 392.7, truncated to 392.
        int adWidth = (int) (adWidthPixels / density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);

        AdRequest adRequest = AdUtils.newAdRequestBuilder(this.activity.adView, adSize).build();
        activity.adView.loadAd(adRequest);
    }
}
