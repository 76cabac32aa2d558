/*
 * Reacts to a full-screen ad shown on the MP3 screen. The supplied AfterAdAction's proceed runs
 * after a dismissal or a failure to show, so the flow continues either way. The activity's
 * interstitialAd field is cleared as soon as the ad appears.
 */
package app.video.listeners;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.evnotec.editor.ui.activity.video.VideoToMp3Activity;

public class Mp3AdCallback extends FullScreenContentCallback {

    private final VideoToMp3Activity activity;
    private final VideoToMp3Activity.AfterAdAction listener;

    public Mp3AdCallback(VideoToMp3Activity activity, VideoToMp3Activity.AfterAdAction listener){
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Runs the close action.
     */
    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d("TAG", "The ad was dismissed.");
        listener.proceed();

    }

    /**
     * A failure is treated like a dismissal, so the action still runs when no ad can be shown.
     */
    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d("TAG", "The ad failed to show.");
        listener.proceed();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // The ad is on screen; drop the reference to it.
        activity.interstitialAd = null;
        Log.d("TAG", "The ad was shown.");
    }

    @Override
    public void onAdImpression() {}

}
