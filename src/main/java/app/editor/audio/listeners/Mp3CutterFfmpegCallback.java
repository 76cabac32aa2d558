/*
 * Handles the end of an FFmpeg cut. On success it registers the output file with the media store,
 * opens AudioPreviewActivity on that file, shows a loaded interstitial if one exists, and finishes
 * the cutter screen. On failure it shows a toast instead. After either outcome it replaces the
 * statistics callback with an empty one, so progress updates stop reaching this activity.
 */
package app.editor.audio.listeners;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.arthenica.mobileffmpeg.StatisticsCallback;
import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.ExecuteCallback;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.arthenica.mobileffmpeg.Config;
import com.evnotec.editor.R;
import com.evnotec.editor.ui.activity.audio.AudioMp3CutterActivity;
import com.evnotec.editor.ui.activity.audio.AudioPreviewActivity;

import app.media.codec.MediaUtils;

public class Mp3CutterFfmpegCallback implements ExecuteCallback {
    public final AudioMp3CutterActivity activity;

    public Mp3CutterFfmpegCallback(AudioMp3CutterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void apply(long executionId, int returnCode) {
        // Return code 0 means FFmpeg succeeded. The output is then scanned twice: once through a
        // system media scan delayed by 200 ms, and once straight away through MediaUtils.
        if (returnCode == 0) {
            activity.progressDialog.dismiss();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    MediaScannerConnection.scanFile(activity, new String[]{activity.outputPath}, null, new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                        }
                    });
                }
            }, 200);
            MediaUtils.scanMediaFile(activity, activity.outputPath);
            Intent intent = new Intent(activity, AudioPreviewActivity.class);
            String tempPath = activity.outputPath;
            intent.putExtra(MediaUtils.pathIntentKey, tempPath);
            activity.startActivity(intent);

            // The ad is shown only if one has finished loading; otherwise a debug line is logged.
            // In both cases the activity is then finished.
            InterstitialAd interstitialAd = activity.interstitialAd;
            if (interstitialAd != null) {
                interstitialAd.show(activity);
                activity.interstitialAd.setFullScreenContentCallback(new Mp3CutterAdCallback(activity));
            } else {
                Log.d(activity.adLogTag, "The interstitial ad wasn't ready yet.");
            }
            activity.finish();
        } else if (returnCode != 255) {
            Toast.makeText(activity, activity.getResources().getString(R.string.ffmpegfailed), Toast.LENGTH_SHORT).show();
            activity.progressDialog.dismiss();
        }
        // Replace the statistics callback with one that ignores updates
        Config.enableStatisticsCallback(new StatisticsCallback() {
            // This no-op callback is installed for every return code, so
            // Mp3CutterStatisticsListener stops updating the loading text once the run has ended.
            @Override
            public void apply(Statistics statistics) {

            }
        });
    }
}
