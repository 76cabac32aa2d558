/*
 * Builds and loads an adaptive banner for the operation-selection screen when run. A new AdView
 * gets the banner unit id and becomes the only child of the activity's ad container. It is sized
 * from the container width converted to dp, and then asked to load. The new view is written into
 * activity.adView, replacing any earlier banner reference.
 */
package app.video.listeners;

import android.util.DisplayMetrics;

import app.util.AdUtils;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.evnotec.editor.R;
import com.evnotec.editor.ui.activity.video.VideoEditorOperationSelectionActivity;

public final class BannerLoadTask implements Runnable {
    public final VideoEditorOperationSelectionActivity activity;

    public BannerLoadTask(VideoEditorOperationSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        VideoEditorOperationSelectionActivity activity = this.activity;
        activity.adView = new AdView(activity);
        activity.adView.setAdUnitId(activity.getString(R.string.banner_id));
        activity.adContainer.removeAllViews();
        activity.adContainer.addView(activity.adView);
        DisplayMetrics displayMetrics = AdUtils.getDisplayMetrics(activity.getWindowManager().getDefaultDisplay());
        float density = displayMetrics.density;
        // Fall back to the screen width when the container has no width yet.
        float adContainerWidth = activity.adContainer.getWidth();
        if (adContainerWidth == 0.0f)
            adContainerWidth = displayMetrics.widthPixels;
        // Pixels are divided by density to get dp, and the int cast truncates: a 1080 px container
        // at density 2.75 gives 392.7, so 392 dp.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (int) (adContainerWidth / density));
        activity.adView.loadAd(AdUtils.newAdRequestBuilder(activity.adView, adSize).build());
    }
}
