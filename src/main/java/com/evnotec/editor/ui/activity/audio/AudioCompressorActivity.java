/*
 * Plays one audio file and re-encodes it with FFmpeg at the bitrate picked in a spinner. onCreate
 * hands this activity to the listener classes for the player, seek bar, play button, spinner and
 * ads, and those classes reach its public fields. compress shows a modal progress dialog and
 * starts an async FFmpeg run. A global statistics callback updates the dialog's percentage during
 * the run. On success it scans the output, opens AudioPreviewActivity, shows the interstitial if
 * one is set and finishes. Back asks before discarding, onPause stops playback, and onDestroy
 * detaches the statistics callback and releases the player.
 */
package com.evnotec.editor.ui.activity.audio;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.ExecuteCallback;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;
import com.evnotec.editor.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.editor.audio.listeners.BitrateSelectedListener;
import app.editor.audio.listeners.CancelProcessClickListener;
import app.editor.audio.listeners.CompressorAdCallback;
import app.editor.audio.listeners.CompressorAdLoadCallback;
import app.editor.audio.listeners.CompressorAdLoader;
import app.editor.audio.listeners.CompressorCompletionListener;
import app.editor.audio.listeners.CompressorDismissClickListener;
import app.editor.audio.listeners.CompressorDismissFinishClickListener;
import app.editor.audio.listeners.CompressorPlayPauseListener;
import app.editor.audio.listeners.CompressorPreparedListener;
import app.editor.audio.listeners.CompressorSeekBarListener;
import app.media.codec.MediaUtils;

import java.io.File;

/**
 * Re-encodes one audio file (PATHINTENT) at the bitrate picked in the spinner into the COMPRESSION
 * folder, then opens the preview with the original path so it can show both sizes.
 */
public class AudioCompressorActivity extends AppCompatActivity {
    public String tag = getClass().getSimpleName();
    public String audioPath;
    /**
     * "0k" is the spinner's first entry, which is a prompt rather than a bitrate.
     */
    public String bitrate = "0k";
    /**
     * This holds the execution id from FFmpeg.executeAsync, and stays -1 until compress starts a
     * run.
     */
    public long conversionId = -1;
    public Dialog progressDialog;
    public TextView loadingText;
    public InterstitialAd interstitialAd;
    public AdView adView;
    public FrameLayout adContainer;
    public MediaPlayer mediaPlayer;
    public Toolbar toolbar;
    public SeekBar sb_progress;
    public ImageView btn_playpause;
    public ImageView iv_musicthumb;
    public Animation rotateAnimation;
    public TextView tv_end;
    public Spinner sp_bitrate;
    /**
     * Bound to the main looper, so the posted progress updates touch views on the UI thread.
     */
    public Handler progressHandler = new Handler(Looper.getMainLooper());
    /**
     * Each run calls updateProgress, which posts this runnable again, giving a loop that runs
     * until its callbacks are removed.
     */
    public Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            updateProgress();
        }
    };

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_audio_compressor);
        adContainer = findViewById(R.id.ad_view_container);
        // Posting defers the banner setup until after onCreate returns and the container is
        // attached.
        adContainer.post(new CompressorAdLoader(this));
        // The result arrives asynchronously in CompressorAdLoadCallback. Until interstitialAd is
        // set, compress skips the ad.
        InterstitialAd.load(this, getString(R.string.full_id), new AdRequest.Builder().build(), new CompressorAdLoadCallback(this));
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ucrop_ic_back_mattise);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        sb_progress = findViewById(R.id.sb_progress);
        btn_playpause = findViewById(R.id.btn_playpause);
        iv_musicthumb = findViewById(R.id.iv_musicthumb);
        tv_end = findViewById(R.id.tv_end);
        sp_bitrate = findViewById(R.id.sp_bitrate);
        rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate);

        // A missing extra yields null, and new File(null) throws a NullPointerException.
        audioPath = getIntent().getStringExtra(MediaUtils.pathIntentKey);
        // MediaPlayer.create returns null if the file cannot be opened, so the player listeners
        // are attached only when it succeeded.
        mediaPlayer = MediaPlayer.create(this, Uri.fromFile(new File(audioPath)));
        if (mediaPlayer != null) {
            mediaPlayer.setOnPreparedListener(new CompressorPreparedListener(this));
            mediaPlayer.setOnCompletionListener(new CompressorCompletionListener(this));
        }
        btn_playpause.setOnClickListener(new CompressorPlayPauseListener(this));
        sb_progress.setOnSeekBarChangeListener(new CompressorSeekBarListener(this));
        sp_bitrate.setOnItemSelectedListener(new BitrateSelectedListener(this));
    }

    /**
     * Moves the seek bar with playback every 100 ms until stopPlayback removes the callback.
     */
    public void updateProgress() {
        // The player position, in milliseconds, is used directly as the seek bar progress.
        sb_progress.setProgress(mediaPlayer.getCurrentPosition());
        progressHandler.postDelayed(progressUpdater, 100);
    }

    /**
     * This can be called when nothing is playing: it pauses only if playing, but always resets the
     * icon, stops the rotation and cancels pending progress updates.
     */
    public void stopPlayback() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        btn_playpause.setImageResource(R.drawable.ic_play_editor_audio);
        iv_musicthumb.clearAnimation();
        progressHandler.removeCallbacks(progressUpdater);
    }

    public void compress(View view) {
        // The prompt entry leaves bitrate at "0k", so no command is started until a real bitrate
        // is picked.
        if (bitrate.equals("0k")) {
            Toast.makeText(this, "Please select a bitrate", Toast.LENGTH_SHORT).show();
            return;
        }
        stopPlayback();
        progressDialog = new Dialog(this);
        progressDialog.setContentView(R.layout.dialog_progress);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog is square at 70% of the screen width, so 1080 px gives 756 px on each side.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.70);
        progressDialog.getWindow().setLayout(width, width);
        // Back and outside taps cannot close the dialog; it closes only through tv_cancel or the
        // result callback.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        ((ImageView) progressDialog.findViewById(R.id.iv_loading)).startAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate));
        loadingText = progressDialog.findViewById(R.id.tv_loadingtext);
        ((TextView) progressDialog.findViewById(R.id.tv_name)).setText("Compressing audio");
        progressDialog.findViewById(R.id.tv_cancel).setOnClickListener(new CancelProcessClickListener(this));
        progressDialog.show();

        // The name is split at its last dot, so "mix.tar.gz" keeps ".gz" as the extension. A name
        // without a dot becomes the base with an empty extension.
        String name = new File(audioPath).getName();
        int dot = name.lastIndexOf(".");
        if (dot < 0) {
            dot = name.length();
        }
        // "song.mp3" at 64k becomes "song_<millis>.mp3" in the compression folder.
        final String outputPath = MediaUtils.getOutputDirectory(this, "COMPRESSION") + "/"
                + name.substring(0, dot) + "_" + System.currentTimeMillis() + name.substring(dot);
        // The duration is read once so that FFmpeg's time statistic can be turned into a
        // percentage.
        final int duration = MediaUtils.getVideoDurationMs(audioPath);
        // -y overwrites an existing output, -vn drops any video stream such as cover art, and -b:a
        // sets the audio bitrate.
        String[] command = {"-y", "-i", audioPath, "-vn", "-b:a", bitrate, outputPath};
        // Resetting clears the previous run's statistics, so the percentage starts fresh.
        Config.resetStatistics();
        conversionId = FFmpeg.executeAsync(command, new ExecuteCallback() {
            @Override
            public void apply(long executionId, int returnCode) {
                // 0 means success. 255 is mobile-ffmpeg's cancel code, which shows no toast and
                // leaves the dialog as it is.
                if (returnCode == 0) {
                    progressDialog.dismiss();
                    MediaUtils.scanMediaFile(AudioCompressorActivity.this, outputPath);
                    // The new file is passed as the main path, the flag as true and the original
                    // as the second path, so the preview has both files.
                    Intent intent = new Intent(AudioCompressorActivity.this, AudioPreviewActivity.class);
                    intent.putExtra(MediaUtils.pathIntentKey, outputPath);
                    intent.putExtra(MediaUtils.booleanExtraKey, true);
                    intent.putExtra(MediaUtils.pathIntent2Key, audioPath);
                    startActivity(intent);
                    if (interstitialAd != null) {
                        interstitialAd.show(AudioCompressorActivity.this);
                        interstitialAd.setFullScreenContentCallback(new CompressorAdCallback(AudioCompressorActivity.this));
                    }
                    // Finishing removes this screen, so going back from the preview does not
                    // return here.
                    finish();
                } else if (returnCode != 255) {
                    Toast.makeText(AudioCompressorActivity.this, getString(R.string.ffmpegfailed), Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }
            }
        });
        // The callback is global and is replaced on each compress. It runs off the UI thread,
        // hence the runOnUiThread for the text update.
        Config.enableStatisticsCallback(new StatisticsCallback() {
            @Override
            public void apply(final Statistics statistics) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingText.setText(MediaUtils.getProgressPercent(statistics.getTime(), duration) + "%");
                    }
                });
            }
        });
    }

    @Override
    public void onBackPressed() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_delete_all);
        // -2 is WRAP_CONTENT. The card below takes 80% of the screen width.
        dialog.getWindow().setLayout(-2, -2);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        CardView cardView = dialog.findViewById(R.id.cv_base);
        cardView.setLayoutParams(new FrameLayout.LayoutParams((int) (getResources().getDisplayMetrics().widthPixels * 0.8d), -2));
        ((TextView) dialog.findViewById(R.id.header_dialog)).setText("Discard");
        ((TextView) dialog.findViewById(R.id.txt_desc)).setText("Are you sure to discard the changes ?");
        TextView cancel = dialog.findViewById(R.id.txt_cancel);
        TextView ok = dialog.findViewById(R.id.txt_ok);
        cancel.setText("CANCEL");
        ok.setText("OK");
        cancel.setOnClickListener(new CompressorDismissClickListener(this, dialog));
        ok.setOnClickListener(new CompressorDismissFinishClickListener(this, dialog));
        dialog.show();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The null check skips stopPlayback when MediaPlayer.create failed.
        if (mediaPlayer != null) {
            stopPlayback();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the global callback stops a run that is still going from updating this
        // destroyed activity's dialog.
        Config.enableStatisticsCallback(null);
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }
}
