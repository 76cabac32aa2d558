/*
 * Handles the end of an FFmpeg conversion started by the converter screen. On success it closes
 * the progress dialog, registers the output file with the media scanner, opens the preview screen
 * with the output path, shows the interstitial if one is loaded and finishes the converter.
 * Failures other than a user cancel show a toast. Every outcome ends by replacing the statistics
 * callback with an empty one.
 */
package app.editor.audio.listeners;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.arthenica.mobileffmpeg.Config;
import com.evnotec.editor.R;
import com.evnotec.editor.ui.activity.audio.AudioConverterActivity;
import com.evnotec.editor.ui.activity.audio.AudioPreviewActivity;
import app.media.codec.MediaUtils;
import com.arthenica.mobileffmpeg.ExecuteCallback;
import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;

public class ConverterExecutionCallback implements ExecuteCallback {
    public final AudioConverterActivity activity;
    public final String suffix;

    @Override
    public void apply(long executionId, int returnCode) {
        // Return code 0 means FFmpeg succeeded.
        if (returnCode == 0) {
            this.activity.progressDialog.dismiss();
            AudioConverterActivity activity = this.activity;
            // The output file is outputPath plus the suffix given at construction; "/x/out" with
            // ".mp3" gives "/x/out.mp3".
            String path = activity.outputPath + this.suffix;
            MediaUtils.scanMediaFile(activity, path);
            Log.e("output", "success");
            // A second scan, of outputPath without the suffix, is posted 200 ms later.
            new Handler().postDelayed(new ConverterMediaScanRunnable(activity), 200);
            Intent i = new Intent(activity, AudioPreviewActivity.class);
            i.putExtra(MediaUtils.pathIntentKey, path);
            activity.startActivity(i);

            // interstitialAd stays null until an ad has loaded; the full-screen callback is
            // attached right after show().
            if (this.activity.interstitialAd != null) {
                this.activity.interstitialAd.show(this.activity);
                this.activity.interstitialAd.setFullScreenContentCallback(new ConverterFullScreenAdCallback(this.activity));
            } else {
                Log.d(this.activity.logTag, "The interstitial ad wasn't ready yet.");
            }
            this.activity.finish();
        } else if (returnCode != 255) {
            MediaUtils.logDebug("TAG", "Code cancel:");
            AudioConverterActivity activity2 = this.activity;
            Toast.makeText(activity2, activity2.getResources().getString(R.string.ffmpegfailed), Toast.LENGTH_SHORT).show();
            this.activity.progressDialog.dismiss();
        }
        // The empty callback stops further progress updates from reaching the loading text.
        Config.enableStatisticsCallback(new StatisticsCallback() {
            @Override
            public void apply(Statistics statistics) {
            }
        });
    }

    public ConverterExecutionCallback(AudioConverterActivity activity, String suffix) {
        this.activity = activity;
        this.suffix = suffix;
    }
}
