/*
 * When run, creates a new banner AdView for the compressor screen, puts it alone in adContainer,
 * sizes it as an anchored adaptive banner and requests an ad. The width comes from the container
 * when it has been measured and from the display otherwise, then is converted to dp.
 */
package app.editor.audio.listeners;

import android.util.DisplayMetrics;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.evnotec.editor.R;
import com.evnotec.editor.ui.activity.audio.AudioCompressorActivity;
import app.util.AdUtils;

public final class CompressorAdLoader implements Runnable {

    public final AudioCompressorActivity activity;
    @Override
    public final void run() {
        AudioCompressorActivity activity = this.activity;
        activity.adView = new AdView(activity);
        activity.adView.setAdUnitId(activity.getString(R.string.banner_id));
        // Clearing first stops an earlier banner from staying beside the new one.
        activity.adContainer.removeAllViews();
        activity.adContainer.addView(activity.adView);

        DisplayMetrics display = AdUtils.getDisplayMetrics(activity.getWindowManager().getDefaultDisplay());
        float density = display.density;
        float container_width = activity.adContainer.getWidth();
        // A width of 0 means the container has no layout yet, so the display width is used.
        float widthPixels = container_width == 0 ? display.widthPixels : container_width;

        // Example: 720 px at density 2.0 gives an ad width of 360 dp.
        int adWidth = (int) (widthPixels / density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
        AdRequest.Builder builder = AdUtils.newAdRequestBuilder(activity.adView,adSize);
        AdRequest adRequest = builder.build();
        activity.adView.loadAd(adRequest);
    }

    public CompressorAdLoader(AudioCompressorActivity activity) {
        this.activity = activity;
    }
}
