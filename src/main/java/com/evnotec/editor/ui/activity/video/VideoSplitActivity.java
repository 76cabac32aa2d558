/*
 * Splits one local video into several MP4 files with FFmpeg, in one of two modes. In equal parts
 * (splitMode 1) the duration is divided by splitCount. In custom split (splitMode 2) the user
 * drops markers on the VideoSpliterView timeline through SplitNow. onCreate reads the path from
 * the intent, rejects videos under 4 seconds, fills the timeline with thumbnails, and builds the
 * part-count seek bar and an ExoPlayer preview; it hands most events to listener classes that are
 * constructed with this activity and can reach its public fields. Done turns the chosen mode into
 * one FFmpeg argument list per output part and submits them all asynchronously while a progress
 * dialog counts them. Playback is paused before every dialog and in onPause, and progressUpdater
 * keeps the timeline in step while the video plays.
 */
package com.evnotec.editor.ui.activity.video;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.evnotec.editor.R;
import com.evnotec.editor.views.VideoSpliterView;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.IndicatorType;
import com.warkiz.widget.TickMarkType;

import app.editor.media.FrameExtractor;
import app.video.listeners.PlayerEventListener;
import app.video.listeners.SplitBannerLoader;
import app.video.listeners.SplitCancelClickListener;
import app.video.listeners.SplitClickListener;
import app.video.listeners.SplitDismissClickListener;
import app.video.listeners.SplitDismissFinishClickListener;
import app.video.listeners.SplitExecuteCallback;
import app.video.listeners.SplitStatisticsListener;
import app.video.listeners.VideoSplitAdListener;
import app.video.listeners.VideoSplitModeCheckListener;
import app.video.listeners.VideoSplitPlayClickListener;
import app.video.listeners.VideoSplitSeekListener;
import app.video.listeners.VideoSpliterListener;
import app.media.codec.MediaUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class VideoSplitActivity extends AppCompatActivity {


    public String logTag = getClass().getSimpleName();
    @BindView(R.id.iv_play_pause)
    public ImageView iv_play_pause;
    @BindView(R.id.ll_equalsb)
    public LinearLayout ll_equalsb;
    @BindView(R.id.baseplayerview)
    public PlayerView baseVideoPlayer;
    @BindView(R.id.vspliter)
    public VideoSpliterView vspliter;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.tv_splitnow)
    public TextView tv_splitnow;
    @BindView(R.id.tv_clear)
    public TextView tv_clear;
    /**
     * Built in code in onCreate rather than bound, then added into ll_equalsb; its ticks run from
     * 1 to the allowed part count.
     */
    public IndicatorSeekBar seekBar;

    /**
     * Both are set in Done: outputBase is the timestamped path prefix, and outputFile ends up
     * holding the path of the last command built.
     */
    public String outputBase, outputFile;

    public InterstitialAd interstitialAd;
    public AdView adView;
    public FrameLayout adViewContainer;

    /**
     * These exist only after Done has run; progressText shows the current part number over the
     * total.
     */
    public Dialog progressDialog;
    public TextView progressText;
    /**
     * Created when the activity is constructed, so it posts to the main thread; it drives the
     * progressUpdater chain.
     */
    public Handler handler = new Handler();


    public SimpleExoPlayer player;
    public MediaSource mediaSource;


    public String videoPath;
    /**
     * splitCount starts at 1, so equal mode with no change gives a single part covering the whole
     * video; progressIndex is the 1-based number shown in the progress dialog.
     */
    public int videoDuration, splitCount = 1, progressIndex = 0;


    public static final int DEFAULT_MODE = 0;
    @BindViews({R.id.ll_edit_equalpart, R.id.ll_edit_customsplit})
    public LinearLayout[] ll_edit = new LinearLayout[2];
    @BindViews({R.id.rb_equalparts, R.id.rb_customsplit})
    public RadioButton[] rb_opration = new RadioButton[2];
    /**
     * Value 1 is equal parts and 2 is custom split; the initial 2 is replaced by 1 when onCreate
     * calls EqualParts, so the first switch to custom mode shows the hint.
     */
    public int splitMode = 2;


    /**
     * Limits the custom-split hint to once per activity instance.
     */
    public boolean hintShown = false;

    /**
     * Switches to custom-split mode by hiding the equal-parts panel, showing the marker panel and
     * setting splitMode to 2; the hint only appears when coming from another mode while hintShown
     * is still false.
     */
    public void CustomSplit(View view) {
        if (splitMode != 2) {
            if (!hintShown) {
                hintShown = true;
                // An indefinite Snackbar stays until its OK action or another dismissal; its
                // message and action text are forced white to read on the accent background set
                // below.
                Snackbar promptSnackbar = Snackbar
                        .make(findViewById(R.id.cl),
                                "Place the marker on timeline, then hit split.",
                                Snackbar.LENGTH_INDEFINITE);

                ((SnackbarContentLayout) ((ViewGroup) promptSnackbar.getView()).getChildAt(0)).getActionView()
                        .setTextColor(Color.WHITE);
                ((SnackbarContentLayout) ((ViewGroup) promptSnackbar.getView()).getChildAt(0)).getMessageView()
                        .setTextColor(Color.WHITE);
                promptSnackbar.setAction("OK",
                        new SplitClickListener(this));
                promptSnackbar.getView().setBackground(
                        new ColorDrawable(getResources().getColor(R.color.colorAccent)));
                promptSnackbar.show();
            }
        }
        ll_edit[0].setVisibility(View.GONE);
        ll_edit[1].setVisibility(View.VISIBLE);
        splitMode = 2;
    }
    /**
     * Builds every FFmpeg command for the current mode, then submits them; the dialog cannot be
     * closed by Back or an outside touch, only through its cancel view or the early exit below.
     */
    public void Done(View view) {
        pausePlayback();
        progressDialog = new Dialog(this);
        progressDialog.setContentView(R.layout.dialog_progress);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // The dialog is a square 70% of the screen width, e.g. 756 by 756 px on a 1080 px wide
        // screen.
        int size = (int) (getResources().getDisplayMetrics().widthPixels * 0.7);
        progressDialog.getWindow().setLayout(size, size);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);




        ImageView iv_loading = progressDialog.findViewById(R.id.iv_loading);
        Animation rotation = AnimationUtils.loadAnimation(this, R.anim.rotate);
        iv_loading.startAnimation(rotation);
        progressText = progressDialog.findViewById(R.id.tv_loadingtext);
        TextView tv_cancel = progressDialog.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new SplitCancelClickListener(this));
        progressDialog.show();


        List<String[]> listCmds = new ArrayList<>();

        if (splitMode == 1) {
            String nameWithExt = new File(videoPath).getName();
            // A file name without a dot is used whole.
            String name = nameWithExt.lastIndexOf(".") < 0 ? nameWithExt : nameWithExt.substring(0, nameWithExt.lastIndexOf("."));

            // Both fields start as the same prefix: the output directory, the source name without
            // extension, '_' and the current time in ms.
            outputFile = outputBase = MediaUtils.getOutputDirectory(this,
                    "SPLITVIDOE") + "/" + name + "_" +
                    System.currentTimeMillis();

            // Integer division drops the remainder: 10,000 ms in 3 parts gives 3,333 ms each,
            // starting at 0, 3,333 and 6,666, so the last 1 ms is not written; splitCount must be
            // above 0 here.
            int ms_equal_parts = videoDuration / splitCount;

            int split_start_time = 0;
            int split_end_time = ms_equal_parts;
            for (int i = 0; i < splitCount; i++) {


                // The index is appended after a fixed '000' with no separator, so part 2 becomes
                // the prefix followed by 0002.mp4.
                outputFile = outputBase + "000" + i + ".mp4";
                // Placing -ss before -i seeks the input to the start time, -t limits the output
                // length, both take an 'ms' suffix, and the ultrafast preset favours speed over
                // file size when encoding.
                String[] cmd = {"-ss", split_start_time + "ms", "-t",
                        (split_end_time - split_start_time) + "ms", "-i",
                        videoPath, "-preset", "ultrafast",
                        outputFile};
                Log.d(logTag, "cmd:" + Arrays.asList(cmd));
                listCmds.add(cmd);

                split_start_time += ms_equal_parts;
                split_end_time += ms_equal_parts;

            }
        } else {

            // The custom-mode prefix uses a fixed name plus the current time, not the source name.
            outputBase = MediaUtils.getOutputDirectory(this,
                    "SPLITVIDOE") +
                    "/splitvideo_" + System.currentTimeMillis();

            // This pattern is replaced by a concrete path for each command in the loop, so it
            // remains only when there are no markers.
            outputFile = outputBase + "_%03d.mp4";


            // Marker times in milliseconds, used in list order.
            ArrayList<Long> selectedDuration =
                    vspliter.getSplitOriginalDurationList();

            // Counts output parts across the loop; after the first marker it runs one ahead of the
            // marker index.
            int part = 0;


            // Markers at 5,000 and 12,000 in a 20,000 ms video give _0000 (from 0, 5,000 long),
            // _0001 (from 5,000, 7,000 long) and _0002 (from 12,000, 8,000 long). An empty list
            // builds no command.
            for (int time = 0; time < selectedDuration.size(); time++) {

                // The zeros are fixed rather than padded, so part 10 or above gives '_00010'.
                outputFile = outputBase + "_000" + part + ".mp4";
                part += 1;


                // The first marker emits two parts: the lead-in from 0 and the span up to the next
                // marker, or to the end when it is the only one.
                if (time == 0) {
                    String[] cmd = {"-ss", 0 + "ms", "-t",
                            selectedDuration.get(time) + "ms", "-i",
                            videoPath, "-preset", "ultrafast",
                            outputFile};
                    Log.d(logTag, "cmd:" + Arrays.asList(cmd));
                    listCmds.add(cmd);

                    outputFile = outputBase + "_000" + part + ".mp4";
                    part += 1;


                    // With a single marker at 5,000 in a 20,000 ms video, diff is 20,000 - 5,000 =
                    // 15,000.
                    long diff = ((time + 1 < selectedDuration.size() ? selectedDuration.get(time + 1) : videoDuration) -
                            selectedDuration.get(time));
                    String[] cmd1 = {"-ss", selectedDuration.get(time) + "ms", "-t",
                            diff + "ms", "-i",
                            videoPath, "-preset", "ultrafast",
                            outputFile};
                    Log.d(logTag, "cmd:" + Arrays.asList(cmd1));
                    listCmds.add(cmd1);
                } else if (time == selectedDuration.size() - 1) {
                    // Last of two or more markers: this part runs to the end of the video.
                    long diff = (videoDuration - selectedDuration.get(time));
                    String[] cmd = {"-ss", selectedDuration.get(time) + "ms", "-t",
                            diff + "ms", "-i",
                            videoPath, "-preset", "ultrafast",
                            outputFile};
                    Log.d(logTag, "cmd:" + Arrays.asList(cmd));
                    listCmds.add(cmd);

                } else {
                    String[] cmd;
                    // Middle marker: this part runs to the next marker, and diff stays positive
                    // only while the list is ascending.
                    long diff = ((selectedDuration.get(time + 1) -
                            selectedDuration.get(time)));
                    cmd = new String[]{"-ss", selectedDuration.get(time) + "ms", "-t",
                            diff + "ms", "-i",
                            videoPath, "-preset", "ultrafast",
                            outputFile};
                    Log.d(logTag, "cmd:" + Arrays.asList(cmd));
                    listCmds.add(cmd);


                }
            }

        }


        int totalCmds = listCmds.size();
        // No marker gives no part: nothing runs, so the dialog closes again.
        if (totalCmds == 0) {
            progressDialog.dismiss();
            Toast.makeText(this, "Place the marker on timeline, then hit split.", Toast.LENGTH_SHORT).show();
            return;
        }
        // Clears statistics left from any earlier run before the new commands start.
        Config.resetStatistics();

        // Shows the first count at once, e.g. '1/4' for three markers.
        progressIndex = 1;
        progressText.setText(progressIndex + "/" + totalCmds);
        // Each command is submitted without waiting for the one before, and every callback is
        // given totalCmds.
        for (int i = 0; i < listCmds.size(); i++) {
            FFmpeg.executeAsync(
                    listCmds.get(i), new SplitExecuteCallback(
                            this, totalCmds));
        }
        // Registered after submission and replacing any earlier listener; onDestroy clears it.
        Config.enableStatisticsCallback(new SplitStatisticsListener(
                this, totalCmds));
    }


    /**
     * When the player is not playing but play-when-ready is already true, such as while buffering,
     * a press changes nothing.
     */
    public void PlayPause(View view) {
        if (player.isPlaying()) {
            pausePlayback();
        } else {

            if (!player.getPlayWhenReady()) {
                player.setPlayWhenReady(true);
                iv_play_pause.setImageResource(R.drawable.ic_pause_editor_video);

                // Moves the timeline to the current position at once, before the first 100 ms tick
                // of progressUpdater.
                vspliter.scrollToPlayPosition(player.getCurrentPosition());

                handler.postDelayed(progressUpdater, 100);
            }

        }
    }

    /**
     * Adds a marker at the timeline's current scroll position when it passes the checks; scroll 0
     * or the end position is ignored without any message.
     */
    public void SplitNow(View view) {
        VideoSpliterView spliter = this.vspliter;
        // The ends are checked against segmentContainer's width, while the 500 px rule below uses
        // paddingLayout's width.
        if (spliter.getScrollX() != 0 && spliter.getScrollX() != spliter.segmentContainer.getWidth()) {
            Context context;
            String message;
            // Refuses a marker on exactly the same pixel as an existing one.
            if (spliter.splitPositions.contains(spliter.getScrollX())) {
                MediaUtils.logDebug(spliter.tag, "splitDuration:inside if:");
                context = spliter.context;
                message = "can not split single time seconds to multiple times!";
            } else {
                // a marker needs more than 500px to both ends and to every other marker
                if (spliter.getScrollX() > 500
                        && Math.abs(spliter.paddingLayout.getWidth() - spliter.getScrollX()) > 500) {
                    boolean tooClose = false;
                    for (int i = 0; i < spliter.splitPositions.size(); i++) {
                        // E.g. with a marker at 2,000 px, scrolling to 2,400 gives a distance of
                        // 400, which is within 500, so the marker is refused.
                        if (Math.abs(spliter.getScrollX() - spliter.splitPositions.get(i)) <= 500) {
                            tooClose = true;
                            break;
                        }
                    }
                    if (!tooClose) {
                        // The list is kept ascending after each insert, before the segments are
                        // redrawn.
                        spliter.splitPositions.add(spliter.getScrollX());
                        Collections.sort(spliter.splitPositions);
                        Log.d("CurrentTime", "" + spliter.getScrollX());
                        Log.d("CurrentTime", "" + Arrays.asList(new ArrayList[]{spliter.splitPositions}));
                        spliter.refreshSegments();
                        return;
                    }
                }
                // Any failed distance check ends here with the five-second message.
                context = spliter.context;
                message = "minimum split duration should be 5 second";
            }
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    public void ClearNow(View view) {
        vspliter.showEmptySegment();
    }


    /**
     * Shows the part-count panel and sets splitMode to 1; onCreate calls this so the screen opens
     * in equal-parts mode.
     */
    public void EqualParts(View view) {
        ll_edit[0].setVisibility(View.VISIBLE);
        ll_edit[1].setVisibility(View.GONE);
        splitMode = 1;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_split);
        // Fills the @BindView fields through VideoSplitActivity_ViewBinding; those fields are null
        // before this call.
        ButterKnife.bind(this, getWindow().getDecorView());


        adViewContainer = findViewById(R.id.ad_view_container);

        // Deferred with post until the container is attached.
        adViewContainer.post(
                new SplitBannerLoader(this));


        AdRequest adRequest = new AdRequest.Builder().build();
        // The interstitial loads asynchronously, and its result goes to VideoSplitAdListener.
        InterstitialAd.load(this, getString(R.string.full_id),
                adRequest, new VideoSplitAdListener(this));


        videoPath = getIntent().getStringExtra(MediaUtils.pathIntentKey);
        videoDuration = MediaUtils.getVideoDurationMs(videoPath);

        // Below 4,000 ms the activity closes before the player or seek bar exist; this minimum
        // also keeps the tick count below at least 1.
        if (videoDuration < 4000) {
            Toast.makeText(this, "Failed! try with large video.", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }


        MediaUtils.hasAudioTrack(videoPath);


        VideoSpliterView spliter = this.vspliter;
        spliter.mediaLabel = videoPath;
        spliter.durationMs = videoDuration;
        LinearLayout selectionFrame = new LinearLayout(spliter.context);
        // one thumbnail for every 1.2 seconds of video
        int thumbnailCount = videoDuration / 1200;
        for (int i = 0; i < thumbnailCount; i++) {
            ImageView thumbnail = new ImageView(spliter.context);
            thumbnail.setLayoutParams(new LinearLayout.LayoutParams(
                    MediaUtils.dpToPx(spliter.context, 50.0F),
                    MediaUtils.dpToPx(spliter.context, 50.0F)));
            spliter.thumbViews.add(thumbnail);
            spliter.paddingLayout.addView(thumbnail);
        }
        // The thumbnail row goes in first and the segment container second, in that stacking
        // order.
        spliter.contentLayout.addView(spliter.paddingLayout);
        spliter.contentLayout.addView(spliter.segmentContainer);
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Bitmap[] bitmaps = new Bitmap[1];
        // Frames are extracted off the main thread and posted back through mainHandler; shutdown
        // lets the submitted task finish and then ends the thread.
        executor.execute(new FrameExtractor(spliter, bitmaps, mainHandler));
        executor.shutdown();
        MediaUtils.logDebug(spliter.tag, "rl width:" + spliter.contentLayout.getLayoutParams().width);
        selectionFrame.setBackground(spliter.getResources().getDrawable(R.drawable.whiteborder));
        // The frame takes the width found in contentLayout's layout params at this moment.
        selectionFrame.setLayoutParams(new LinearLayout.LayoutParams(
                spliter.contentLayout.getLayoutParams().width, LinearLayout.LayoutParams.MATCH_PARENT));
        spliter.segmentContainer.addView(selectionFrame);


        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ucrop_ic_back_mattise);
        getSupportActionBar().setDisplayShowTitleEnabled(false);


        // The toolbar arrow goes through onBackPressed, so it also asks before leaving.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        Log.d(logTag, "TOTOAlDuration:" + videoDuration);


        // at most one part per three seconds, and never more than ten parts
        long millis = videoDuration;
        // E.g. 20,000 ms is 20 s, and 20 / 3 = 6.67 casts to 6; 40,000 ms gives 13, which is
        // capped to 10 below.
        int seconds = (int) (TimeUnit.MILLISECONDS.toSeconds(millis) / 3.0f);

        seconds = seconds < 10 ? seconds : 10;

        String[] posible_splits = new String[seconds];
        // Tick labels run from '1' up to seconds, one label per tick.
        for (int i = 0; i < seconds; i++) {
            posible_splits[i] = "" + (i + 1);

        }

        Log.d(logTag, "posible paths:" + seconds);


        // If the color list cannot be read from the resource, the catch branch builds the same
        // seek bar with a fixed white tick mark colour instead of the colour list; keep both
        // branches in step.
        try {
            XmlResourceParser parser = getResources().getXml(R.drawable.colorselector);
            ColorStateList colors = ColorStateList.createFromXml(getResources(), parser);


            seekBar = IndicatorSeekBar.with(this)
                    .min(1.0F)
                    .max(seconds)
                    .tickCount(seconds)
                    .thumbSize(13)
                    .showTickTexts(true)
                    .showIndicatorType(IndicatorType.NONE)
                    .showTickMarksType(TickMarkType.OVAL)
                    .tickTextsColor(getResources().getColor(R.color.white))
                    .tickTextsSize(13)
                    .thumbColor(getResources().getColor(R.color.ucrop_btn))
                    .indicatorTextSize(14)
                    .trackProgressColor(getResources().getColor(R.color.btn))
                    .trackProgressSize(4)
                    .tickMarksColor(colors)
                    .trackBackgroundColor(getResources().getColor(R.color.option_border_color))
                    .indicatorColor(getResources().getColor(R.color.btn))
                    .trackBackgroundSize(2)
                    .userSeekable(false)
                    .tickTextsArray(posible_splits)
                    .build();
        } catch (Exception ex) {
            seekBar = IndicatorSeekBar.with(this)
                    .min(1.0F)
                    .max(seconds)
                    .tickCount(seconds)
                    .thumbSize(13)
                    .showTickTexts(true)
                    .showIndicatorType(IndicatorType.NONE)
                    .showTickMarksType(TickMarkType.OVAL)
                    .tickTextsColor(getResources().getColor(R.color.white))
                    .tickTextsSize(13)
                    .thumbColor(getResources().getColor(R.color.ucrop_btn))
                    .indicatorTextSize(14)
                    .trackProgressColor(getResources().getColor(R.color.btn))
                    .trackProgressSize(4)
                    .tickMarksColor(getResources().getColor(R.color.white))
                    .trackBackgroundColor(getResources().getColor(R.color.option_border_color))
                    .indicatorColor(getResources().getColor(R.color.btn))
                    .trackBackgroundSize(2)
                    .userSeekable(false)
                    .tickTextsArray(posible_splits)
                    .build();
        }

        seekBar.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        ll_equalsb.addView(seekBar);
        seekBar.setThumbAdjustAuto(false);


        DefaultDataSourceFactory dataSourceFactory;


        dataSourceFactory = new DefaultDataSourceFactory(this, "exoplayer");


        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        // The intent path is turned into a Uri and played as a single progressive file.
        mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory,
                extractorsFactory).createMediaSource(MediaItem.fromUri(Uri.parse(videoPath)));

        DefaultTrackSelector trackSelector = new DefaultTrackSelector();
        player = new SimpleExoPlayer.Builder(this).setTrackSelector(trackSelector).build();
        baseVideoPlayer.setPlayer(player);
        player.prepare(mediaSource);
        // Built-in controls are hidden, so play and pause go through iv_play_pause.
        baseVideoPlayer.setUseController(false);


        player.addListener(new PlayerEventListener(this));


        seekBar.setOnSeekChangeListener(new VideoSplitSeekListener(this));


        // finalI gives each listener its button's index, 0 for equal parts and 1 for custom split,
        // matching the @BindViews order.
        for (int i = 0; i < rb_opration.length; i++) {
            final int finalI = i;
            rb_opration[i].setOnCheckedChangeListener(new VideoSplitModeCheckListener(this, finalI));
        }


        iv_play_pause.setOnClickListener(new VideoSplitPlayClickListener(this));

        vspliter.positionListener = new VideoSpliterListener(this);


        // getCurrentFocus may return null, which is harmless because EqualParts ignores its
        // argument.
        EqualParts(getCurrentFocus());


    }


    /**
     * Reschedules itself every 100 ms while playing, and removeCallbacks in pausePlayback breaks
     * the chain; PlayPause starts it only when play-when-ready was false, which avoids two chains
     * running at once.
     */
    public Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            vspliter.scrollToPlayPosition(player.getCurrentPosition());
            handler.postDelayed(progressUpdater, 100);
        }
    };


    @Override
    public void onBackPressed() {
        pausePlayback();
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_delete_all);

        Window window1 = dialog.getWindow();
        window1.setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        window1.setBackgroundDrawable(new ColorDrawable(0));
        window1.setBackgroundDrawableResource(
                android.R.color.transparent);


        CardView cv_base = (CardView) dialog.findViewById(R.id.cv_base);

        TextView tv_header_deletevideo =
                dialog.findViewById(R.id.header_dialog);
        TextView tv_desc = dialog.findViewById(R.id.txt_desc);
        TextView tv_delete = dialog.findViewById(R.id.txt_ok);
        TextView tv_cancel = dialog.findViewById(R.id.txt_cancel);

        // The card is 80% of the screen width, e.g. 864 px on a 1080 px wide screen.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.80);
        cv_base.setLayoutParams(new FrameLayout.LayoutParams(width,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        tv_header_deletevideo.setText("Discard");

        tv_desc.setText("Are you sure to discard the changes ?");
        tv_cancel.setText("CANCEL");
        tv_delete.setText("OK");


        tv_cancel.setOnClickListener(new SplitDismissClickListener(this, dialog));
        tv_delete.setOnClickListener(new SplitDismissFinishClickListener(this, dialog));
        dialog.show();
    }


    @Override
    public void onPause() {
        // Stops playback and the timeline updater whenever the activity leaves the foreground.
        super.onPause();
        pausePlayback();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the global FFmpeg statistics callback so that later statistics no longer reach
        // this activity.
        Config.enableStatisticsCallback(null);
        // player is still null when onCreate returned early for a short video.
        if (player != null) {
            player.release();
        }
    }

    /**
     * Stops progressUpdater, shows the play icon and clears play-when-ready, in that order; any
     * exception, such as from a null player, is swallowed after the steps before it have run.
     */
    public final void pausePlayback() {
        try {
            handler.removeCallbacks(progressUpdater);
            iv_play_pause.setImageResource(R.drawable.ic_play_editor_video);
            player.setPlayWhenReady(false);
        } catch (Exception e) {

        }
    }


    public interface SplitMarker {
        void openPreview();
    }
}
