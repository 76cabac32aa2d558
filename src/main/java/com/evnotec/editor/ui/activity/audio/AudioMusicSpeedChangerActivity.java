/*
 * Lets the user hear an audio file at a changed speed and pitch, then writes a processed copy with
 * FFmpeg. onCreate binds views, starts ad loading and builds an ExoPlayer over a FileProvider URI
 * for the intent's path. The sliders and play button get listener objects constructed with this
 * activity. While audio plays, progressUpdater and updateProgress form a 100 ms loop that
 * stopPlayback cancels. Convert pauses playback, shows a progress dialog and runs FFmpeg
 * asynchronously with speedFilter and tempoFilter; on success it opens AudioPreviewActivity with
 * the output and finishes.
 */
package com.evnotec.editor.ui.activity.audio;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.ExecuteCallback;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.appcompat.app.AppCompatActivity;

import com.arthenica.mobileffmpeg.Config;
import com.google.android.gms.ads.AdView;
import com.evnotec.editor.R;
import com.warkiz.widget.IndicatorSeekBar;

import app.util.AdUtils;
import app.editor.audio.listeners.SpeedChangeCancelClickListener;
import app.editor.audio.listeners.PitchSeekBarListener;
import app.editor.audio.listeners.PlayPauseClickListener;
import app.editor.audio.listeners.SpeedChangerBannerAdSetup;
import app.editor.audio.listeners.SpeedDialogCloseListener;
import app.editor.audio.listeners.SpeedDialogDismissListener;
import app.editor.audio.listeners.SpeedInterstitialCallback;
import app.editor.audio.listeners.SpeedInterstitialLoadListener;
import app.editor.audio.listeners.SpeedPlayerListener;
import app.editor.audio.listeners.SpeedSeekBarListener;
import app.editor.audio.listeners.TempoSeekBarListener;
import app.media.codec.MediaUtils;

import com.arthenica.mobileffmpeg.StatisticsCallback;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;


import java.io.File;
import java.util.Arrays;
import java.util.Calendar;

public class AudioMusicSpeedChangerActivity extends AppCompatActivity {
    /**
     * Zero. It is used as the seek target, the substring start in Convert and the first argument
     * to AdUtils.setupDialogCard.
     */
    public static final int DEFAULT_INDEX = 0;
    public String logTag = getClass().getSimpleName();

    @BindView(R.id.sb_speed)
    public IndicatorSeekBar sb_speed;

    @BindView(R.id.sb_tempo)
    public IndicatorSeekBar sb_tempo;
    @BindView(R.id.btn_play)
    public ImageView btn_play;
    @BindView(R.id.tv_start)
    public TextView tv_start;
    @BindView(R.id.tv_end)
    public TextView tv_end;
    @BindView(R.id.sb_progress)
    public SeekBar sb_progress;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.tv_speed)
    public TextView tv_speed;
    @BindView(R.id.tv_pitch)
    public TextView tv_pitch;
    @BindView(R.id.iv_musicthumb)
    public ImageView iv_musicthumb;

    /**
     * Path from the intent's MediaUtils.pathIntentKey extra. It is both the player's source and
     * the FFmpeg input.
     */
    public String musicPath;

    /**
     * Duration in ms from MediaUtils.getVideoDurationMs. Convert divides FFmpeg's elapsed time by
     * it to show a percent.
     */
    public int totalDuration;
    public Animation rotateAnimation;

    /**
     * Execution id returned by FFmpeg.executeAsync for the latest Convert call.
     */
    public long conversionId;
    public SimpleExoPlayer player;

    /**
     * Bound in ms for updateProgress. Once the position passes it, playback rewinds to 0 and
     * stops.
     */
    public int endPosition;
    public MediaSource mediaSource;
    /**
     * Spliced into Convert's graph as the first stage after input [0], ahead of tempoFilter.
     * Convert reads this field and tempoFilter, not the slider positions, so only what is stored
     * here reaches the output file.
     */
    public String speedFilter = "asetrate=44100*1,atempo=1/1";
    public String tempoFilter = "atempo=1";
    /**
     * Created anew on each Convert call and dismissed on success.
     */
    public Dialog progressDialog;
    /**
     * Percent label inside progressDialog, written by the statistics callback.
     */
    public TextView tvLoadingText;

    public FrameLayout adContainer;
    public AdView bannerAdView;
    public InterstitialAd interstitialAd;

    /**
     * Created during field initialization, so it posts to the looper of the thread that constructs
     * the activity, the main thread in normal use.
     */
    public Handler handler = new Handler();
    /**
     * Each run calls updateProgress, which re-posts this same runnable. One post therefore keeps
     * the loop going until stopPlayback or the end check removes it.
     */
    public Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            AudioMusicSpeedChangerActivity.this.updateProgress();
        }
    };

    // Stops at the end position, otherwise refreshes the progress views every 100 ms.
    public final void updateProgress() {
        // Once the position passes endPosition, the loop resets through player.seekTo(DEFAULT_INDEX),
        // stops playback and does not re-post. A position exactly equal to endPosition still
        // counts as inside the range.
        if (this.player.getCurrentPosition() > this.endPosition) {
            this.player.seekTo(DEFAULT_INDEX);
            stopPlayback();
            return;
        }
        // The position in ms is used directly as seek bar progress, so sb_progress needs its max
        // in ms for the bar to track.
        this.sb_progress.setProgress((int) this.player.getCurrentPosition());
        this.tv_start.setText(MediaUtils.formatDuration(this.player.getCurrentPosition()));
        this.handler.postDelayed(this.progressUpdater, 100L);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_audio_music_speed_changer);
        // Binding must follow setContentView and come before any bound field is used, starting
        // with the toolbar passed to setSupportActionBar.
        ButterKnife.bind(this, getWindow().getDecorView());
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.ad_view_container);
        this.adContainer = frameLayout;
        // Posted so the banner setup runs after the container has been attached and laid out.
        frameLayout.post(new SpeedChangerBannerAdSetup(this));
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        AdRequest adRequest = adRequestBuilder.build();
        // Loads the full-screen ad at start so it may be ready when a conversion succeeds. Convert
        // shows it only when interstitialAd is non-null.
        InterstitialAd.load(this, getString(R.string.full_id), adRequest, new SpeedInterstitialLoadListener(this));
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ucrop_ic_back_mattise);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AudioMusicSpeedChangerActivity.this.onBackPressed();
            }
        });
        this.musicPath = getIntent().getStringExtra(MediaUtils.pathIntentKey);
        this.totalDuration = MediaUtils.getVideoDurationMs(this.musicPath);
        this.rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate);
        MediaUtils.logDebug(this.logTag, AdUtils.newStringBuilder("musicpath:").append(this.musicPath).toString());
        // The authority is fixed here, while AudioPreviewActivity builds it from getPackageName().
        // The two agree only while the package name is com.evnotec.editor.
        Uri uri = FileProvider.getUriForFile(this, "com.evnotec.editor.fileprovider", new File(this.musicPath));
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, "exoplayer");
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        // Progressive source: the file is read as one stream, with the extractor chosen by
        // DefaultExtractorsFactory from the content.
        this.mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).createMediaSource(MediaItem.fromUri(uri));
        this.player = new SimpleExoPlayer.Builder(this).setTrackSelector(new DefaultTrackSelector(this)).build();
        // Preparing only loads the source; sound starts once playWhenReady is set to true.
        this.player.prepare(this.mediaSource);
        this.player.addListener(new SpeedPlayerListener(this));
        this.tv_speed.setText("1.0");
        this.tv_speed.setText("1.0");
        this.btn_play.setOnClickListener(new PlayPauseClickListener(this));
        // Each listener is built with this activity. applyPlaybackParams reads sb_speed as speed
        // and sb_tempo as pitch.
        this.sb_speed.setOnSeekChangeListener(new TempoSeekBarListener(this));
        this.sb_tempo.setOnSeekChangeListener(new PitchSeekBarListener(this));
        this.sb_progress.setOnSeekBarChangeListener(new SpeedSeekBarListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops only while playing, so the thumbnail animation, play icon and progress loop are
        // reset when the activity leaves the foreground.
        if (this.player.getPlayWhenReady()) {
            stopPlayback();
        }
    }

    @Override
    public void onDestroy() {
        // Config's statistics callback is process-wide. Clearing it keeps it from reaching this
        // activity's views after destruction.
        Config.enableStatisticsCallback(null);
        this.handler.removeCallbacks(this.progressUpdater);
        if (this.player != null) {
            this.player.release();
        }
        super.onDestroy();
    }

    public void Convert(View view) {
        // Pausing first also resets the play icon, the thumbnail animation and the progress loop
        // before the dialog appears.
        if (this.player.getPlayWhenReady()) {
            stopPlayback();
        }
        this.progressDialog = new Dialog(this);
        this.progressDialog.setContentView(R.layout.dialog_progress);
        // Color 0 is fully transparent, so only the dialog layout's own background shows.
        this.progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // A square 70% of the screen width: on a 1080 px wide screen the dialog is 756 by 756 px.
        this.progressDialog.getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.7d), (int) (getResources().getDisplayMetrics().widthPixels * 0.7d));
        // Back presses and taps outside do not close the dialog.
        this.progressDialog.setCancelable(false);
        this.progressDialog.setCanceledOnTouchOutside(false);
        ((ImageView) this.progressDialog.findViewById(R.id.iv_loading)).startAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate));
        this.tvLoadingText = (TextView) this.progressDialog.findViewById(R.id.tv_loadingtext);
        ((TextView) this.progressDialog.findViewById(R.id.tv_name)).setText("Creating audio");
        ((TextView) this.progressDialog.findViewById(R.id.tv_cancel)).setOnClickListener(new SpeedChangeCancelClickListener(this));
        this.progressDialog.show();
        // A file name without a dot is the base name whole, with no extension.
        // For example, "a.b.mp3" gives base "a.b" and extension ".mp3".
        String name = new File(this.musicPath).getName();
        int dot = name.lastIndexOf(".");
        if (dot < 0) {
            dot = name.length();
        }
        String baseName = name.substring(DEFAULT_INDEX, dot);
        String extension = name.substring(dot);
        // Example: "/music/song.mp3" gives "<SPEED dir>/song_<millis>.mp3". The millisecond stamp
        // gives repeated conversions of one file distinct names unless two start in the same
        // millisecond.
        final String absolutePath = MediaUtils.getOutputDirectory(this, "SPEED") + "/" + baseName + "_" + Calendar.getInstance().getTimeInMillis() + extension;
        // The pitch filter's output [p] feeds the tempo filter, whose output [t] is mapped to the file.
        String[] command = {"-i", this.musicPath, "-filter_complex", AdUtils.appendAndBuild(AdUtils.newStringBuilder("[0]").append(this.speedFilter).append("[p];[p]"), this.tempoFilter, "[t]"), "-map", "[t]", absolutePath};
        MediaUtils.logDebug(this.logTag, AdUtils.newStringBuilder("cmd:").append(Arrays.asList(command)).toString());
        // Zeroes the stored statistics so the percent starts from the new run.
        Config.resetStatistics();
        this.conversionId = FFmpeg.executeAsync(command, new ExecuteCallback() {
            @Override
            public void apply(long executionId, int returnCode) {
                // Zero means success. The dialog is dismissed, the file goes to
                // MediaUtils.scanMediaFile and opens in AudioPreviewActivity, the interstitial is
                // shown over it if one was loaded, and this screen finishes.
                if (returnCode == 0) {
                    AudioMusicSpeedChangerActivity.this.progressDialog.dismiss();
                    MediaUtils.scanMediaFile(AudioMusicSpeedChangerActivity.this, absolutePath);
                    Intent intent = new Intent(AudioMusicSpeedChangerActivity.this, AudioPreviewActivity.class);
                    intent.putExtra(MediaUtils.pathIntentKey, absolutePath);
                    AudioMusicSpeedChangerActivity.this.startActivity(intent);
                    AudioMusicSpeedChangerActivity audioMusicSpeedChangerActivity = AudioMusicSpeedChangerActivity.this;
                    InterstitialAd interstitialAd = audioMusicSpeedChangerActivity.interstitialAd;
                    if (interstitialAd != null) {
                        interstitialAd.show(audioMusicSpeedChangerActivity);
                        audioMusicSpeedChangerActivity.interstitialAd.setFullScreenContentCallback(new SpeedInterstitialCallback(audioMusicSpeedChangerActivity));
                    } else {
                        Log.d(audioMusicSpeedChangerActivity.logTag, "The interstitial ad wasn't ready yet.");
                    }
                    AudioMusicSpeedChangerActivity.this.finish();
                } else if (returnCode != 255) {
                    MediaUtils.logDebug(AudioMusicSpeedChangerActivity.this.logTag, "Code cancel:");
                    AppCompatActivity context = AudioMusicSpeedChangerActivity.this;
                    Toast.makeText(context, context.getResources().getString(R.string.ffmpegfailed), 0).show();
                }
                // After every outcome, the global statistics callback is swapped for one that only
                // logs, so later updates no longer write to tvLoadingText.
                Config.enableStatisticsCallback(new StatisticsCallback() {
                    @Override
                    public void apply(Statistics statistics) {
                        MediaUtils.logDebug(AudioMusicSpeedChangerActivity.this.logTag, AdUtils.newStringBuilder("sta:").append(statistics.toString()).toString());
                    }
                });
            }
        });
        // Set after executeAsync returns. Each update hops to the UI thread and passes FFmpeg's
        // elapsed time, totalDuration and tvLoadingText to AdUtils.setPercentText with a "%"
        // suffix.
        Config.enableStatisticsCallback(new StatisticsCallback() {
            @Override
            public void apply(final Statistics statistics) {
                AudioMusicSpeedChangerActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TextView textView = AudioMusicSpeedChangerActivity.this.tvLoadingText;
                        StringBuilder builder = new StringBuilder();
                        AdUtils.setPercentText(statistics.getTime(), AudioMusicSpeedChangerActivity.this.totalDuration, builder, "%", textView);
                    }
                });
            }
        });
        String tag = this.logTag;
        AdUtils.appendAndLog(AdUtils.newStringBuilder("CMD : "), Arrays.asList(command), tag);
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly: super.onBackPressed is not called here, and the discard
        // dialog's OK and CANCEL listeners decide what follows.
        stopPlayback();
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_delete_all);
        CardView cardView = (CardView) AdUtils.setupDialogCard(DEFAULT_INDEX, AdUtils.setDialogLayout(dialog, -2, -2), dialog, android.R.color.transparent, R.id.cv_base);
        TextView textView = (TextView) dialog.findViewById(R.id.header_dialog);
        TextView textView2 = (TextView) dialog.findViewById(R.id.txt_desc);
        TextView textView3 = (TextView) dialog.findViewById(R.id.txt_ok);
        TextView textView4 = (TextView) dialog.findViewById(R.id.txt_cancel);
        // Passes 80% of the screen width (864 px on a 1080 px screen) together with -2, the
        // LayoutParams value for WRAP_CONTENT.
        AdUtils.setupDialogTitle((int) (getResources().getDisplayMetrics().widthPixels * 0.8d), -2, cardView, textView, "Discard");
        textView2.setText("Are you sure to discard the changes ?");
        textView4.setText("CANCEL");
        textView3.setText("OK");
        textView4.setOnClickListener(new SpeedDialogDismissListener(this, dialog));
        textView3.setOnClickListener(new SpeedDialogCloseListener(this, dialog));
        dialog.show();
    }

    /**
     * Slider progress is divided by 100 to get a factor. For example, progress 150 gives 1.5 and
     * progress 100 gives 1.0. Speed comes from sb_speed and pitch from sb_tempo, passed to PlaybackParameters in
     * that order.
     */
    public static void applyPlaybackParams(AudioMusicSpeedChangerActivity audioMusicSpeedChangerActivity) {
        float speed = audioMusicSpeedChangerActivity.sb_speed.getProgress() / 100.0f;
        float pitch = audioMusicSpeedChangerActivity.sb_tempo.getProgress() / 100.0f;
        MediaUtils.logDebug(audioMusicSpeedChangerActivity.logTag, "spd:" + speed);
        MediaUtils.logDebug(audioMusicSpeedChangerActivity.logTag, "ptch:" + pitch);
        PlaybackParameters playbackParameters = new PlaybackParameters(speed, pitch);
        SimpleExoPlayer exoPlayer = audioMusicSpeedChangerActivity.player;
        // Takes effect on the live preview at once. The output file depends instead on speedFilter
        // and tempoFilter.
        exoPlayer.setPlaybackParameters(playbackParameters);
    }

    /**
     * Pauses without seeking, so playback resumes from the same position. Repeated calls leave the
     * same state.
     */
    public final void stopPlayback() {
        this.player.setPlayWhenReady(false);
        this.iv_musicthumb.clearAnimation();
        this.btn_play.setImageResource(R.drawable.ic_play_editor_audio);
        this.handler.removeCallbacks(this.progressUpdater);
    }
}
