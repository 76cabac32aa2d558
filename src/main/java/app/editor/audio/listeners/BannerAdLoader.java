/*
 * Builds a banner ad view and loads an ad into it for the split screen's ad container. The ad unit
 * id comes from string resources. The new view is stored on the activity and becomes the
 * container's only child. A width in density-independent units is then worked out from the
 * container, or from the screen if the container has no width yet. That width picks an anchored
 * adaptive size for the current orientation, and the request is sent with that size.
 */
package app.editor.audio.listeners;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdRequest;
import android.util.DisplayMetrics;
import android.view.Display;

import com.google.android.gms.ads.AdView;
import com.evnotec.editor.R;
import com.evnotec.editor.ui.activity.audio.AudioSplitActivity;

import app.util.AdUtils;

/**
 * Creates an adaptive banner AdView sized to the ad container's width and loads it.
 */
public final class BannerAdLoader implements Runnable {
    public final AudioSplitActivity activity;

    public BannerAdLoader(AudioSplitActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        AudioSplitActivity splitActivity = this.activity;
            AdView adView = new AdView(splitActivity);
            String banner = splitActivity.getString(R.string.banner_id);
            adView.setAdUnitId(banner);
        // Stored on the activity so the lines below, and any other code holding the activity,
        // reach the same view.
        splitActivity.adView = adView;

        splitActivity = this.activity;
        // Clearing first means running this again replaces the banner instead of stacking a second
        // one.
        splitActivity.adContainer.removeAllViews();
        splitActivity.adContainer.addView(splitActivity.adView);

        Display display = splitActivity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = AdUtils.getDisplayMetrics(display);

        float _density = outMetrics.density;
        float containerWidth = (float)splitActivity.adContainer.getWidth();
        // Fall back to the screen width while the container has not been laid out yet
        float _adWidthPixels = containerWidth == 0.0F ? (float)outMetrics.widthPixels : containerWidth;
        // Converts pixels to the dp width the adaptive size expects, truncating; for example, 1080
        // px at density 2.75 gives 392.
        int adWidth = (int)(_adWidthPixels / _density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(splitActivity, adWidth);

            AdRequest.Builder builder = AdUtils.newAdRequestBuilder(splitActivity.adView, adSize);
            splitActivity.adView.loadAd(builder.build());
            return;

    }
}
