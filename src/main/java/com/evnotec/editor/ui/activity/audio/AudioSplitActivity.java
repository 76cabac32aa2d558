/*
 * Splits one audio file into pieces with FFmpeg, either into a chosen number of equal parts or at
 * positions marked on a scrolling timeline. onCreate reads the path from the launching intent,
 * rejects audio shorter than four seconds, builds a waveform strip inside the splitter view and a
 * part-count bar capped at ten, and sets up a MediaPlayer whose position drives the timeline
 * scroll through a 100 ms handler loop. CreateVideo builds a segment-muxer command from splitMode
 * and either partCount or the splitter's marks, and runs it asynchronously. It shows percentage
 * progress from FFmpeg statistics, then gathers the output files by their shared base name and
 * opens the preview screen. State lives in public fields, and this activity is passed to each
 * listener object it creates.
 */
package com.evnotec.editor.ui.activity.audio;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import androidx.appcompat.app.AppCompatActivity;

import com.arthenica.mobileffmpeg.Config;
import com.google.android.gms.ads.AdView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.evnotec.editor.R;
import com.evnotec.editor.views.AudioSpliterView;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.IndicatorType;
import com.warkiz.widget.TickMarkType;

import app.editor.audio.listeners.AudioSplitAdCallback;
import app.editor.audio.listeners.AudioSplitAdLoadCallback;
import app.editor.audio.listeners.AudioSplitPreparedListener;
import app.editor.audio.listeners.BannerAdLoader;
import app.editor.audio.listeners.SplitCancelClickListener;
import app.editor.audio.listeners.SplitCompletionListener;
import app.editor.audio.listeners.SplitDialogCloseListener;
import app.editor.audio.listeners.SplitDialogDismissListener;
import app.editor.audio.listeners.SplitEnableClickListener;
import app.editor.audio.listeners.SplitModeCheckedListener;
import app.editor.audio.listeners.SplitSeekBarListener;
import app.editor.audio.listeners.SplitSeekListener;
import app.editor.audio.listeners.SplitterCallbackHolder;
import app.media.codec.MediaUtils;
import app.editor.audio.widget.WaveformView;

import com.arthenica.mobileffmpeg.ExecuteCallback;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;


import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

public class AudioSplitActivity extends AppCompatActivity {


    public static final int DEFAULT_INDEX = 0;

    /**
     * Timeline view; this class reads and writes its fields totalDuration, containerLayout,
     * segmentsLayout, splitPoints and scrollSuppressed directly.
     */
    @BindView(R.id.vspliter)
    public AudioSpliterView vspliter;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.sb_player)
    public SeekBar sb_player;


    @BindView(R.id.baseplayerview)
    public ImageView iv_img;

    @BindView(R.id.btn_playpause)
    public ImageView iv_playpause;

    /**
     * Empty holder that receives partSeekBar in onCreate.
     */
    @BindView(R.id.ll_equalsb)
    public LinearLayout ll_equalsb;
    /**
     * Built in code rather than bound, because its maximum, tick count and tick labels depend on
     * the audio length.
     */
    public IndicatorSeekBar partSeekBar;

    @BindView(R.id.tv_clear)
    public TextView tv_clear;

    @BindView(R.id.tv_splitnow)
    public TextView tv_splitnow;

    /**
     * Index 0 is the equal-parts panel and index 1 the custom-split panel; EqualParts and
     * CustomSplit show one and hide the other.
     */
    @BindViews({R.id.ll_edit_equalpart, R.id.ll_edit_customsplit})
    public LinearLayout[] ll_edit = new LinearLayout[2];


    /**
     * Index 0 shows the current playback position and index 1 the total duration.
     */
    @BindViews({R.id.tv_start, R.id.tv_end})
    public TextView[] tv_player = new TextView[2];

    /**
     * Index 0 selects equal parts and index 1 custom split; onCreate gives each its index through
     * SplitModeCheckedListener.
     */
    @BindViews({R.id.rb_equalparts, R.id.rb_customsplit})
    public RadioButton[] rb_split = new RadioButton[2];

    /**
     * Created in onCreate from audioPath, then released and set to null in onDestroy;
     * pausePlayback, onPause, CreateVideo and onBackPressed check it for null before use.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Spins the artwork image while audio plays; PlayPause starts it and pausePlayback clears it.
     */
    public Animation rotateAnimation;
    // 1 = equal parts, 2 = custom split
    public int splitMode = 1;

    public String audioPath;
    /**
     * Length in milliseconds; it sets the player bar's maximum, the waveform width, the scroll
     * mapping, the equal segment length and the divisor for progress percent.
     */
    public int audioDuration;

    public String tag = getClass().getSimpleName();


    /**
     * Number of equal parts; it must stay above zero because CreateVideo divides the duration by
     * it, and the completion callback compares the output file count against it.
     */
    public int partCount = 1;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity, so
     * the progress runnable runs there.
     */
    public Handler handler = new Handler();


    /**
     * Drives the playback loop: updatePlaybackProgress reposts this runnable every 100 ms until
     * removeCallbacks stops it.
     */
    public Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            updatePlaybackProgress();
        }
    };
    /**
     * File stem plus a timestamp, set on each CreateVideo call; the completion callback matches it
     * to pick this run's pieces out of the shared output directory.
     */
    public String outputBaseName;
    public Dialog progressDialog;
    /**
     * Label inside progressDialog that the statistics callback fills with a percentage.
     */
    public TextView tvProgress;

    /**
     * Keeps the custom-split hint from being shown more than once per activity instance.
     */
    public boolean hintShown = false;

    /**
     * Id returned by FFmpeg.executeAsync; it stays -1 until a split has been started.
     */
    public long executionId = -1L;

    public FrameLayout adContainer;
    public AdView adView;
    /**
     * CreateVideo shows this only when it is non-null by the time the split succeeds.
     */
    public InterstitialAd interstitialAd;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_split);

        // Fills every @BindView field; this must run before any code touches vspliter, toolbar or
        // the view arrays.
        ButterKnife.bind(this, getWindow().getDecorView());

        adContainer = findViewById(R.id.ad_view_container);
        // Posting defers BannerAdLoader to a later pass of the main-thread queue, after onCreate
        // returns.
        adContainer.post(new BannerAdLoader(this));

        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        AdRequest adRequest = adRequestBuilder.build();

        String adId = getString(R.string.full_id);

        // The interstitial starts loading now so it has the whole split to finish;
        // AudioSplitAdLoadCallback receives the result.
        InterstitialAd.load(this, adId, adRequest, new AudioSplitAdLoadCallback(this));

        audioPath = getIntent().getStringExtra(MediaUtils.pathIntentKey);
        int duration = MediaUtils.getVideoDurationMs(audioPath);

        // Anything shorter than 4000 ms is refused, which guarantees posiblepart is at least 1.
        // For example, 4000 ms gives 4 s / 3 = 1, while 2999 ms would give 2 s / 3 = 0. The early
        // return skips all view setup.
        if (duration < 4000) {
            Toast.makeText(this, "Failed! try with large audio.", Toast.LENGTH_SHORT).show();
            finish();
            return;
        } else {

            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ucrop_ic_back_mattise);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            // Toolbar navigation goes through onBackPressed, so it also shows the discard dialog.
            toolbar.setNavigationOnClickListener(view -> onBackPressed());


            rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate);
            MediaUtils.logDebug(tag, "path:" + audioPath);
            audioDuration = MediaUtils.getVideoDurationMs(audioPath);

            // Must be set before playback starts, since updatePlaybackProgress divides by
            // totalDuration.
            vspliter.totalDuration = audioDuration;
            // One pixel per 50 ms of audio; for example, 60000 ms gives 10 * 60000 / 500 = 1200
            // pixels for both the waveform and the bordered strip.
            int widthper = (int) ((10 * audioDuration) / 500f);
            LinearLayout llMid = new LinearLayout(vspliter.context);

            int samples = audioDuration / 1200;
            WaveformView waveform = new WaveformView(vspliter.context);
            waveform.setWaveForm(audioDuration);
            waveform.setWaveProgressColor(Color.WHITE);
            waveform.setLayoutParams(new RelativeLayout.LayoutParams(widthper, vspliter.segmentHeight));
            vspliter.containerLayout.addView(waveform);
            // The segment layer is added after the waveform, so it draws above it.
            vspliter.containerLayout.addView(vspliter.segmentsLayout);


            MediaUtils.logDebug(vspliter.logTag, "rl width:" + vspliter.containerLayout.getLayoutParams().width);

            Drawable drawable = vspliter.getResources().getDrawable(R.drawable.whiteborder);
            llMid.setBackground(drawable);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(widthper, vspliter.segmentHeight);
            llMid.setLayoutParams(params);
            // Gives the segment layer a bordered box exactly as large as the waveform.
            vspliter.segmentsLayout.addView(llMid);


            // one part per three seconds, at most ten parts
            int posiblepart = (int) (TimeUnit.MILLISECONDS.toSeconds(audioDuration) / 3f);
            // Worked values: 20000 ms gives 20 s / 3 = 6.67, truncated to 6 parts; 45000 ms gives
            // 15, capped at 10.
            if (posiblepart >= 10)
                posiblepart = 10;


            // Tick labels run "1" to posiblepart, matching the bar's min of 1 and max of
            // posiblepart.
            String[] values_str = new String[posiblepart];

            for (int j = 0; j < values_str.length; j++) {
                values_str[j] = "" + (j + 1);
            }
            Log.d(tag, "duration::" + audioDuration);
            Log.d(tag, "posible part:" + posiblepart);
            // Both branches build the same seek bar. The first colours the tick marks from the
            // colorselector resource. If reading or parsing that resource throws, the fallback
            // colours them white.
            try {
                XmlResourceParser colors = getResources().getXml(R.drawable.colorselector);
                ColorStateList csl =
                        ColorStateList.createFromXml(getResources(), colors);

                // Ticks sit at each whole part count from 1 to posiblepart, and the thumb cannot
                // be dragged.
                this.partSeekBar = IndicatorSeekBar.with(this)
                        .max(posiblepart)
                        .min(1)
                        .userSeekable(false)
                        .showIndicatorType(IndicatorType.NONE)
                        .indicatorColor(getResources().getColor(R.color.btn))
                        .trackBackgroundColor(getResources().getColor(R.color.option_border_color))
                        .trackProgressColor(getResources().getColor(R.color.btn))
                        .thumbColor(getResources().getColor(R.color.ucrop_btn))
                        .showTickTexts(true)
                        .tickTextsColor(getResources().getColor(R.color.white))
                        .tickTextsArray(values_str)
                        .tickCount(posiblepart)
                        .showTickMarksType(TickMarkType.OVAL)
                        .tickMarksColor(csl)
                        .indicatorTextSize(14)
                        .thumbSize(13)
                        .tickTextsSize(13)
                        .trackBackgroundSize(2)
                        .trackProgressSize(4)
                        .build();
            } catch (Exception ex) {
                this.partSeekBar = IndicatorSeekBar.with(this)
                        .max(posiblepart)
                        .min(1)
                        .userSeekable(false)
                        .showIndicatorType(IndicatorType.NONE)
                        .indicatorColor(getResources().getColor(R.color.btn))
                        .trackBackgroundColor(getResources().getColor(R.color.option_border_color))
                        .trackProgressColor(getResources().getColor(R.color.btn))
                        .thumbColor(getResources().getColor(R.color.ucrop_btn))
                        .showTickTexts(true)
                        .tickTextsColor(getResources().getColor(R.color.white))
                        .tickTextsArray(values_str)
                        .tickCount(posiblepart)
                        .showTickMarksType(TickMarkType.OVAL)
                        .tickMarksColor(getResources().getColor(R.color.white))
                        .indicatorTextSize(14)
                        .thumbSize(13)
                        .tickTextsSize(13)
                        .trackBackgroundSize(2)
                        .trackProgressSize(4)
                        .build();
            }
            // -1 is MATCH_PARENT in both directions.
            partSeekBar.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
            ll_equalsb.addView(partSeekBar);


            // The maximum is in milliseconds, so progress can be set straight from
            // getCurrentPosition.
            sb_player.setMax(audioDuration);


            tv_player[0].setText(MediaUtils.formatDuration(0));
            tv_player[1].setText(MediaUtils.formatDuration(audioDuration));

            // MediaPlayer.create prepares the player before returning and returns null if creation
            // fails.
            mediaPlayer = MediaPlayer.create(this, Uri.parse(audioPath));
            mediaPlayer.setOnPreparedListener(new AudioSplitPreparedListener(this));

            mediaPlayer.setOnCompletionListener(new SplitCompletionListener(this));


            for (int count = 0; count < rb_split.length; ++count) {
                int finalCount = count;
                rb_split[count].setOnCheckedChangeListener(new SplitModeCheckedListener(this, finalCount));
            }

            partSeekBar.setOnSeekChangeListener(new SplitSeekListener(this));

            vspliter.listener = new SplitterCallbackHolder(this);


            sb_player.setOnSeekBarChangeListener(new SplitSeekBarListener(this));

        }

    }


    /**
     * Takes a View so it can serve as a click handler; it checks and colours both buttons by hand
     * and switches to the equal-parts panel and splitMode 1, which CreateVideo reads.
     */
    public void EqualParts(View v) {
        rb_split[0].setChecked(true);
        rb_split[0].setTextColor(getResources().getColor(R.color.white));
        rb_split[1].setChecked(false);
        rb_split[1].setTextColor(getResources().getColor(R.color.ucrop_lightgray1));
        ll_edit[0].setVisibility(View.VISIBLE);
        ll_edit[1].setVisibility(View.GONE);
        splitMode = 1;
    }

    /**
     * Mirror of EqualParts for custom split (splitMode 2), plus a one-time hint snackbar.
     */
    public void CustomSplit(View v) {
        rb_split[1].setChecked(true);
        rb_split[1].setTextColor(getResources().getColor(R.color.white));
        rb_split[0].setChecked(false);
        rb_split[0].setTextColor(getResources().getColor(R.color.ucrop_lightgray1));
        ll_edit[0].setVisibility(View.GONE);
        ll_edit[1].setVisibility(View.VISIBLE);
        splitMode = 2;


        // the hint is shown only the first time
        if (hintShown == false) {

            hintShown = true;
            Snackbar snackbar = Snackbar
                    .make(findViewById(R.id.cl), "Place the marker on timeline, then hit split.", Snackbar.LENGTH_INDEFINITE);
            // Reaches into the snackbar's view tree: child 0 is its SnackbarContentLayout, and its
            // message and action views are turned white to stay readable on the accent background
            // set below.
            TextView tv = (TextView) ((SnackbarContentLayout) ((ViewGroup) snackbar.getView()).getChildAt(0)).getMessageView();
            tv.setTextColor(Color.WHITE);
            Button bt = (Button) ((SnackbarContentLayout) ((ViewGroup) snackbar.getView()).getChildAt(0)).getActionView();
            bt.setTextColor(Color.WHITE);
            snackbar.setAction("OK", new SplitEnableClickListener(this));


            snackbar.getView().setBackground(new ColorDrawable(getResources().getColor(R.color.colorAccent)));


            snackbar.show();
        }
    }


    public void ClearNow(View v) {
        vspliter.clearSegments();
    }


    /**
     * getScrollX is the marker's pixel offset on the timeline, and splitPoints stores these pixel
     * offsets as read here. For example, on a 1200 px strip, offsets 0 and 1200 are refused; 600
     * is added once, and a second tap at 600 only shows the toast. rebuildSegments redraws the
     * view after each accepted point.
     */
    public void SplitNow(View v) {
        // no split at the very start or end, and no second split at the same position
        if (vspliter.getScrollX() != 0 && vspliter.getScrollX() != vspliter.segmentsLayout.getWidth()) {
            if (vspliter.splitPoints.contains(vspliter.getScrollX())) {
                MediaUtils.logDebug(vspliter.logTag, "splitDuration:inside if:");
                Toast.makeText(vspliter.context, "can not split single time seconds to multiple times!", Toast.LENGTH_SHORT).show();
            } else {
                vspliter.splitPoints.add(vspliter.getScrollX());
                vspliter.rebuildSegments();
            }
        }
    }


    /**
     * Starting playback calls updatePlaybackProgress directly, which moves the timeline at once
     * and then reposts itself every 100 ms.
     */
    public void PlayPause(View v) {
        if (mediaPlayer.isPlaying()) {
            pausePlayback();
        } else {
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.start();
                updatePlaybackProgress();
                iv_img.startAnimation(rotateAnimation);
                iv_playpause.setImageResource(R.drawable.ic_pause_editor_audio);

            }
        }

    }


    /**
     * Pauses playback, shows a progress dialog that cannot be cancelled by tapping outside, builds
     * the FFmpeg command for the current splitMode and runs it asynchronously; the result arrives
     * in the ExecuteCallback below.
     */
    public void CreateVideo(View v) {
        if (mediaPlayer != null && mediaPlayer.isPlaying())
            pausePlayback();
        progressDialog = new Dialog(this);
        progressDialog.setContentView(R.layout.dialog_progress);
        // ColorDrawable(0) is fully transparent, so only the dialog layout's own shapes show.
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width = (int) (displayMetrics.widthPixels * 0.7);
        // The dialog is square, with both sides at 70% of the screen width.
        progressDialog.getWindow().setLayout(width, width);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        ImageView iv = progressDialog.findViewById(R.id.iv_loading);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.rotate);
        iv.startAnimation(animation);
        tvProgress = progressDialog.findViewById(R.id.tv_loadingtext);
        TextView name_txt = progressDialog.findViewById(R.id.tv_name);
        name_txt.setText("Creating audio");
        TextView cancel_txt = progressDialog.findViewById(R.id.tv_cancel);
        cancel_txt.setOnClickListener(new SplitCancelClickListener(this));
        progressDialog.show();


        String[] splutCmd = null;
        String name = new File(audioPath).getName();
        // Splits off the extension at the last dot; for "talk.mp3" the stem is "talk" and ".mp3"
        // is kept, while a name without a dot keeps the whole name as the stem and no extension is
        // appended.
        int dot = name.lastIndexOf(".");
        if (dot < 0) {
            dot = name.length();
        }


        if (splitMode == 1) {
            // equal parts: one segment every (duration / parts) milliseconds
            String withoutExtensionName = name.substring(0, dot);
            String extensionName = name.substring(dot);
            outputBaseName = withoutExtensionName + "_" + System.currentTimeMillis();
            // FFmpeg's segment muxer replaces %03d with 000, 001, and so on, giving names like
            // stem_<t1>_<t2>_000.mp3. Because outputBaseName is a prefix of every such name, the
            // completion filter finds them, and zero-padding makes string sort match cut order.
            String exportPath = MediaUtils.getOutputDirectory(AudioSplitActivity.this, "splitaudio") + "/" + outputBaseName + "_" + System.currentTimeMillis() + "_%03d" + extensionName;
            // Holds milliseconds; for example, 10000 ms with 3 parts gives 3333, passed as
            // "3333ms".
            int segmentValueSeconds = audioDuration / partCount;
            String segmentStringNew = segmentValueSeconds + "ms";
            Log.d(tag, "int:segment:" + segmentValueSeconds);
            Log.d(tag, "Segment string:" + segmentStringNew);
            // -segment_time cuts a new file every given interval, and -reset_timestamps 1 makes
            // each piece start at time zero.
            splutCmd = new String[]{"-i", audioPath, "-segment_time", segmentStringNew, "-f", "segment", "-reset_timestamps", "1", exportPath};
        } else {
            // custom split: cut at the positions marked on the timeline
            ArrayList<Long> segmentParts = vspliter.getSplitOriginalDurationList();
            String timeSegmentStr = "";

            String withoutExtensionName = name.substring(0, dot);
            String extensionName = name.substring(dot);
            outputBaseName = withoutExtensionName + "_" + System.currentTimeMillis();
            String exportPath = MediaUtils.getOutputDirectory(AudioSplitActivity.this, "splitaudio") + "/" + outputBaseName + "_" + System.currentTimeMillis() + "_%03d" + extensionName;

            for (int i = 0; i < segmentParts.size(); ++i) {
                // The first value is preceded by a space and later ones by commas; for example,
                // [5000, 12000] becomes " 5000ms,12000ms".
                timeSegmentStr = new StringBuilder().append(timeSegmentStr).append(i == 0 ? " " : ",").append(segmentParts.get(i)).append("ms").toString();
            }


            // -segment_times cuts at each listed time instead of at a fixed interval.
            splutCmd = new String[]{"-i", audioPath, "-segment_times", timeSegmentStr, "-f", "segment", "-reset_timestamps", "1", exportPath};
            Log.d(tag, "splittimestr::" + timeSegmentStr);
        }


        MediaUtils.logDebug(AudioSplitActivity.this.tag, "cmd:" + Arrays.asList(splutCmd).toString());

        // Clears counters left by any earlier run so the percentage shown reflects only this
        // command.
        Config.resetStatistics();

        executionId = FFmpeg.executeAsync(splutCmd, new ExecuteCallback() {
            @Override
            public void apply(long id, int rc) {
                // Return code 0 means the command finished successfully.
                if (rc == 0) {
                    progressDialog.dismiss();
                    ArrayList<String> tempSplitPath = new ArrayList<>();

                    // Lists the shared output folder and keeps only this run's files by matching
                    // outputBaseName, passing each to MediaUtils.scanMediaFile.
                    File list[] = new File(MediaUtils.getOutputDirectory(AudioSplitActivity.this, "splitaudio")).listFiles();
                    for (int k = 0; k < list.length; k++) {

                        if (list[k].getAbsolutePath().contains(outputBaseName)) {
                            tempSplitPath.add(list[k].getAbsolutePath());

                            MediaUtils.scanMediaFile(AudioSplitActivity.this, list[k].getAbsolutePath());
                        }
                    }
                    Collections.sort(tempSplitPath);

                    // equal parts may leave one extra short tail segment
                    if (splitMode == 1 && tempSplitPath.size() != partCount) {
                        // Integer division leaves a remainder: 10000 ms in 3 parts of 3333 ms
                        // produces four files, the last only 1 ms long, and sorting puts that tail
                        // last so it is the one removed.
                        tempSplitPath.remove(tempSplitPath.size() - 1);
                    }

                    Intent intent = new Intent(AudioSplitActivity.this, AudioPreviewActivity.class);
                    // The preview screen receives the sorted piece paths under pathIntent1Key.
                    intent.putStringArrayListExtra(MediaUtils.pathIntent1Key, tempSplitPath);
                    startActivity(intent);

                    if (interstitialAd != null) {
                        interstitialAd.show(AudioSplitActivity.this);
                        interstitialAd.setFullScreenContentCallback(new AudioSplitAdCallback(AudioSplitActivity.this));
                    } else {
                        Log.d(tag, "The interstitial ad wasn't ready yet.");

                    }
                    // The activity closes after launching the preview, whether or not the
                    // interstitial was shown.
                    finish();

                } else if (rc == 255) {
                    // cancelled by the user
                } else {
                    // Any other code dismisses the dialog and leaves the activity open so the user
                    // can try again.
                    MediaUtils.logDebug(AudioSplitActivity.this.tag, "Code cancel:");
                    Toast.makeText(AudioSplitActivity.this, getResources().getString(R.string.ffmpegfailed), Toast.LENGTH_SHORT).show();

                    progressDialog.dismiss();
                }


                // Swaps in a no-op statistics callback once the run ends, so late statistics no
                // longer write to this dialog's label.
                Config.enableStatisticsCallback(new StatisticsCallback() {
                    @Override
                    public void apply(Statistics statistics) {

                    }
                });

            }
        });

        // Registered after the command starts. getTime is the processed time in milliseconds, so
        // 15000 of 60000 becomes 15000 * 100 / 60000 = 25%. runOnUiThread moves the TextView
        // update to the main thread.
        Config.enableStatisticsCallback(new StatisticsCallback() {
            @Override
            public void apply(Statistics statistics) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        tvProgress.setText(new StringBuilder().append((statistics.getTime() * 100) / audioDuration).append("%").toString());
                    }
                });

            }
        });
    }

    /**
     * Maps playback time onto the timeline width: with a 1200 px container, 30000 ms played out of
     * 60000 gives 1200 * 30000 / 60000 = 600 px of scroll. The view's scrollSuppressed flag is set
     * before the programmatic scroll. The method then updates the time label and seek bar and
     * reposts itself after 100 ms.
     */
    public final void updatePlaybackProgress() {
        // scroll the timeline so that it follows the playback position
        long position = mediaPlayer.getCurrentPosition();
        vspliter.scrollSuppressed = true;
        long scrollPosition = vspliter.containerLayout.getWidth() * position / vspliter.totalDuration;
        MediaUtils.logDebug(vspliter.logTag, "playing pos:" + scrollPosition);
        vspliter.smoothScrollTo((int) scrollPosition, 0);
        tv_player[0].setText(MediaUtils.formatDuration(mediaPlayer.getCurrentPosition()));
        sb_player.setProgress(mediaPlayer.getCurrentPosition());
        handler.postDelayed(progressRunnable, 100);
    }

    /**
     * Pauses and stops the 100 ms loop only while playing, and ignores exceptions from the player;
     * the animation and icon are reset in every case.
     */
    public final void pausePlayback() {
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                handler.removeCallbacks(progressRunnable);
            }
        } catch (Exception er) {


        }

        iv_img.clearAnimation();
        iv_playpause.setImageResource(R.drawable.ic_play_editor_audio);
    }

    @Override
    public void onPause() {
        // Leaving the foreground pauses playback and stops the progress loop.
        super.onPause();
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            pausePlayback();
        }
    }

    @Override
    public void onDestroy() {
        // The statistics callback is cleared and the loop removed before the player is released,
        // so neither can touch the dialog label or a released player afterwards.
        Config.enableStatisticsCallback(null);
        handler.removeCallbacks(progressRunnable);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }


    /**
     * Does not call super; instead it pauses playback and shows a discard dialog whose OK and
     * CANCEL handlers receive both the activity and the dialog.
     */
    @Override
    public void onBackPressed() {

        if (mediaPlayer != null && mediaPlayer.isPlaying())
            pausePlayback();

        final Dialog dialog = new Dialog(AudioSplitActivity.this);
        dialog.setContentView(R.layout.dialog_delete_all);
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Both calls give the dialog window a transparent background, so only the card inside is
        // visible.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        CardView cv_hidden = dialog.findViewById(R.id.cv_base);
        TextView header_dialog = dialog.findViewById(R.id.header_dialog);
        TextView txt_desc_dialog = dialog.findViewById(R.id.txt_desc);
        TextView txt_yes = dialog.findViewById(R.id.txt_ok);
        TextView txt_no = dialog.findViewById(R.id.txt_cancel);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width = (int) (displayMetrics.widthPixels * 0.8);
        // The card is 80% of the screen width and wraps its content in height.
        cv_hidden.setLayoutParams(new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        header_dialog.setText("Discard");
        txt_desc_dialog.setText("Are you sure to discard the changes ?");
        txt_yes.setText("OK");
        txt_no.setText("CANCEL");
        dialog.show();
        txt_no.setOnClickListener(new SplitDialogDismissListener(this, dialog));


        txt_yes.setOnClickListener(new SplitDialogCloseListener(this, dialog));
    }


}
