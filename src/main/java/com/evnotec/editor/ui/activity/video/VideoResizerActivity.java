/*
 * Rescales a whole video to a chosen resolution with FFmpeg. onCreate reads the path from the
 * intent, measures the duration, decides portrait or landscape from one decoded frame, and sets up
 * the trimmer view with its trim thumbs hidden, plus a resolution spinner whose listener receives
 * this activity. CreateVideo builds a scale filter from targetResolution and isPortrait, runs
 * FFmpeg in the background with a percentage progress dialog, and on success passes the output
 * path to ResizerPreviewCallback, after an interstitial ad when one is loaded.
 */
package com.evnotec.editor.ui.activity.video;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.ExecuteCallback;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.evnotec.editor.R;
import com.evnotec.editor.views.VideoRangeSeekBarView;
import com.evnotec.editor.views.VideoTrimmerViewVideo;

import app.video.listeners.ResizerAdCallback;
import app.video.listeners.ResizerAdLoadCallback;
import app.video.listeners.ResizerCancelClickListener;
import app.video.listeners.ResizerDialogCloseListener;
import app.video.listeners.ResizerPreviewCallback;
import app.video.listeners.ResizerProgressListener;
import app.video.listeners.ResizerSpinnerListener;
import app.video.listeners.VideoResizerAdLoader;
import app.video.listeners.VideoResizerCloseListener;
import app.media.codec.MediaUtils;

import java.io.File;
import java.util.Arrays;

public class VideoResizerActivity extends AppCompatActivity {
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.sp_resolution)
    public Spinner sp_resolution;
    public String videoPath;
    public int videoDurationMs;
    /**
     * False until onCreate finds a frame taller than it is wide; it picks which side the scale
     * filter fixes.
     */
    public boolean isPortrait;
    public String logTag = getClass().getSimpleName();
    public int[] trimRange = new int[2];
    @BindView(R.id.vt_resizevideo)
    public VideoTrimmerViewVideo vt_resizevideo;
    /**
     * Target size in pixels for the side the filter fixes: width for portrait, height for
     * landscape. It starts at 1080.
     */
    public int targetResolution = 1080;
    public Dialog progressDialog;
    public TextView progressText;
    public FrameLayout adViewContainer;
    public AdView adView;
    /**
     * Execution id from FFmpeg.executeAsync, or -1 before any job has started.
     */
    public long jobId = -1;
    /**
     * Null until an ad has loaded; while null, success calls onComplete directly.
     */
    public InterstitialAd interstitialAd;

    /**
     * Converts the whole video with no -ss or -t window; the dialog is rebuilt on every call.
     */
    public void CreateVideo(View view) {
        this.vt_resizevideo.pausePlayback();
        this.progressDialog = new Dialog(this);
        this.progressDialog.setContentView(R.layout.dialog_progress);
        this.progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        DisplayMetrics DM = getResources().getDisplayMetrics();
        int width = (int) (DM.widthPixels * 0.7d);
        this.progressDialog.getWindow().setLayout(width, width);
        // Back and outside touches cannot close the dialog, so it stays until the callback
        // dismisses it or the cancel view's listener acts.
        this.progressDialog.setCancelable(false);
        this.progressDialog.setCanceledOnTouchOutside(false);
        ((ImageView) this.progressDialog.findViewById(R.id.iv_loading)).startAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate));
        this.progressText = (TextView) this.progressDialog.findViewById(R.id.tv_loadingtext);
        // Reset to 0% because the text only changes once the first statistics arrive.
        this.progressText.setText("0%");
        ((TextView) this.progressDialog.findViewById(R.id.tv_cancel)).setOnClickListener(new ResizerCancelClickListener(this));
        this.progressDialog.show();
        // ext keeps the dot, e.g. "movie.mkv" gives ".mkv", so the output uses the source
        // container. A name without a dot gets ".mp4".
        String name = new File(this.videoPath).getName();
        String ext = name.lastIndexOf(".") < 0 ? ".mp4" : name.substring(name.lastIndexOf("."));
        final String outputdir = MediaUtils.getOutputDirectory(this, "RESIZEVIDEO");
        // Example: "movie.mkv" gives outputdir/resize_<millis>.mkv; the timestamp keeps runs
        // apart.
        final String outputFile = outputdir + "/resize_" + System.currentTimeMillis() + ext;
        // Portrait videos are scaled by width, landscape ones by height; -2 keeps the other side even
        String scaleFilter = this.isPortrait ? "scale=" + this.targetResolution + ":-2" : "scale=-2:" + this.targetResolution;
        String[] cmd = {"-i", this.videoPath, "-filter:v", scaleFilter, "-preset", "ultrafast", outputFile};
        MediaUtils.logDebug(this.logTag, "cmd:" + Arrays.asList(cmd));
        // Clears statistics from an earlier run so the percentage starts fresh.
        Config.resetStatistics();
        this.jobId = FFmpeg.executeAsync(cmd, new ExecuteCallback() {
            @Override
            public void apply(long executionId, int returnCode) {
                if (returnCode == 0) {
                    VideoResizerActivity.this.progressDialog.dismiss();
                    ResizerPreviewCallback resizerPreviewCallback = new ResizerPreviewCallback(VideoResizerActivity.this, outputFile);
                    if (VideoResizerActivity.this.interstitialAd != null) {
                        VideoResizerActivity.this.interstitialAd.show(VideoResizerActivity.this);
                        // The preview is not opened here; resizerPreviewCallback goes to
                        // ResizerAdCallback along with the shown ad.
                        VideoResizerActivity.this.interstitialAd.setFullScreenContentCallback(new ResizerAdCallback(VideoResizerActivity.this, resizerPreviewCallback));
                    } else {
                        resizerPreviewCallback.onComplete();
                        Log.d(VideoResizerActivity.this.logTag, "The interstitial ad wasn't ready yet.");
                    }
                } else if (returnCode == 255) {
                    // cancelled by the user
                } else {
                    // Any nonzero code other than 255 is a failure: a toast is shown and the
                    // dialog is closed.
                    MediaUtils.logDebug(VideoResizerActivity.this.logTag, "Code cancel:");
                    Toast.makeText(VideoResizerActivity.this, VideoResizerActivity.this.getResources().getString(R.string.ffmpegfailed), 0).show();
                    VideoResizerActivity.this.progressDialog.dismiss();
                }
                // Whatever the outcome, the progress callback is swapped for one that does
                // nothing, so the text stops updating.
                Config.enableStatisticsCallback(new StatisticsCallback() {
                    @Override
                    public void apply(Statistics statistics) {
                    }
                });
            }
        });
        // Progress is measured against the full duration, since the whole video is converted; e.g.
        // 30000 of 60000 ms shows 50%. runOnUiThread keeps the TextView update on the main thread.
        Config.enableStatisticsCallback(new StatisticsCallback() {
            @Override
            public void apply(final Statistics statistics) {
                VideoResizerActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        VideoResizerActivity.this.progressText.setText("" + ((statistics.getTime() * 100) / VideoResizerActivity.this.videoDurationMs) + "%");
                    }
                });
            }
        });
    }

    /**
     * Pauses the trimmer's playback, then asks for confirmation before leaving; both buttons get
     * listeners built from this activity and the dialog.
     */
    @Override
    public void onBackPressed() {
        this.vt_resizevideo.pausePlayback();
        final Dialog sunDialog = new Dialog(this);
        sunDialog.setContentView(R.layout.dialog_delete_all);
        sunDialog.getWindow().setLayout(-2, -2);
        sunDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        CardView titlebg = sunDialog.findViewById(R.id.cv_base);
        TextView headerdialog = sunDialog.findViewById(R.id.header_dialog);
        TextView description = sunDialog.findViewById(R.id.txt_desc);
        final TextView ok = sunDialog.findViewById(R.id.txt_ok);
        TextView cancle =  sunDialog.findViewById(R.id.txt_cancel);
        DisplayMetrics DM = getResources().getDisplayMetrics();
        int width = (int) (DM.widthPixels * 0.8d);
        titlebg.setLayoutParams(new FrameLayout.LayoutParams(width, -2));
        headerdialog.setText("Discard");
        description.setText("Are you sure to discard the changes ?");
        cancle.setText("CANCEL");
        ok.setText("OK");

        cancle.setOnClickListener(new VideoResizerCloseListener(this, sunDialog));
        ok.setOnClickListener(new ResizerDialogCloseListener(this, sunDialog));
        sunDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Config holds the statistics callback globally, so it is cleared to stop it reaching this
        // activity after it is destroyed.
        Config.enableStatisticsCallback(null);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_video_resizer);
        ButterKnife.bind(this, getWindow().getDecorView());
        this.adViewContainer = (FrameLayout) findViewById(R.id.ad_view_container);
        // Posting defers VideoResizerAdLoader until the container has been laid out.
        this.adViewContainer.post(new VideoResizerAdLoader(this));
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.full_id), adRequest, new ResizerAdLoadCallback(this));
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ucrop_ic_back_mattise);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoResizerActivity.this.onBackPressed();
            }
        });
        this.videoPath = getIntent().getStringExtra(MediaUtils.pathIntentKey);
        this.videoDurationMs = MediaUtils.getVideoDurationMs(this.videoPath);
        this.isPortrait = false;
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        // If decoding fails, a RuntimeException is caught and the video stays landscape; a null
        // frame throws NullPointerException, also a RuntimeException, with the same result. The
        // retriever is released either way.
        try {
            mediaMetadataRetriever.setDataSource(this.videoPath);
            Bitmap b2 = mediaMetadataRetriever.getFrameAtTime();

            if (b2.getWidth() < b2.getHeight()) {
                this.isPortrait = true;
            }
        } catch (RuntimeException e4) {
            e4.printStackTrace();
        } finally {
            MediaUtils.releaseRetriever(mediaMetadataRetriever);
        }
        this.vt_resizevideo.setMaxDurationInMs(this.videoDurationMs);
        VideoRangeSeekBarView rangeSeekBarView = this.vt_resizevideo.rangeSeekBarView;
        // The trim thumbs are hidden because the whole video is resized; invalidate redraws the
        // bar without them.
        rangeSeekBarView.hideTrimmerThumb = true;
        rangeSeekBarView.invalidate();
        this.vt_resizevideo.setOnK4LVideoListener(new ResizerProgressListener(this));
        this.vt_resizevideo.setVideoURI(Uri.parse(this.videoPath));
        this.vt_resizevideo.setVideoInformationVisibility(true);
        this.vt_resizevideo.initialize();
        LinearLayout durationLayout = (LinearLayout) this.vt_resizevideo.findViewById(R.id.ll_durationtopcenter);
        // 8 is View.GONE, which hides the duration and trim range labels that do not apply here.
        durationLayout.setVisibility(8);
        TextView trimTimeRangeView = (TextView) this.vt_resizevideo.findViewById(R.id.trimTimeRangeTextView);
        trimTimeRangeView.setVisibility(8);
        this.sp_resolution.setOnItemSelectedListener(new ResizerSpinnerListener(this));
    }

    /**
     * One-method callback type; CreateVideo calls onComplete on ResizerPreviewCallback directly
     * when no ad is loaded.
     */
    public interface ResizeListener {
        void onComplete();
    }
}
