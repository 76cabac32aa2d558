/*
 * Counts finished FFmpeg split runs and, once the count passes totalCount, collects the outputs
 * and opens the preview. Each success (code 0) increments the activity's progressIndex and logs it
 * with the total. After the last one, the progress dialog closes and files in the SPLITVIDOE
 * output directory whose path contains outputBase are gathered, sorted and wrapped in a
 * SplitPreviewCallback. That callback runs directly, or through VideoSplitFullScreenAdListener
 * when an ad is loaded. Every call also installs a statistics callback that shows
 * "progressIndex/totalCount" on the UI thread.
 */
package app.video.listeners;

import com.arthenica.mobileffmpeg.ExecuteCallback;
import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import android.util.Log;

import com.arthenica.mobileffmpeg.Config;
import com.evnotec.editor.ui.activity.video.VideoSplitActivity;

import app.media.codec.MediaUtils;
import app.util.AdUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

// Callback for progress and execution of all split tasks
public class SplitExecuteCallback implements ExecuteCallback {
  public final VideoSplitActivity activity;
  public final int totalCount;

  public SplitExecuteCallback(VideoSplitActivity videoSplitActivity, int i) {
      this.activity = videoSplitActivity;
      this.totalCount = i;
  }

  @Override
  public void apply(long j, int i) {
      if (i == 0) {
          VideoSplitActivity videoSplitActivity = this.activity;
          videoSplitActivity.progressIndex++;
          AdUtils.appendAndLog(AdUtils.newStringBuilder("execution:current:"), this.activity.progressIndex, this.activity.logTag);
          AdUtils.appendAndLog(AdUtils.newStringBuilder("execution:total:"), this.totalCount, this.activity.logTag);
          // Strictly greater: with totalCount 3 the hand-off happens when progressIndex reaches 4,
          // so if it starts at 0, four successful runs are needed.
          if (this.activity.progressIndex > this.totalCount) {
              this.activity.progressDialog.dismiss();
              VideoSplitActivity activityInstance = this.activity;
              Objects.requireNonNull(activityInstance);
              File[] listFiles = new File(MediaUtils.getOutputDirectory(activityInstance, "SPLITVIDOE")).listFiles();
              ArrayList<String> arrayList = new ArrayList<>();
              for (int i2 = 0; i2 < listFiles.length; i2++) {
                  // A substring test on the full absolute path, so any file in the folder whose
                  // path contains outputBase is included.
                  if (listFiles[i2].getAbsolutePath().contains(activityInstance.outputBase)) {
                      arrayList.add(listFiles[i2].getAbsolutePath());
                  }
              }
              // String order, not numeric: a path ending "10.mp4" sorts before one ending "2.mp4"
              // when the numbers differ in width.
              Collections.sort(arrayList);
              SplitPreviewCallback splitPreviewCallback = new SplitPreviewCallback(activityInstance, arrayList);
              InterstitialAd interstitialAd = activityInstance.interstitialAd;
              if (interstitialAd != null) {
                  interstitialAd.show(activityInstance);
                  activityInstance.interstitialAd.setFullScreenContentCallback(new VideoSplitFullScreenAdListener(activityInstance, splitPreviewCallback));
              } else {
                  splitPreviewCallback.openPreview();
                  Log.d(activityInstance.logTag, "The interstitial ad wasn't ready yet.");
              }
          }
      }
      Config.enableStatisticsCallback(new StatisticsCallback() {
          @Override
          public void apply(Statistics fFmpegStatistics) {
              activity.runOnUiThread(new Runnable() {
                  @Override
                  public void run() {
                      // Example: progressIndex 2 with totalCount 3 reads "2/3".
                      activity.progressText.setText(activity.progressIndex + "/" + totalCount);
                  }
              });
          }
      });
  }

}
