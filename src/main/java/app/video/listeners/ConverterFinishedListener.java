/*
 * Completion callback for a conversion run. On success it has the output file indexed, closes the
 * progress dialog, and either shows a loaded interstitial or opens the preview at once. On failure
 * other than cancel it shows an error toast. In every case it finally swaps in an empty statistics
 * callback, so later statistics no longer update this screen's label.
 */
package app.video.listeners;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.ExecuteCallback;
import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;
import com.evnotec.editor.R;
import com.evnotec.editor.ui.activity.video.VideoConverterActivity;

import java.io.File;

import app.media.codec.MediaUtils;

public class ConverterFinishedListener implements ExecuteCallback {
    public final VideoConverterActivity.ConversionTask holder;

    public ConverterFinishedListener(VideoConverterActivity.ConversionTask holder) {
        this.holder = holder;
    }

    @Override
    public void apply(long executionId, int returnCode) {
        if (returnCode == 0) {
            VideoConverterActivity.ConversionTask task = this.holder;
            Log.e("LogForAsync", "OUTEREEEE    onPostExecute ");
            // The scanner connection and the scan broadcast both ask the media store to index the
            // new output file.
            MediaScannerConnection.scanFile(task.activity, new String[]{task.outputPath}, null, new ScanCompleteListener(task));
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(new File(task.outputPath)));
            task.activity.sendBroadcast(intent);
            task.activity.progressDialog.dismiss();
            VideoConverterActivity activity = task.activity;
            ConverterFinishListener finishListener = new ConverterFinishListener(task);
            if (activity.interstitialAd != null) {
                activity.interstitialAd.show(activity);
                // With an ad loaded, the finish listener is handed to AdCloseListener instead of
                // being called here.
                activity.interstitialAd.setFullScreenContentCallback(new AdCloseListener(activity, finishListener));
            } else {
                finishListener.openPreview();
                Log.d(activity.tag, "The interstitial ad wasn't ready yet.");
            }
            // The static outputFormat is shared across instances and is reset only on success.
            VideoConverterActivity.outputFormat = null;
        } else if (returnCode != 255) {
            MediaUtils.logDebug(holder.activity.tag, "Code cancel:");
            Toast.makeText(holder.activity, holder.activity.getResources().getString(R.string.ffmpegfailed), Toast.LENGTH_SHORT).show();
            holder.activity.progressDialog.dismiss();
        }
        Config.enableStatisticsCallback(new StatisticsCallback() {
            @Override
            public void apply(Statistics statistics) {
            }
        });
    }
}
