package app.video.listeners;

import app.util.AdUtils;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.arthenica.mobileffmpeg.Config;
import com.evnotec.editor.R;
import com.evnotec.editor.ui.activity.video.VideoPreviewActivity;
import com.evnotec.editor.ui.activity.video.VideoRotateActivity;

import java.util.ArrayList;

import app.media.codec.MediaUtils;

public class VideoRotateFfmpegCallback implements e.c.a.b_2 {
  public final VideoRotateActivity activity;
  public final String path;
  public final int offset;

  public VideoRotateFfmpegCallback(VideoRotateActivity _activity, String path, int offset) {
    this.activity = _activity;
    this.path = path;
    this.offset = offset;
  }

  @Override
  public void a(long executionId, int returnCode) {
    if (returnCode == 0) {
      activity.progressDialog.dismiss();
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
      e.m.b.b.a.a0.a ad = activity.interstitialAd;
      if (ad != null) {
        ad.d(activity);
        activity.interstitialAd.b(new RotateAdCallback(activity, marker));
      } else {
        marker.onComplete();
        Log.d(activity.tag, "The interstitial ad wasn't ready yet.");
      }
    } else if (returnCode != 255) {
      MediaUtils.logDebug(activity.tag, "Code cancel:");
      Toast.makeText(activity, activity.getResources().getString(R.string.ffmpegfailed), Toast.LENGTH_SHORT).show();
      activity.progressDialog.dismiss();
    }
    Config.c = new e.c.a.l_2() {
      @Override
      public void a(e.c.a.k_2 statistics) {
        activity.runOnUiThread(new Runnable() {
          @Override
          public void run() {
            AdUtils.setPercentText(statistics.f, offset, new StringBuilder(), "%", activity.loadingText);
          }
        });
      }
    };
  }

}
