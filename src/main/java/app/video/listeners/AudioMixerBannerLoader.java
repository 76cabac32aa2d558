/*
 * When run, creates a new AdView for the audio mixer screen, makes it the only child of
 * adViewContainer and asks for an anchored adaptive banner as wide as the container in dp.
 */
package app.video.listeners;

import android.util.DisplayMetrics;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.evnotec.editor.R;
import com.evnotec.editor.ui.activity.video.VideoAudioMixerActivity;

import app.util.AdUtils;

public final class AudioMixerBannerLoader implements Runnable {

    public final VideoAudioMixerActivity activity;

    public AudioMixerBannerLoader(VideoAudioMixerActivity activity) {
        this.activity= activity;
    }

    @Override
    public final void run() {
        VideoAudioMixerActivity activity=this.activity;

        activity.adView = new AdView(activity);
        activity.adView.setAdUnitId(activity.getString(R.string.banner_id));

        // Removing earlier views keeps a second run from stacking banners.
        activity.adViewContainer.removeAllViews();
        activity.adViewContainer.addView(activity.adView);

        DisplayMetrics outMetrics = AdUtils.getDisplayMetrics(activity.getWindowManager().getDefaultDisplay());
        float widthPixels = outMetrics.density;
        float adWidthPixels = activity.adViewContainer.getWidth();
        // A container that has not been measured yet reports 0, so the screen width stands in for
        // it.
        if (adWidthPixels == 0.0F){
            adWidthPixels = (float)outMetrics.widthPixels;
        }
        // widthPixels holds the density here: 720 px at density 2.0 gives an ad width of 360 dp.
        int adWidth = (int)(adWidthPixels / widthPixels);

        AdSize mAdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
        AdRequest.Builder builder = AdUtils.newAdRequestBuilder(activity.adView, mAdSize);
        AdRequest adRequest = builder.build();

        activity.adView.loadAd(adRequest);
    }
}
