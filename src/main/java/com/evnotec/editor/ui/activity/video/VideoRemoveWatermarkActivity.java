/*
 * Lets the user choose a time window and a rectangle of a video, then runs FFmpeg in the
 * background to blur that rectangle and write the window out as a new MP4. onCreate reads the
 * video path from the launching intent, measures its duration and sets trimRange to the whole
 * video. PlayPause starts playback at trimRange[0], and updatePlaybackProgress reposts itself
 * every 100 ms through handler to move the range bar marker until playback reaches trimRange[1];
 * pausePlayback ends that loop. Convert reads the crop rectangle and the blur slider, shows a
 * progress dialog fed by FFmpeg statistics, and on success passes the output path to
 * RemoveWatermarkCallback, after an interstitial ad when one is loaded.
 */
package com.evnotec.editor.ui.activity.video;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.ExecuteCallback;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.evnotec.editor.R;
import com.evnotec.editor.views.RangeSeekBar;
import com.evnotec.editor.views.VideoCropperImageView;
import com.evnotec.editor.views.VideoTimeLineView;

import app.video.listeners.DismissClickListener;
import app.video.listeners.RemoveWatermarkBlurListener;
import app.video.listeners.RemoveWatermarkCallback;
import app.video.listeners.RemoveWatermarkCancelClickListener;
import app.video.listeners.RemoveWatermarkDismissListener;
import app.video.listeners.VideoRemoveWatermarkCompletionListener;
import app.video.listeners.VideoRemoveWatermarkImageListener;
import app.video.listeners.VideoRemoveWatermarkPreparedListener;
import app.video.listeners.VideoRemoveWatermarkSeekBarListener;
import app.video.listeners.WatermarkAdCallback;
import app.video.listeners.WatermarkAdLoadCallback;
import app.media.codec.MediaUtils;

import java.io.File;
import java.util.Arrays;

public class VideoRemoveWatermarkActivity extends AppCompatActivity {
    public static final int ZERO_INDEX = 0;
    @BindView(R.id.civ)
    public VideoCropperImageView civ;
    @BindView(R.id.iv)
    public ImageView iv;
    @BindView(R.id.iv_play)
    public ImageView iv_play;
    /**
     * Set in onCreate from the intent extra; it is the source for playback, metadata and FFmpeg
     * input, and its file name seeds the output name.
     */
    public String videoPath;
    @BindView(R.id.sb_blurdensity)
    public SeekBar sb_blurdensity;
    /**
     * Length of the source in milliseconds; it is the upper end of trimRange, the max of the range
     * bar and the divisor when the marker position is computed.
     */
    public int videoDurationMs;

    @BindView(R.id.tl)
    public VideoTimeLineView tl;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.tv_blur)
    public TextView tv_blur;
    /**
     * Opened on videoPath in onCreate and released in onDestroy.
     */
    public MediaMetadataRetriever metadataRetriever;
    /**
     * Read by Convert, which rounds it down to an even number for the scale filter.
     */
    public int videoWidth;

    @BindView(R.id.vs_trim)
    public RangeSeekBar vs_trim;
    @BindView(R.id.vv)
    public VideoView vv;
    public int videoHeight;
    public String logTag = getClass().getSimpleName();
    @BindViews({R.id.tv_start, R.id.tv_end})
    public TextView[] tv_time = new TextView[2];
    /**
     * Start and end of the selected window in milliseconds; onCreate sets it to 0 and the full
     * duration, and it bounds both preview playback and the FFmpeg -ss and -t window.
     */
    public int[] trimRange = new int[2];
    /**
     * Created with no Looper argument while the activity is built, so it posts to the main thread
     * and the ticker may touch views.
     */
    public Handler handler = new Handler();
    /**
     * Posted by updatePlaybackProgress to run it again; pausePlayback removes it, which is how the
     * loop stops.
     */
    public Runnable playbackTicker = new Runnable() {
        @Override
        public void run() {
            VideoRemoveWatermarkActivity.this.updatePlaybackProgress();
        }
    };
    /**
     * Execution id returned by FFmpeg.executeAsync, or -1 before any conversion has started.
     */
    public long convertJobId = -1;
    /**
     * Built anew on every Convert call; the completion callback dismisses it on success or
     * failure.
     */
    public Dialog progressDialog;
    public TextView progressText;
    /**
     * Null until an ad has loaded; while null, a finished conversion opens the preview directly.
     */
    public InterstitialAd interstitialAd;

    /**
     * One tick of the playback loop: it pauses at the trim end, otherwise maps the current
     * position to a pixel offset on the range bar and schedules the next tick 100 ms later.
     */
    public final void updatePlaybackProgress() {
        // The end check comes first, so the tick that reaches trimRange[1] pauses and does not
        // reschedule itself.
        if (this.vv.getCurrentPosition() >= this.trimRange[1]) {
            pausePlayback();
            return;
        }
        RangeSeekBar rangeSeekBar = this.vs_trim;
        // The track is the bar width minus the left padding on both sides. Multiplying before
        // dividing keeps integer precision: 960 px track, 5000 of 20000 ms gives 4800000 / 20000 =
        // 240 px. The product is held in a long so it does not wrap for long videos.
        long width = (long) (rangeSeekBar.getWidth() - (rangeSeekBar.getPaddinLeft() * 2)) * this.vv.getCurrentPosition();
        int i = this.videoDurationMs;
        // Set on every tick because pausePlayback hides the marker.
        rangeSeekBar.showCurrentPosition = true;
        rangeSeekBar.setPlayerPosition((int) (width / i));
        this.handler.postDelayed(this.playbackTicker, 100L);
    }

    public void Convert(View view) {
        // A failure while pausing is only printed, so the conversion still goes ahead.
        try {
            if (this.vv.isPlaying()) {
                pausePlayback();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        this.progressDialog = new Dialog(this);
        this.progressDialog.setContentView(R.layout.dialog_progress);
        this.progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        DisplayMetrics DM = getResources().getDisplayMetrics();
        // The dialog is a square 70 percent of the screen width, e.g. 756 by 756 px on a 1080 px
        // wide screen.
        int width = (int) (DM.widthPixels * 0.7d);
        this.progressDialog.getWindow().setLayout(width, width);
        // Back and outside touches cannot close it, so it stays up until the completion callback
        // dismisses it or the cancel view's listener acts.
        this.progressDialog.setCancelable(false);
        this.progressDialog.setCanceledOnTouchOutside(false);
        ((ImageView) this.progressDialog.findViewById(R.id.iv_loading)).startAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate));
        this.progressText = (TextView) this.progressDialog.findViewById(R.id.tv_loadingtext);
        ((TextView) this.progressDialog.findViewById(R.id.tv_cancel)).setOnClickListener(new RemoveWatermarkCancelClickListener(this));
        this.progressDialog.show();
        File file = new File(this.videoPath);
        String str = file.getName();
        // ext holds the file name up to its last dot, e.g. "clip.v2.mov" gives "clip.v2". A name
        // without a dot is used whole.
        int dot = str.lastIndexOf(".");
        String ext = dot >= 0 ? str.substring(0, dot) : str;
        final String outputdir = MediaUtils.getOutputDirectory(this, "removewatermark");
        // Example: "clip.mov" becomes outputdir/clip_<millis>.mp4; the timestamp keeps repeated
        // runs from overwriting each other.
        final String outputFile = outputdir + "/" + ext + "_" + System.currentTimeMillis() + ".mp4";
        // Holds the window length in milliseconds, e.g. a 2000 to 7000 window gives 5000; it is
        // passed to -t with an ms suffix and divides the progress percentage.
        int duration_in_sec = (this.trimRange[1] - this.trimRange[0]);

        // The crop rectangle is cut to whole pixels; the same left and top feed both crop and
        // overlay, so the blurred patch lands exactly where it was cut out.
        int width2 = (int) this.civ.getActualCropRect().width();
        int height2 = (int) this.civ.getActualCropRect().height();
        int startX = (int) this.civ.getActualCropRect().left;
        int startY = (int) this.civ.getActualCropRect().top;
        // Slider progress is tripled into the boxblur radius, e.g. progress 4 gives boxblur=12.
        int density = this.sb_blurdensity.getProgress() * 3;

        // Blur the selected crop region and overlay it back onto the original frame at the same position
        final String[] cmd = {"-ss", this.trimRange[0] + "ms", "-t", duration_in_sec + "ms", "-i", this.videoPath, "-filter_complex", "[0]scale=w=trunc(" + this.videoWidth + "/2)*2:h=trunc(" + this.videoHeight + "/2)*2,split=2[vid1][vid2];[vid1]crop=x=" + startX + ":y=" + startY + ":w=" + width2 + ":h=" + height2 + ",boxblur=" + density + "[c1];[vid2][c1]overlay=x=" + startX + ":y=" + startY + "", "-preset", "ultrafast", outputFile};

        MediaUtils.logDebug(this.logTag, "cmd:" + Arrays.asList(cmd));
        // Clears statistics left from an earlier run so the new progress starts fresh.
        Config.resetStatistics();
        this.convertJobId = FFmpeg.executeAsync(cmd, new ExecuteCallback() {
            @Override
            public void apply(long executionId, int returnCode) {
                // Code 0 means FFmpeg finished and outputFile was written.
                if (returnCode == 0) {
                    VideoRemoveWatermarkActivity.this.progressDialog.dismiss();
                    RemoveWatermarkCallback watermarkCallback = new RemoveWatermarkCallback(VideoRemoveWatermarkActivity.this, outputFile);
                    if (VideoRemoveWatermarkActivity.this.interstitialAd != null) {
                        // The preview is not opened here; watermarkCallback is handed to
                        // WatermarkAdCallback along with the shown ad.
                        VideoRemoveWatermarkActivity.this.interstitialAd.show(VideoRemoveWatermarkActivity.this);
                        VideoRemoveWatermarkActivity.this.interstitialAd.setFullScreenContentCallback(new WatermarkAdCallback(VideoRemoveWatermarkActivity.this, watermarkCallback));
                    } else {
                        watermarkCallback.openPreview();
                        Log.d(VideoRemoveWatermarkActivity.this.logTag, "The interstitial ad wasn't ready yet.");
                    }
                } else if (returnCode == 255) {
                    // cancelled by the user
                } else {
                    // Any other nonzero code is treated as failure: a toast is shown and the
                    // dialog is closed so the user can retry.
                    MediaUtils.logDebug(VideoRemoveWatermarkActivity.this.logTag, "Code cancel:");
                    Toast.makeText(VideoRemoveWatermarkActivity.this, VideoRemoveWatermarkActivity.this.getResources().getString(R.string.ffmpegfailed), 0).show();
                    VideoRemoveWatermarkActivity.this.progressDialog.dismiss();
                }
                // Whatever the outcome, the progress callback is swapped for one that does
                // nothing, so the dialog text stops updating.
                Config.enableStatisticsCallback(new StatisticsCallback() {
                    @Override
                    public void apply(Statistics statistics) {
                    }
                });
            }
        });
        // Registered right after the job starts; runOnUiThread is used because the TextView may
        // only be changed on the main thread. Example: time 2500 in a 5000 ms window gives 2500 *
        // 100 / 5000 = 50%.
        Config.enableStatisticsCallback(new StatisticsCallback() {
            @Override
            public void apply(final Statistics statistics) {
                VideoRemoveWatermarkActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        VideoRemoveWatermarkActivity.this.progressText.setText("" + ((statistics.getTime() * 100) / duration_in_sec) + "%");
                    }
                });
            }
        });
    }

    /**
     * Playing again always restarts from trimRange[0] instead of resuming, then starts the marker
     * loop.
     */
    public void PlayPause(View view) {
        if (this.vv.isPlaying()) {
            pausePlayback();
        } else {
            MediaUtils.logDebug(this.logTag, "trim start:" + this.trimRange[0]);
            this.vv.start();
            this.vv.seekTo(this.trimRange[0]);
            this.iv_play.setImageResource(R.drawable.ic_pause_editor_video);
            updatePlaybackProgress();
        }
    }

    /**
     * Pauses playback, then asks for confirmation before leaving; both dialog buttons get
     * listeners built from this activity and the dialog.
     */
    @Override
    public void onBackPressed() {
        pausePlayback();
        final Dialog sunDialog = new Dialog(this);
        sunDialog.setContentView(R.layout.dialog_delete_all);
        // -2 is WRAP_CONTENT; the card inside is then set to 80 percent of the screen width, e.g.
        // 864 px on a 1080 px screen.
        sunDialog.getWindow().setLayout(-2, -2);

        sunDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        CardView titlebg = sunDialog.findViewById(R.id.cv_base);
        TextView headerdialog = sunDialog.findViewById(R.id.header_dialog);
        TextView description = sunDialog.findViewById(R.id.txt_desc);
        final TextView ok = sunDialog.findViewById(R.id.txt_ok);
        TextView cancle = sunDialog.findViewById(R.id.txt_cancel);
        DisplayMetrics DM = getResources().getDisplayMetrics();
        int width = (int) (DM.widthPixels * 0.8d);
        titlebg.setLayoutParams(new FrameLayout.LayoutParams(width, -2));
        headerdialog.setText("Discard");
        description.setText("Are you sure to discard the changes ?");
        cancle.setText("CANCEL");
        ok.setText("OK");


        cancle.setOnClickListener(new RemoveWatermarkDismissListener(this, sunDialog));
        ok.setOnClickListener(new DismissClickListener(this, sunDialog));

        sunDialog.show();


    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_video_remove_watermark);
        // Must run before any @BindView field is used, because those fields are null until the
        // binding fills them.
        ButterKnife.bind(this, getWindow().getDecorView());
        AdRequest adRequest = new AdRequest.Builder().build();
        // The interstitial loads in the background; WatermarkAdLoadCallback receives this
        // activity.
        InterstitialAd.load(this, getString(R.string.full_id), adRequest, new WatermarkAdLoadCallback(this));
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ucrop_ic_back_mattise);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoRemoveWatermarkActivity.this.onBackPressed();
            }
        });
        this.videoPath = getIntent().getStringExtra(MediaUtils.pathIntentKey);
        this.videoDurationMs = MediaUtils.getVideoDurationMs(this.videoPath);
        MediaUtils.logDebug(this.logTag, "path:" + this.videoPath);
        this.metadataRetriever = new MediaMetadataRetriever();
        this.metadataRetriever.setDataSource(this.videoPath);
        this.tl.setVideo(Uri.parse(this.videoPath));
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) this.tl.getLayoutParams();
        // Gives the timeline side margins equal to the range bar padding, so its thumbnails line
        // up with the same track width updatePlaybackProgress uses.
        mlp.setMargins(this.vs_trim.getPaddinLeft(), 0, this.vs_trim.getPaddinLeft(), 0);
        this.tl.setLayoutParams(mlp);
        this.vv.setVideoPath(this.videoPath);
        this.vv.setOnPreparedListener(new VideoRemoveWatermarkPreparedListener(this));
        this.vv.setOnCompletionListener(new VideoRemoveWatermarkCompletionListener(this));
        Glide.with(this).load(this.videoPath).addListener(new VideoRemoveWatermarkImageListener(this)).into(this.iv);
        this.tv_time[0].setText(MediaUtils.formatDuration(0L));
        this.tv_time[1].setText(MediaUtils.formatDuration(this.videoDurationMs));
        // The selection starts as the whole video, matching the 0 and full-duration labels set
        // just above.
        this.trimRange[0] = 0;
        this.trimRange[1] = this.videoDurationMs;
        this.vs_trim.setMax(this.videoDurationMs);
        this.vs_trim.setSeekBarChangeListener(new VideoRemoveWatermarkSeekBarListener(this));
        this.sb_blurdensity.setOnSeekBarChangeListener(new RemoveWatermarkBlurListener(this));
    }

    /**
     * Restores the play icon, hides the marker and removes any pending tick before pausing; any
     * exception is swallowed, so Convert, onPause and onBackPressed can call it in any state.
     */
    public final void pausePlayback() {
        try {
            this.iv_play.setImageResource(R.drawable.ic_play_editor_video);
            this.vs_trim.hideCurrentPosition();

            this.vs_trim.hideCurrentPosition();
            this.handler.removeCallbacks(this.playbackTicker);
            this.vv.pause();
        } catch (Exception unused) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only pauses when playing, so an idle screen is left untouched.
        if (this.vv.isPlaying()) {
            pausePlayback();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The statistics callback is held globally by Config, so it is cleared here to stop it
        // reaching this activity after it is destroyed.
        Config.enableStatisticsCallback(null);
        MediaUtils.releaseRetriever(this.metadataRetriever);
    }

    /**
     * One-method callback type; Convert calls openPreview on RemoveWatermarkCallback directly when
     * no ad is loaded.
     */
    public interface WatermarkOption {
        void openPreview();
    }
}
