/*
 * Completion callback for the rotate job. On success it closes the progress dialog and opens the
 * preview screen with the output path, showing the interstitial first when one is loaded. On a
 * failure other than cancellation it shows a toast. Afterwards it registers a statistics callback
 * that writes percentage progress to tv_loading using offset.
 */
package app.video.listeners;

import app.util.AdUtils;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.ExecuteCallback;
import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.evnotec.editor.R;
import com.evnotec.editor.ui.activity.video.VideoPreviewActivity;
import com.evnotec.editor.ui.activity.video.VideoRotateActivity;

import java.util.ArrayList;

import app.media.codec.MediaUtils;

public class VideoRotateFfmpegCallback implements ExecuteCallback {
  public final VideoRotateActivity activity;
  public final String path;
  public final int offset;

  public VideoRotateFfmpegCallback(VideoRotateActivity _activity, String path, int offset) {
    this.activity = _activity;
    this.path = path;
    this.offset = offset;
  }

  @Override
  public void apply(long executionId, int returnCode) {
    if (returnCode == 0) {
      activity.lProgressDialog.dismiss();
      // The marker holds the navigation so it can run either now or after the ad. It passes a
      // one-element path list and finishes the rotate screen.
      VideoRotateActivity.Marker marker = new VideoRotateActivity.Marker() {
        public void onComplete() {
          ArrayList<String> pathList = new ArrayList<>();
          pathList.add(path);
          Intent intent = new Intent(activity, VideoPreviewActivity.class);
          intent.putExtra(MediaUtils.pathIntentKey, pathList);
          activity.startActivity(intent);
          activity.finish();
        }
      };
      InterstitialAd ad = activity.interstitialAd;
      if (ad != null) {
        ad.show(activity);
        // When an ad is shown, navigation is left to RotateAdCallback, which receives the marker.
        activity.interstitialAd.setFullScreenContentCallback(new RotateAdCallback(activity, marker));
      } else {
        // Without a loaded ad, the preview opens immediately.
        marker.onComplete();
        Log.d(activity.tag, "The interstitial ad wasn't ready yet.");
      }
    } else if (returnCode != 255) {
      MediaUtils.logDebug(activity.tag, "Code cancel:");
      Toast.makeText(activity, activity.getResources().getString(R.string.ffmpegfailed), Toast.LENGTH_SHORT).show();
      activity.lProgressDialog.dismiss();
    }
    Config.enableStatisticsCallback(new StatisticsCallback() {
      @Override
      public void apply(Statistics statistics) {
        // tv_loading is a view, so the text update is posted to the UI thread.
        activity.runOnUiThread(new Runnable() {
          @Override
          public void run() {
            AdUtils.setPercentText(statistics.getTime(), offset, new StringBuilder(), "%", activity.tv_loading);
          }
        });
      }
    });
  }

}
