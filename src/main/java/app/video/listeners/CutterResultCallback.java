/*
 * Handles the end of an FFmpeg cut. On success it dismisses the progress dialog and opens the
 * preview for the single output file, showing an interstitial ad first when one is loaded. On a
 * failure other than a cancel it dismisses the dialog and shows a toast. Return code 255 leaves
 * the dialog and UI as they are.
 */
package app.video.listeners;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.arthenica.mobileffmpeg.Config;
import com.evnotec.editor.R;
import com.evnotec.editor.ui.activity.video.VideoCutterActivity;
import com.evnotec.editor.ui.activity.video.VideoPreviewActivity;

import app.media.codec.MediaUtils;
import com.arthenica.mobileffmpeg.ExecuteCallback;
import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;

import java.util.ArrayList;

public class CutterResultCallback implements ExecuteCallback {

  public final VideoCutterActivity activity;
  public final String outputPath;

  @Override
  public void apply(long executionId, int returnCode) {
    // Return code 0 is the library's success code.
    if (returnCode == 0) {
      //show ad
      activity.progressDialog.dismiss();
      // Navigation is wrapped in a callback so it can run at once or later through the ad
      // callback. It sends the output path as a one-element list under MediaUtils.pathIntentKey,
      // then finishes the cutter.
      final VideoCutterActivity.CutterCallback cutterCallback = new VideoCutterActivity.CutterCallback() {
        @Override
        public void onComplete() {
          final ArrayList<String> paths = new ArrayList<>();
          paths.add(outputPath);

          final Intent intent = new Intent(activity, VideoPreviewActivity.class);
          intent.putStringArrayListExtra(MediaUtils.pathIntentKey, paths);

          activity.startActivity(intent);
          activity.finish();
        }
      };
      if (activity.interstitialAd != null) {
        activity.interstitialAd.show(activity);
        // CutterAdCallback is handed cutterCallback, so on this path the preview only opens if
        // that callback invokes it.
        activity.interstitialAd.setFullScreenContentCallback(new CutterAdCallback(activity, cutterCallback));
      } else {
        cutterCallback.onComplete();
        Log.d(activity.logTag, "The interstitial ad wasn't ready yet.");
      }
    } else if (returnCode != 255) {
      MediaUtils.logDebug(activity.logTag, "Code cancel:");
      Toast.makeText(activity, activity.getResources().getString(R.string.ffmpegfailed), Toast.LENGTH_SHORT).show();
      activity.progressDialog.dismiss();
    }

    // Runs for every return code, including 255, installing a statistics callback that
    // ignores each update.
    Config.enableStatisticsCallback(new StatisticsCallback() {
      @Override
      public void apply(Statistics statistics) {
      }
    });
  }

  public CutterResultCallback(VideoCutterActivity activity, String outputPath) {
    this.activity = activity;
    this.outputPath = outputPath;
  }
}
