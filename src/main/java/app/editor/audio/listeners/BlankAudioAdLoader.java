/*
 * Builds a fresh adaptive banner for the blank-audio creator screen and loads it into that
 * screen's ad container when run. The new AdView replaces the activity's adView field. The banner
 * width is taken from the container, or from the display as a fallback, and converted to dp before
 * the ad size is chosen.
 */
package app.editor.audio.listeners;

import android.util.DisplayMetrics;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.evnotec.editor.R;
import com.evnotec.editor.ui.activity.audio.AudioBlankAudioCreatorActivity;
import app.util.AdUtils;

public final class BlankAudioAdLoader implements Runnable {

    public final AudioBlankAudioCreatorActivity activity;
    @Override
    public final void run() {

        AudioBlankAudioCreatorActivity activity = this.activity;
        activity.adView = new AdView(activity);
        activity.adView.setAdUnitId(activity.getString(R.string.banner_id));
        // Old children are removed first so the container holds only the new banner.
        activity.adViewContainer.removeAllViews();
        activity.adViewContainer.addView(activity.adView);
        DisplayMetrics display = AdUtils.getDisplayMetrics(activity.getWindowManager().getDefaultDisplay());
        float density = display.density;
        float container_width = activity.adViewContainer.getWidth();
        // A container that has not been laid out yet reports width 0, so the whole display width
        // is used in its place.
        float widthPixels = container_width == 0 ? display.widthPixels : container_width;

        // Converts pixels to dp and truncates: 1080 px at density 2.75 gives 392.
        int adWidth = (int) (widthPixels / density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
        AdRequest.Builder builder = AdUtils.newAdRequestBuilder(activity.adView,adSize);
        AdRequest adRequest = builder.build();
        activity.adView.loadAd(adRequest);
    }

    public BlankAudioAdLoader(AudioBlankAudioCreatorActivity activity) {
        this.activity = activity;
    }
}
