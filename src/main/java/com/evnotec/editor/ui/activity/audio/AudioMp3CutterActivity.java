/*
 * Lets the user choose a time range of an audio file on a two-thumb seek bar, preview it, and
 * write that range to a new file with FFmpeg. onCreate reads the path and name from the intent and
 * builds the player. Once prepared, it wires the seek bar listener that keeps startMillis and
 * endMillis current, then sizes the bar after a delay. playpause starts preview and drives
 * PositionHandler, which polls the position and calls pausePlayback at the right thumb.
 * createVideo shows a progress dialog and starts an asynchronous FFmpeg job whose callbacks go to
 * listener objects given this activity.
 */
package com.evnotec.editor.ui.activity.audio;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.arthenica.mobileffmpeg.FFmpeg;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.appcompat.app.AppCompatActivity;

import com.arthenica.mobileffmpeg.Config;
import com.google.android.gms.ads.AdView;
import com.evnotec.editor.R;
import app.editor.audio.listeners.CutterBannerAdSetup;
import app.editor.audio.listeners.DialogDismissClickListener;
import app.editor.audio.listeners.Mp3CutterCancelListener;
import app.editor.audio.listeners.Mp3CutterDismissFinishClickListener;
import app.editor.audio.listeners.Mp3CutterFfmpegCallback;
import app.editor.audio.listeners.Mp3CutterStatisticsListener;
import app.media.codec.MediaUtils;
import com.evnotec.editor.views.VideoSliceSeekBar;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

public class AudioMp3CutterActivity extends AppCompatActivity {
    /**
     * Null when MediaPlayer.create cannot open the source; playpause, onPause and onDestroy check
     * for that.
     */
    public MediaPlayer player;
    public String audioPath;
    /**
     * Trim range in milliseconds, written by the seek bar listener; createVideo turns it into the
     * FFmpeg start and length.
     */
    public long startMillis = 0;
    public long endMillis = 0;
    /**
     * Copied from the trim range each time playpause starts preview; in this class they are only
     * logged.
     */
    public int playStartMillis = 0;
    public int playEndMillis = 0;

    public String fileExtension;
    @BindView(R.id.trim_image)
    public ImageView imageView;

    /**
     * Duration kept as decimal text, for example "180000" for three minutes; onCreate parses it
     * back for the end label.
     */
    public String durationMillis;
    /**
     * Runs the delayed seek bar setup; onDestroy removes anything still pending on it.
     */
    public Handler handler = new Handler();
    /**
     * 0 while paused and 1 while playing; playpause branches on it and pausePlayback puts it back
     * to 0.
     */
    public int playState = 0;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.trimTimeRangeTextView_center)
    public TextView trimTimeRangeTextView_center;
    @BindView(R.id.trim_name)
    public TextView trim_name;

    public InterstitialAd interstitialAd;
    public String adLogTag = "adsLog";
    /**
     * Assigned from the progress dialog in createVideo, so it stays null until the first export.
     */
    public TextView loadingTextView;
    public FrameLayout adContainer;
    public AdView adView;
    public Dialog progressDialog;
    /**
     * -1 until createVideo stores the id that FFmpeg.executeAsync returns.
     */
    public long executionId = -1L;


    /**
     * Exports the selected range: pauses preview, shows the progress dialog, builds an output path
     * in the trimaudio directory and queues the FFmpeg job. Completion is reported later through
     * the callback.
     */
    public void createVideo(View view) {
        if (player.isPlaying()) {
            pausePlayback();
        }
        progressDialog = new Dialog(this);
        progressDialog.setContentView(R.layout.dialog_progress);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The dialog is square: on a 1080 px wide screen, 1080 * 0.70 gives 756, so it is 756 by
        // 756.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.70);
        progressDialog.getWindow().setLayout(width, width);
        // With both turned off, back presses and outside taps do nothing, so the dialog's own
        // cancel text is the only way to close it here.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        ImageView ivLoading = progressDialog.findViewById(R.id.iv_loading);
        Animation rotationAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate);
        ivLoading.startAnimation(rotationAnimation);

        loadingTextView = progressDialog.findViewById(R.id.tv_loadingtext);
        TextView tvName = progressDialog.findViewById(R.id.tv_name);
        tvName.setText("Creating audio");

        TextView tvCancel = progressDialog.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new Mp3CutterCancelListener(this));
        progressDialog.show();

        // A file name without a dot is the base name whole, with no extension.
        String name = new File(audioPath).getName();
        int dot = name.lastIndexOf(".");
        if (dot < 0) {
            dot = name.length();
        }
        fileName = name.substring(0, dot);
        // For song.mp3, fileName becomes song and fileExtension becomes .mp3; this replaces the
        // name read from the intent.
        fileExtension = name.substring(dot);
        // The millisecond suffix gives each export its own name, for example song_<millis>.mp3, so
        // -y does not replace the source file.
        String outputFileName = fileName + "_" + System.currentTimeMillis() + fileExtension;
        String artDir = MediaUtils.getOutputDirectory(this, "trimaudio");
        outputPath = artDir + "/" + outputFileName;
        if (player.isPlaying()) {
            player.pause();
        }
        if (player.isPlaying()) {
            player.pause();
        }

        int startTime = (int) startMillis;
        // endTime holds the length of the range, not its end: a start of 5000 and an end of 20000
        // give 15000, sent as 00:00:15.
        int endTime = (int) (endMillis - startMillis);
        // formatTime drops the part below a second, so a start of 5500 ms is passed as 00:00:05.
        String startText = formatTime(startTime);
        String durationText = formatTime(endTime);

        // Seeks the input to the start, limits it to the length, and copies the audio stream
        // without re-encoding; -y lets FFmpeg write over an existing outputPath.
        String[] command = new String[]{"-y", "-ss", startText, "-t", durationText, "-i", audioPath, "-acodec", "copy", "-preset", "ultrafast", "-ss", "0", "-t", durationText, outputPath};
        Log.e("Command", Arrays.asList(command).toString());
        // Clears the statistics left by an earlier run before the new job starts to report.
        Config.resetStatistics();
        executionId = FFmpeg.executeAsync(command, new Mp3CutterFfmpegCallback(this));
        Config.enableStatisticsCallback(new Mp3CutterStatisticsListener(this));
    }

    /**
     * Built during construction on the main thread, so its messages run on the main looper, where
     * the views may be touched.
     */
    public PositionHandler positionHandler = new PositionHandler();

    // Follows the playback position while playing and pauses at the right thumb.
    public class PositionHandler extends Handler {
        /**
         * Stops two ticks from being pending at once. It is set when a message is sent and cleared
         * when one is handled; playpause sets it directly too.
         */
        public boolean isTickScheduled = false;
        /**
         * Posted with a delay; it becomes a message only when none is already pending.
         */
        public Runnable tickRunnable = new Runnable() {
            @Override
            public void run() {
                if (!isTickScheduled) {
                    isTickScheduled = true;
                    sendEmptyMessage(0);
                }
            }
        };

        @Override
        public void handleMessage(Message msg) {
            isTickScheduled = false;
            // Moves the seek bar's playback marker to the player's current position on each tick.
            rangeSeekBar.setPlaybackPosition(player.getCurrentPosition());

            // Polls every 50 ms. Preview therefore stops within about one tick after reaching the
            // right thumb, or at once when the player is no longer playing.
            if (player.isPlaying() && player.getCurrentPosition() < rangeSeekBar.getRightProgress()) {
                postDelayed(tickRunnable, 50);
            } else {
                pausePlayback();
            }
        }
    }

    /**
     * Replaces the default back action with a discard prompt. super.onBackPressed is never called,
     * so the activity is left only through the OK listener.
     */
    @Override
    public void onBackPressed() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_delete_all);
        // -2 is WRAP_CONTENT for both width and height.
        dialog.getWindow().setLayout(-2, -2);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        CardView cardView = (CardView) dialog.findViewById(R.id.cv_base);
        TextView headerDialog = (TextView) dialog.findViewById(R.id.header_dialog);
        TextView txtDesc = (TextView) dialog.findViewById(R.id.txt_desc);
        TextView txtOk = (TextView) dialog.findViewById(R.id.txt_ok);
        TextView stopcancel = (TextView) dialog.findViewById(R.id.txt_cancel);

        // The card is 80% of the screen width: 1080 px gives 864 px, with the height wrapping its
        // content.
        cardView.setLayoutParams(new FrameLayout.LayoutParams((int) (((double) getResources().getDisplayMetrics().widthPixels) * 0.8d), -2));
        headerDialog.setText("Discard");
        txtDesc.setText("Are you sure to discard the changes ?");
        stopcancel.setText("CANCEL");
        txtOk.setText("OK");

        stopcancel.setOnClickListener(new DialogDismissClickListener(this, dialog));
        txtOk.setOnClickListener(new Mp3CutterDismissFinishClickListener(this, dialog));

        dialog.show();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_audio_mp3cutter);
        // Fills the @BindView fields through AudioMp3CutterActivity_ViewBinding; it must run
        // before toolbar and the labels are used below.
        ButterKnife.bind(this, getWindow().getDecorView());
        adContainer = findViewById(R.id.ad_view_container);
        // Posted, so the banner setup runs only after onCreate returns.
        adContainer.post(new CutterBannerAdSetup(this));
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
        rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate);
        fileName = getIntent().getStringExtra("name");
        audioPath = getIntent().getStringExtra(MediaUtils.pathIntentKey);

        getIntent().getStringExtra("artist");
        getIntent().getStringExtra("albumid");
        long videoDuration = MediaUtils.getVideoDurationMs(audioPath);
        durationMillis = videoDuration + "";

        trimTimeRangeTextView_center.setText(MediaUtils.formatDuration(MediaUtils.getVideoDurationMs(audioPath)));
        // The extension includes the dot, for example ".mp3". A path with no dot has none.
        fileExtension = audioPath.substring(audioPath.lastIndexOf(".") < 0 ? audioPath.length() : audioPath.lastIndexOf("."));
        Log.e("extension", fileExtension);
        Log.e("onCreate: ", fileName + "data" + audioPath);
        start.setText("00:00:00");

        trim_name.setText(fileName);
        // The end label starts at the full duration: 180000 ms shows as 00:03:00.
        stop.setText(formatTime(Integer.parseInt(durationMillis)));

        Log.e("msg", audioPath);
        // MediaPlayer.create returns null when the source cannot be opened; all player setup below
        // is skipped then.
        player = MediaPlayer.create(this, Uri.parse(audioPath));
        if (player != null) {
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(final MediaPlayer mediaPlayer) {
                    player.start();
                    player.pause();
                    // The left thumb seeks the player; otherwise the right thumb moved.
                    rangeSeekBar.setSeekBarChangeListener(new VideoSliceSeekBar.RangeChangeListener() {
                        @Override
                        public void onRangeChanged(int leftProgress, int rightProgress) {
                            if (startMillis != ((long) leftProgress)) {
                                startMillis = (long) leftProgress;
                                start.setText(formatTime((int) startMillis));
                                player.seekTo((int) startMillis);
                            } else {
                                AudioMp3CutterActivity activity = AudioMp3CutterActivity.this;
                                long endValue = (long) rightProgress;
                                activity.endMillis = endValue;
                                stop.setText(activity.formatTime((int) endValue));
                            }
                            // The center label shows the length of the range: thumbs at 5000 and
                            // 20000 give 15000 ms.
                            trimTimeRangeTextView_center.setText(MediaUtils.formatDuration(rightProgress - leftProgress));
                        }
                    });
                    // After 100 ms, sizes the bar to the player's duration and puts the thumbs at
                    // both ends, so the whole file starts out selected.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            rangeSeekBar.setMaxValue(mediaPlayer.getDuration());
                            rangeSeekBar.setLeftProgress(0);
                            Log.e("data", String.valueOf(mediaPlayer.getDuration()));
                            rangeSeekBar.setRightProgress(mediaPlayer.getDuration());
                            rangeSeekBar.setProgressMinDiff(2);
                        }
                    }, 100);
                }
            });
        }
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        // The embedded picture is read and discarded. Failures are only printed, and the retriever
        // is released in finally either way.
        try {
            mediaMetadataRetriever.setDataSource(audioPath);
            mediaMetadataRetriever.getEmbeddedPicture();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            MediaUtils.releaseRetriever(mediaMetadataRetriever);
        }
    }

    /**
     * Toggles preview on playState. Starting plays from the left thumb and begins the polling
     * chain; stopping goes through pausePlayback.
     */
    public void playpause(View view) {
        if (player != null) {
            if (playState == 0) {
                playpausebutton.setImageResource(R.drawable.ic_pause_editor_audio);
                playState = 1;
                // At a start of 0 no seek is made unless playback has reached the right thumb,
                // and the player resumes from its current position.
                if (startMillis > 0 || player.getCurrentPosition() >= rangeSeekBar.getRightProgress()) {
                    player.seekTo((int) startMillis);
                }
                player.start();
                playStartMillis = (int) startMillis;
                playEndMillis = (int) endMillis;

                // Draws the marker at the left thumb at once; the first tick then replaces it with
                // the real position.
                rangeSeekBar.setPlaybackPosition(rangeSeekBar.getLeftProgress());
                // Same guard as tickRunnable, so pressing play again does not start a second
                // polling chain.
                if (!positionHandler.isTickScheduled) {
                    positionHandler.isTickScheduled = true;
                    positionHandler.sendEmptyMessage(0);
                }
                Log.e("Times", playStartMillis + "," + playEndMillis);
                imageView.startAnimation(rotateAnimation);
            } else {
                pausePlayback();
            }
        }
    }

    /**
     * Builds HH:MM:SS from milliseconds, dropping the rest below a second. For 3,725,000 ms: 1
     * hour, 62 - 60 = 2 minutes, 3725 - 62 * 60 = 5 seconds, which gives 01:02:05.
     */
    public final String formatTime(int timeMs) {
        String progressText_min;
        long millis = (long) timeMs;
        int hours = (int) TimeUnit.MILLISECONDS.toHours(millis);
        int minutes = ((int) TimeUnit.MILLISECONDS.toMinutes(millis)) - (hours * 60);
        int seconds = (int) (TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MILLISECONDS.toMinutes(millis) * 60);

        // Each part below 10 gets a leading zero; 10 and above print as they are, so 100 hours
        // shows three digits.
        if (minutes > 0 && minutes < 10) {
            progressText_min = new StringBuilder("0").append(String.valueOf(minutes)).toString();
        } else {
            progressText_min = minutes == 0 ? "00" : String.valueOf(minutes);
        }

        String progressText_sec;
        if (seconds > 0 && seconds < 10) {
            progressText_sec = new StringBuilder("0").append(String.valueOf(seconds)).toString();
        } else {
            progressText_sec = seconds == 0 ? "00" : String.valueOf(seconds);
        }

        String progressText_hr;
        if (hours > 0 && hours < 10) {
            progressText_hr = new StringBuilder("0").append(String.valueOf(hours)).toString();
        } else {
            progressText_hr = hours == 0 ? "00" : String.valueOf(hours);
        }

        String timeString = progressText_hr + ":" + progressText_min + ":" + progressText_sec;
        Log.e("Time", timeString);
        return timeString;
    }

    /**
     * Resets the marker, the button, playState and the spinning image even when the player has
     * already stopped. It is called at the range end by PositionHandler, and also by playpause,
     * onPause and createVideo.
     */
    public final void pausePlayback() {
        if (player.isPlaying()) {
            player.pause();
        }
        rangeSeekBar.clearPlaybackPosition();
        playpausebutton.setImageResource(R.drawable.ic_play_editor_audio);
        playState = 0;
        imageView.clearAnimation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the statistics listener so a running FFmpeg job stops reporting to this
        // activity.
        Config.enableStatisticsCallback(null);
        if (player != null && player.isPlaying()) {
            player.stop();
        }
        // Both handlers are cleared before release, so no pending tick or setup reads a released
        // player.
        positionHandler.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);
        if (player != null) {
            player.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing as the activity leaves the screen stops background audio and resets the play
        // button.
        if (player != null && player.isPlaying()) {
            pausePlayback();
        }
    }

    /**
     * The end label is bound to the id end but held in the field stop.
     */
    @BindView(R.id.start)
    public TextView start;
    @BindView(R.id.end)
    public TextView stop;
    @BindView(R.id.rangeSeekbar5)
    public VideoSliceSeekBar rangeSeekBar;
    @BindView(R.id.playpause)
    public ImageView playpausebutton;
    /**
     * Loaded in onCreate; it spins imageView while preview plays.
     */
    public Animation rotateAnimation;
    /**
     * Starts as the intent's name extra; createVideo replaces it with the base file name.
     */
    public String fileName;

    /**
     * Set in createVideo just before FFmpeg starts, as the path of the file being written.
     */
    public String outputPath;
}
