/*
 * Runnable that creates a new AdView for the mixer activity and stores it in the activity's adView
 * field. It places the view in adContainer, sizes it as an anchored adaptive banner for the
 * current orientation, and then loads an ad request.
 */
package app.editor.audio.listeners;

import android.util.DisplayMetrics;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.evnotec.editor.R;
import com.evnotec.editor.ui.activity.audio.AudioMusicMixerActivity;

public final class MixerBannerAdSetup implements Runnable {
    public final AudioMusicMixerActivity activity;

    public MixerBannerAdSetup(AudioMusicMixerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.adView = new AdView(activity);
        activity.adView.setAdUnitId(activity.getString(R.string.banner_id));
        // Clearing the container first means each run leaves exactly one banner in it, replacing
        // any earlier one.
        activity.adContainer.removeAllViews();
        activity.adContainer.addView(activity.adView);
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        float density = metrics.density;
        // Example: if the container is not laid out yet on a 1080-pixel-wide screen at density
        // 2.75, the width is 1080 / 2.75 = 392.7, truncated to 392 dp.
        float adWidthPixels = activity.adContainer.getWidth();
        // Banner width in dp; uses the screen width while the container is not laid out yet
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (int) ((adWidthPixels == 0.0F ? metrics.widthPixels : adWidthPixels) / density));
        activity.adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        activity.adView.loadAd(adRequest);
    }
}
