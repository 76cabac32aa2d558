/*
 * Handles the end of the FFmpeg join run. On return code 0 it keeps the output, closes the
 * progress dialog and gets the file scanned. It then opens the preview screen with the output
 * path, shows the interstitial if one is loaded, and finishes the joiner. On any other code except
 * 255 it shows a failure toast and closes the dialog. Either way it ends by installing an empty
 * statistics callback.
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
import com.evnotec.editor.ui.activity.audio.AudioJoinerActivity;
import com.evnotec.editor.ui.activity.audio.AudioPreviewActivity;

import app.media.codec.MediaUtils;

public class JoinCompletionCallback implements ExecuteCallback {
    public final AudioJoinerActivity activity;

    public JoinCompletionCallback(AudioJoinerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void apply(long executionIds, int returnCodes) {
        if(returnCodes==0){
            // Cleared before finish() below, so the activity's teardown sees that the joined file
            // is to be kept.
            activity.deleteOutputOnDestroy =false;
            activity.progressDialog.dismiss();
            // The Handler is bound to the looper of the thread running this callback; the scan is
            // posted to run 200 ms later.
            Handler handler=new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    MediaScannerConnection.scanFile(activity,new String[]{activity.outputPath},null,new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {
                        }
                    });
                }
            },200L);
            String effectFile = activity.outputPath;
            // Also scanned right away through MediaUtils, in addition to the delayed scan above.
            MediaUtils.scanMediaFile(activity, effectFile);
            Intent previewIntent = new Intent(activity, AudioPreviewActivity.class);
            // The preview screen receives the output path under MediaUtils.pathIntentKey.
            previewIntent.putExtra(MediaUtils.pathIntentKey, effectFile);
            activity.startActivity(previewIntent);
            InterstitialAd ad = activity.interstitialAd;
            // The ad is null when loading failed or an earlier show already cleared it, through
            // the load and content callbacks.
            if (ad != null) {
                ad.show(activity);
                activity.interstitialAd.setFullScreenContentCallback(new JoinInterstitialCallback(activity));
            } else {
                Log.d(activity.adsLogTag, "The interstitial ad wasn't ready yet.");

            }
            // Finishing after starting the preview removes the joiner from the back stack.
            activity.finish();
        }else{
            // 255 means the execution was cancelled
            if (returnCodes != 255) {
                // Code 255 is skipped here, so a cancelled run gets no toast; its dialog is closed
                // by the cancel handler instead.
                Toast.makeText(activity, activity.getResources().getString(R.string.ffmpegfailed), Toast.LENGTH_SHORT).show();
                activity.progressDialog.dismiss();
            }
        }
        // Replaces the global statistics callback with one that does nothing, so later statistics
        // no longer reach a handler registered earlier.
        Config.enableStatisticsCallback(new StatisticsCallback(){
            @Override
            public void apply(Statistics statistics) {
            }
        });
    }
}
