package app.video.listeners;

import com.arthenica.mobileffmpeg.ExecuteCallback;
import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.arthenica.mobileffmpeg.Config;
import com.evnotec.editor.R;
import com.evnotec.editor.ui.activity.video.VideoCropperActivity;
import com.evnotec.editor.ui.activity.video.VideoPreviewActivity;

import app.media.codec.MediaUtils;

import java.util.ArrayList;

/**
 * Handles the end of the crop run: on success it opens the cropped video in the preview, on most
 * failures it shows a toast.
 */
public class CropResultCallback implements ExecuteCallback {
    public final VideoCropperActivity activity;
    public final String videoPath;

    public CropResultCallback(VideoCropperActivity activity, String videoPath) {
        this.activity = activity;
        this.videoPath = videoPath;
    }

    // Handle the result of the cropping operation
    @Override
    public void apply(long executionId, int returnCode) {
        // Code 0 opens the preview; 255 gets neither a toast nor a dismissed dialog here; any
        // other code shows the failure toast.
        if (returnCode == 0) { // Success case
            MediaUtils.scanMediaFile(activity, videoPath); // Scan the media file
            activity.progressDialog.dismiss(); // Dismiss the progress dialog

            // Opens the cropped video in the preview screen
            VideoCropperActivity.CropCallback onAdComplete = new VideoCropperActivity.CropCallback() {
                @Override
                public void proceed() {
                    // The preview screen takes a list of paths, so the single cropped file is
                    // wrapped in a one-item list.
                    ArrayList<String> preParedList = new ArrayList<>();
                    preParedList.add(videoPath);

                    Intent intent = new Intent(activity, VideoPreviewActivity.class);
                    intent.putStringArrayListExtra(MediaUtils.pathIntentKey, preParedList);
                    activity.startActivity(intent);
                    // Finishing the cropper keeps Back from returning to it.
                    activity.finish();
                }
            };

            // Show interstitial ad if available
            if (activity.interstitialAd != null) {
                // The preview then opens from VideoCropperFullScreenAdCallback, not here; it gets onAdComplete to
                // run once the ad ends.
                activity.interstitialAd.show(activity); // Show the ad
                activity.interstitialAd.setFullScreenContentCallback(new VideoCropperFullScreenAdCallback(activity, onAdComplete));
            } else {
                onAdComplete.proceed(); // Proceed if no ad
                Log.d(activity.tag, "The interstitial ad wasn't ready yet.");
            }
        } else if (returnCode != 255) { // Handle failure case
            MediaUtils.logDebug(activity.tag, "Code cancel:"); // Log debug message
            Toast.makeText(activity, activity.getResources().getString(R.string.ffmpegfailed), Toast.LENGTH_SHORT).show(); // Show failure message
            activity.progressDialog.dismiss(); // Dismiss progress dialog
        }

        // Reset the FFmpeg statistics callback to a no-op
        Config.enableStatisticsCallback(new StatisticsCallback() {
            @Override
            public void apply(Statistics statistics) {
            }
        });
    }
}
