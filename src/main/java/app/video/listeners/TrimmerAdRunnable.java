/*
 * Builds and loads an anchored adaptive banner ad in the trimmer activity's adContainer. It
 * creates an AdView with the banner_id unit, stores it in the activity's adView field and puts it
 * into the container in place of any previous content. It then sizes the banner from the width in
 * dp and requests an ad through AdUtils.
 */
package app.video.listeners;

import android.util.DisplayMetrics;

import app.util.AdUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.evnotec.editor.R;
import com.evnotec.editor.ui.activity.video.VideoTrimmerActivity;

public final class TrimmerAdRunnable implements Runnable {
    public final VideoTrimmerActivity trimmerActivity;

    public TrimmerAdRunnable(VideoTrimmerActivity mainActivity) {
        trimmerActivity = mainActivity;
    }

    @Override
    public final void run() {
        VideoTrimmerActivity activity = trimmerActivity;
        (activity.adView = new AdView(activity)).setAdUnitId(activity.getString(R.string.banner_id));
        // Emptying the container first means running this again replaces the old banner instead of
        // stacking a second one.
        activity.adContainer.removeAllViews();
        activity.adContainer.addView(activity.adView);
        // Banner width in dp: the container width, or the screen width before layout
        DisplayMetrics metrics = AdUtils.getDisplayMetrics(activity.getWindowManager().getDefaultDisplay());
        float density = metrics.density;
        float containerWidth = activity.adContainer.getWidth();
        // For example, a container 1080 px wide at density 2.75 gives 392 dp after the int cast,
        // and an unmeasured container with a 720 px screen at density 2.0 gives 360 dp.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity,
                (int) ((containerWidth == 0.0F ? metrics.widthPixels : containerWidth) / density));
        AdRequest.Builder requestBuilder = AdUtils.newAdRequestBuilder(activity.adView, adSize);
        AdRequest adRequest = requestBuilder.build();
        activity.adView.loadAd(adRequest);
    }
}
