package app.video.listeners;

import android.util.Log;
import android.widget.Toast;

import com.arthenica.mobileffmpeg.Config;
import com.evnotec.editor.R;
import com.evnotec.editor.ui.activity.video.VideoMuteVideoActivity;

import app.media.codec.MediaUtils;
import com.arthenica.mobileffmpeg.ExecuteCallback;
import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;

/**
 * Handles the result of the mute run: on success shows the interstitial ad when one is loaded,
 * otherwise continues directly; on failure shows an error toast.
 */
public class MuteVideoResultCallback implements ExecuteCallback {

  public final VideoMuteVideoActivity activity;
  public final String outputPath;

  /**
   * @param executionId The id of the process.
   * @param returnCode  0 is a success, 255 a cancel by the user, anything else a failure.
   */
  @Override
  public void apply(long executionId, int returnCode) {
    // Only 0 continues to the result. 255 shows nothing and leaves the progress dialog as it is.
    // Any other code shows the failure toast.
    if (returnCode == 0) {
      //show ad
      activity.progressDialog.dismiss();
      // Built before the branch so the ad path and the no-ad path both finish through the same
      // listener.
      final MuteCompleteListener muteCompleteListener = new MuteCompleteListener(activity, outputPath);
      if (activity.interstitialAd != null) {
        activity.interstitialAd.show(activity);
        activity.interstitialAd.setFullScreenContentCallback(new MuteVideoAdCallback(activity, muteCompleteListener));
      } else {
        // With no loaded ad, the user goes straight on instead of waiting.
        muteCompleteListener.onComplete();
        Log.d(activity.logTag, "The interstitial ad wasn't ready yet.");
      }
    } else if (returnCode != 255) {
      MediaUtils.logDebug(activity.logTag, "Code cancel:");
      Toast.makeText(activity, activity.getResources().getString(R.string.ffmpegfailed), Toast.LENGTH_SHORT).show();
      activity.progressDialog.dismiss();
    }

    // Runs for every return code, including 255, replacing the statistics callback with one that
    // ignores each Statistics.
    Config.enableStatisticsCallback(new StatisticsCallback() {
      @Override
      public void apply(Statistics statistics) {
      }
    });
  }

  public MuteVideoResultCallback(VideoMuteVideoActivity activity, String outputPath) {
    this.activity = activity;
    this.outputPath = outputPath;
  }
}
