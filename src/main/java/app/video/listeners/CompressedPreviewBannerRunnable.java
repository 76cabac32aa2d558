/*
 * Builds and loads an anchored adaptive banner on the compressed-video preview screen. The new
 * view is stored in the activity's adView field and becomes the only child of its container. The
 * banner width comes from the container, or from the screen when the container reports zero,
 * converted to dp.
 */
package app.video.listeners;

import android.util.DisplayMetrics;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.evnotec.editor.R;
import com.evnotec.editor.ui.activity.video.VideoCompressedPreviewActivity;

// VideoCompressedPreview: Loads the ad banner view
public final class CompressedPreviewBannerRunnable implements Runnable {
    public final VideoCompressedPreviewActivity activity;

    public CompressedPreviewBannerRunnable(VideoCompressedPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        VideoCompressedPreviewActivity activity = this.activity;
        activity.adView = new AdView(activity);
        activity.adView.setAdUnitId(activity.getString(R.string.banner_id));
        // Clearing the container first means a second run replaces the old banner rather than
        // stacking another one.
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
        // Pixels divided by density give dp: 1080 px at density 2.625 gives 411 once the int cast
        // truncates.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (int) (adWidthPixels / density));
        activity.adView.setAdSize(adSize);
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        AdRequest adRequest = adRequestBuilder.build();
        activity.adView.loadAd(adRequest);
    }
}
