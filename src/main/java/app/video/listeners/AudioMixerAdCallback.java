/*
 * Reacts to a full-screen ad shown on the audio mixer screen. When the ad is dismissed or fails to
 * show, the supplied Marker's launchPreview runs, so the preview opens either way. When the ad
 * appears, the activity's interstitialAd field is cleared.
 */
package app.video.listeners;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.evnotec.editor.ui.activity.video.VideoAudioMixerActivity;

public class AudioMixerAdCallback extends FullScreenContentCallback {

    private final VideoAudioMixerActivity activity;
    private final VideoAudioMixerActivity.Marker listener;

    public AudioMixerAdCallback(VideoAudioMixerActivity activity, VideoAudioMixerActivity.Marker listener){
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Goes on to the preview.
     */
    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d("TAG", "The ad was dismissed.");
        listener.launchPreview();
    }

    /**
     * This handles a failure the same way as a dismissal, so an ad that cannot show never keeps
     * the user from the preview.
     */
    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d("TAG", "The ad failed to show.");
        listener.launchPreview();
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
