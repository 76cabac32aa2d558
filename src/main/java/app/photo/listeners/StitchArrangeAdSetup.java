/*
 * Gives the image arrangement activity its banner ad. The AdView it builds is kept in the
 * activity's adView field and shown as the only view in adContainerView. It is then sized from the
 * available width and loaded with a plain request.
 */
package app.photo.listeners;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

import android.util.DisplayMetrics;

import com.google.android.gms.ads.AdView;
import com.evnotec.editor.R;
import com.evnotec.editor.ui.activity.photo.PhotoStitchImagesArrangeImagesActivity;

public final class StitchArrangeAdSetup implements Runnable {
    public final PhotoStitchImagesArrangeImagesActivity activity;

    public StitchArrangeAdSetup(PhotoStitchImagesArrangeImagesActivity photoStichImagesArrangeImagesActivity) {
        this.activity = photoStichImagesArrangeImagesActivity;
    }

    @Override
    public final void run() {
        (activity.adView = new AdView(activity)).setAdUnitId(activity.getString(R.string.banner_id));
        activity.adContainerView.removeAllViews();
        activity.adContainerView.addView(activity.adView);
        DisplayMetrics metrics = new DisplayMetrics();
        // Fills metrics with the default display's pixel size and density, used below as the width
        // fallback and the px-to-dp divisor.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        float density = metrics.density;
        // Before layout the container has no width yet, so the screen width is used instead.
        float width = activity.adContainerView.getWidth();
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (int) ((width == 0.0F ? metrics.widthPixels : width) / density));
        activity.adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading is asynchronous; run returns before any ad arrives.
        activity.adView.loadAd(adRequest);
    }
}
