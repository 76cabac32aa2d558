package app.video.listeners;

import android.util.Log;
import android.widget.Toast;

import app.media.codec.MediaUtils;
import com.arthenica.mobileffmpeg.Config;
import com.evnotec.editor.R;
import com.evnotec.editor.ui.activity.video.VideoAudioMixerActivity;

/**
 * Handles the end of the mixer's FFmpeg run: 0 is success, 255 is cancel, and any other code is a
 * failure.
 */
public class FfmpegResultCallback implements e.c.a.b_2 {
    public final VideoAudioMixerActivity activity;
    public final String path;

    public FfmpegResultCallback(VideoAudioMixerActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void a(long executionId, int returnCode) {
        if (returnCode == 0) {
            activity.progressDialog.dismiss();
            MediaUtils.registerOutputFile(activity, path);
            MixerDoneListener doneListener = new MixerDoneListener(activity, path);
            e.m.b.b.a.a0.a interstitialAd = activity.interstitialAd;
            // With an ad loaded, it is shown and the done listener runs from the ad callback;
            // without one, the done listener runs at once.
            if (interstitialAd != null) {
                interstitialAd.d(activity);
                activity.interstitialAd.b(new MixerAdCallback(activity, doneListener));
            } else {
                doneListener.onAdFinished();
                Log.d(activity.logTag, "The interstitial ad wasn't ready yet.");
            }
        } else if (returnCode != 255) {
            // 255 is the cancel return code
            MediaUtils.logDebug(activity.logTag, "Code cancel:");
            Toast.makeText(activity, activity.getResources().getString(R.string.ffmpegfailed), Toast.LENGTH_SHORT).show();
            activity.progressDialog.dismiss();
        }
        // Replace the statistics callback with a no-op.
        Config.c = new e.c.a.l_2() {
            @Override
            public void a(e.c.a.k_2 statistics) {
            }
        };
    }
}
