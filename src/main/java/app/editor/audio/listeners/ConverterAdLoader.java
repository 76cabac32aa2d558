/*
 * Runs on request to load an anchored adaptive banner into the converter screen's adContainer. A
 * new AdView is stored in the activity, added as the container's only child, and sized from the
 * container width in dp, or from the display width if the container is not measured yet.
 */
package app.editor.audio.listeners;

import android.util.DisplayMetrics;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.evnotec.editor.R;
import com.evnotec.editor.ui.activity.audio.AudioConverterActivity;
import app.util.AdUtils;

public final class ConverterAdLoader implements Runnable {

    public final AudioConverterActivity activity;
    @Override
    public final void run() {

        AudioConverterActivity activity = this.activity;
        activity.adView = new AdView(activity);
        activity.adView.setAdUnitId(activity.getString(R.string.banner_id));
        // Any banner left from an earlier run is removed before the new one is added.
        activity.adContainer.removeAllViews();
        activity.adContainer.addView(activity.adView);

        DisplayMetrics display = AdUtils.getDisplayMetrics(activity.getWindowManager().getDefaultDisplay());
        float density = display.density;
        float container_width = activity.adContainer.getWidth();
        // getWidth returns 0 before layout, which selects the display width instead.
        float widthPixels = container_width == 0 ? display.widthPixels : container_width;

        // Dividing by density turns pixels into dp; 1440 px at density 3.5 gives 411.
        int adWidth = (int) (widthPixels / density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
        AdRequest.Builder builder = AdUtils.newAdRequestBuilder(activity.adView,adSize);
        AdRequest adRequest = builder.build();
        activity.adView.loadAd(adRequest);
    }

    public ConverterAdLoader(AudioConverterActivity activity) {
        this.activity = activity;
    }
}
