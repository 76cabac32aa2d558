package app.ui.listener;

import com.evnotec.editor.ui.activity.MainActivity;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Keeps the loaded native ad in the activity, which destroys it in onDestroy.
 */
public final class MainActivityCallback implements NativeAd.OnNativeAdLoadedListener {

    public final MainActivity activity;

    public MainActivityCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        activity.adController = nativeAd;
    }

}
