/*
 * When run, creates the banner AdView for the photo preview screen and swaps it into
 * adViewContainer. It sizes the banner to the container's width, or the screen's width if the
 * container has none yet, then requests an ad.
 */
package app.video.listeners;

import android.util.DisplayMetrics;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.evnotec.editor.R;
import com.evnotec.editor.ui.activity.video.VideoToPhotoPreviewActivity;
import app.util.AdUtils;

import java.util.Objects;

public final class PhotoPreviewBannerLoader implements Runnable {
    public final VideoToPhotoPreviewActivity activity;

    public PhotoPreviewBannerLoader(VideoToPhotoPreviewActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        VideoToPhotoPreviewActivity activity = this.activity;
        Objects.requireNonNull(activity);
        activity.adView = new AdView(activity);
        activity.adView.setAdUnitId(activity.getString(R.string.banner_id));
        // Removing earlier views ensures repeated runs do not pile up banners; the new AdView is
        // also kept on the activity's adView field.
        activity.adViewContainer.removeAllViews();
        AdView adView = activity.adView;
        activity.adViewContainer.addView(adView);
        DisplayMetrics bannerSize = AdUtils.getDisplayMetrics(activity.getWindowManager().getDefaultDisplay());
        float widthPixels = (float) bannerSize.widthPixels;
        float density = bannerSize.density;
        float adWidthPixels = activity.adViewContainer.getWidth();
        // Fall back to the screen width while the container is not laid out yet
        if (adWidthPixels == 0.0f) {
            adWidthPixels = widthPixels;
        }
        // The pixel width is converted to dp by dividing by density. For example, a 720 px
        // container at density 2.0 asks for a 360 dp anchored adaptive banner.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (int) (adWidthPixels / density));
        AdRequest.Builder builder = AdUtils.newAdRequestBuilder(adView, adSize);
        adView.loadAd(builder.build());
    }
}
