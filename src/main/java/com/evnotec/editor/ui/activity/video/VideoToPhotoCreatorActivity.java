/*
 * Lets the user turn part of a video into still JPEG images with FFmpeg, either a run of frames at
 * a chosen rate or one frame at a chosen index. onCreate reads the video path from the intent,
 * measures its duration and frame rate, sizes the seek bars from them, and gives each control a
 * listener object built with this activity. CreateVideo dispatches on mode to CreateRangeFrames or
 * CaptureSingleFrame, which build an FFmpeg command from trimStart, trimEnd, fps and
 * currentFrameIndex and run it asynchronously. A successful range run passes the new image paths
 * to VideoToPhotoPreviewActivity and finishes this screen. Preview playback is driven by
 * playbackUpdater, which updatePlaybackPosition reposts on the handler and stopPlayback removes.
 */
package com.evnotec.editor.ui.activity.video;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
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
import com.google.android.gms.ads.AdView;
import com.evnotec.editor.R;
import com.evnotec.editor.views.RangeSeekBar;
import com.evnotec.editor.views.VideoTimeLineView;

import app.video.listeners.PhotoCreatorBannerLoader;
import app.video.listeners.PhotoCreatorCancelListener;
import app.video.listeners.PhotoCreatorCompletionListener;
import app.video.listeners.PhotoCreatorPreparedListener;
import app.video.listeners.PhotoCreatorRangeListener;
import app.video.listeners.PhotoCreatorSeekPreparedListener;
import app.video.listeners.PhotoDialogDismissListener;
import app.video.listeners.PhotoExitClickListener;
import app.video.listeners.PhotoOperationCheckedListener;
import app.video.listeners.PhotoPositionClickListener;
import app.video.listeners.VideoFrameToggleListener;
import app.video.listeners.CaptureClickListener;
import app.video.listeners.FpsSeekBarListener;
import app.video.listeners.VideoToPhotoSeekListener;
import app.media.codec.MediaUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Views and state are public fields, filled by ButterKnife binding and onCreate, and read by the
 * command builders and playback methods below.
 */
public class VideoToPhotoCreatorActivity
        extends AppCompatActivity {

    public String logTag = getClass().getSimpleName();

    /**
     * The order of the IDs fixes the array order: index 0 is the range panel and index 1 the
     * single-frame panel, which Range and Single depend on.
     */
    @BindViews({
            R.id.ll_edit_range,
            R.id.ll_edit_single
    })
    public LinearLayout[] ll_edit = new LinearLayout[2];

    /**
     * The position in this list is the index handed to PhotoOperationCheckedListener in onCreate.
     */
    @BindViews({
            R.id.rb_range,
            R.id.rb_single
    })
    public RadioButton[] rb_operation = new RadioButton[2];

    @BindView(R.id.sw_currentvideoframe)
    public SwitchCompat sw_currentvideoframe;

    @BindView(R.id.ll_currentvideoframe)
    public LinearLayout ll_currentvideoframe;

    @BindView(R.id.baseplayerview)
    public VideoView baseVideoPlayer;

    @BindView(R.id.iv_framepreview)
    public ImageView iv_framepreview;

    @BindView(R.id.tv_frame)
    public TextView tv_framecount;

    @BindView(R.id.tv_capture)
    public TextView iv_capture;

    /**
     * Its progress is a frame index from 0 to frameCount, the maximum set in onCreate.
     */
    @BindView(R.id.sb_index)
    public SeekBar sb_index;

    @BindView(R.id.tv_currentindex)
    public TextView tv_currentIndex;

    /**
     * Ranges from 0 to frameRate and starts at 1, matching the fps field.
     */
    @BindView(R.id.sb_fps)
    public SeekBar sb_fps;

    @BindView(R.id.iv_playpause)
    public ImageView iv_playpause;

    @BindView(R.id.btn_videocapture)
    public TextView btn_videocapture;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.tl)
    public VideoTimeLineView tl;

    /**
     * Its maximum is videoDuration in milliseconds; its minimum thumb value is the point playback
     * returns to when it reaches trimEnd.
     */
    @BindView(R.id.sb)
    public RangeSeekBar sb_range;

    public FrameLayout adViewContainer;
    public AdView adView;

    /**
     * Built with the no-argument constructor while the activity is constructed, so it posts to
     * that thread's looper, the main thread for an activity.
     */
    public Handler handler = new Handler();

    public static final int ZERO = 0;
    public String videoPath;
    /**
     * Milliseconds, read once in onCreate; CaptureSingleFrame and updatePlaybackPosition divide by
     * it.
     */
    public int videoDuration;
    /**
     * The selected range in milliseconds, starting as the whole video; CreateRangeFrames seeks to
     * trimStart and reads trimEnd minus trimStart, and playback stops at trimEnd.
     */
    public int trimStart;
    public int trimEnd;
    /**
     * Computed only in onCreate from the initial trim values; frameCount is derived from it.
     */
    public int trimmedDuration;
    /**
     * Whole frames in trimmedDuration at frameRate; the maximum of sb_index and the divisor in
     * CaptureSingleFrame.
     */
    public int frameCount;
    public int currentFrameIndex;
    public int frameRate;
    /**
     * Images per second for range extraction, written into the FFmpeg fps filter.
     */
    public int fps;

    /**
     * Reposted every 100 ms by updatePlaybackPosition; stopPlayback, PlayPause and onDestroy
     * remove it from the handler.
     */
    public Runnable playbackUpdater = new Runnable() {
        @Override
        public void run() {
            updatePlaybackPosition();
        }
    };

    public int unusedIndex;
    /**
     * 0 makes CreateVideo extract a range; any other value makes it capture a single frame.
     */
    public int mode = ZERO;

    /**
     * Stays -1 until CreateRangeFrames stores the id returned by FFmpeg.executeAsync.
     */
    public long executionId = -1L;
    /**
     * File stem plus a millisecond timestamp, shared by every image of one range run; the
     * completion callback keeps only files whose names contain it.
     */
    public String outputPrefix;
    public Dialog progressDialog;
    public TextView loadingText;

    @Override
    public void onCreate(
            Bundle savedInstanceState)
    {
        super.onCreate(
                savedInstanceState);
        setContentView(
                R.layout.activity_video_to_photo_creator);
        // Binding against the decor view resolves every annotated field before the code below uses
        // them.
        ButterKnife.bind(
                this,
                getWindow()
                        .getDecorView());

        adViewContainer =
                (FrameLayout) this
                        .findViewById(
                                R.id.ad_view_container);

        // post queues the banner loader on the UI thread, so it runs after onCreate returns.
        adViewContainer.post(
                new PhotoCreatorBannerLoader(this)
        );

        setSupportActionBar(
                toolbar);

        getSupportActionBar()
                .setDisplayHomeAsUpEnabled(
                        true);

        getSupportActionBar()
                .setHomeAsUpIndicator(
                        R.drawable
                                .ucrop_ic_back_mattise);

        getSupportActionBar()
                .setDisplayShowTitleEnabled(
                        false);

        toolbar
                .setNavigationOnClickListener(
                        new View
                                .OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                onBackPressed();
                            }
                        });


        videoPath = getIntent()
                .getStringExtra(
                        MediaUtils.pathIntentKey);

        videoDuration
                = MediaUtils.getVideoDurationMs(
                videoPath);
        trimStart = ZERO;
        trimEnd = videoDuration;
        trimmedDuration
                = trimEnd -
                trimStart;

        // Read the frame rate of the video track, 24 if it is not known
        MediaExtractor extractor = new MediaExtractor();
        // Declared outside the try so the finally block can release the extractor while the chosen
        // rate survives for the assignment after it.
        int rate;
        try {
            // Set before setDataSource, so a file that cannot be opened leaves the default in
            // place.
            rate = 24;
            try {
                extractor.setDataSource(videoPath);
                int trackCount = extractor.getTrackCount();
                // Every track is checked; if several video tracks carry a frame rate, the last one
                // wins.
                for (int track = 0; track < trackCount; track++) {
                    MediaFormat trackFormat = extractor.getTrackFormat(track);
                    // Tracks whose MIME type is not video, or that lack the frame-rate key, leave
                    // the rate unchanged.
                    if (trackFormat.getString("mime").startsWith("video/")
                            && trackFormat.containsKey("frame-rate")) {
                        rate = trackFormat.getInteger("frame-rate");
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } finally {
            // Runs whether reading succeeded or threw, so the extractor is always released.
            extractor.release();
        }
        frameRate = rate;

        MediaUtils.logDebug(
                logTag,
                "vidDuration:original:" +
                videoDuration);
        MediaUtils.logDebug(
                logTag,
                "vidDuration:trimmed:" +
                trimmedDuration);
        MediaUtils.logDebug(
                logTag,
                "framerate:" +
                frameRate);

        tv_framecount
                .setText("1");
        // The fps choice is capped at the video's own rate; a 30 fps video gives a range of 0 to
        // 30.
        sb_fps
                .setMax(
                        frameRate);
        sb_fps
                .setProgress(
                        1);
        fps = 1;

        MediaUtils.logDebug(
                logTag,
                "trim:trimstart:" +
                trimStart);
        MediaUtils.logDebug(
                logTag,
                "trim:trimEnd:" +
                trimEnd);

        // Float math truncated to int: 10000 ms at 30 fps gives 10000 / 1000 × 30 = 300 frames.
        frameCount =
                (int) (
                        (float) trimmedDuration /
                                1000f *
                                frameRate);

        MediaUtils.logDebug(
                logTag,
                "framerate:" +
                frameCount);

        currentFrameIndex = ZERO;
        // Each step of sb_index stands for one frame, so its top value is the last frame.
        sb_index.setMax(frameCount);
        tv_currentIndex
                .setText("0");

        tl.setVideo(
                Uri.parse(
                        videoPath));
        // The range bar spans the whole video in milliseconds, independent of the trim values.
        sb_range.setMax(
                videoDuration);

        // Align the timeline with the range bar's padding
        ViewGroup.MarginLayoutParams mlp =
                (ViewGroup.MarginLayoutParams)
                        tl.getLayoutParams();
        // Both margins use the left padding, matching updatePlaybackPosition, which also subtracts
        // the left padding twice for the track width.
        mlp.setMargins(sb_range.getPaddinLeft(),
                ZERO,
                sb_range.getPaddinLeft(),
                ZERO);
        tl.setLayoutParams(mlp);

        baseVideoPlayer
                .setVideoPath(
                        videoPath);
        // Replaced in PlayPause by a PhotoCreatorSeekPreparedListener before playback starts.
        baseVideoPlayer
                .setOnPreparedListener(
                        new PhotoCreatorPreparedListener(this));

        baseVideoPlayer.setOnCompletionListener(
                new PhotoCreatorCompletionListener(this));

        sb_range
                .setSeekBarChangeListener(
                        new PhotoCreatorRangeListener(this));

        sb_fps
                .setOnSeekBarChangeListener(
                        new FpsSeekBarListener(this));

        sb_index
                .setOnSeekBarChangeListener(
                        new VideoToPhotoSeekListener(this));

        btn_videocapture
                .setOnClickListener(
                        new PhotoPositionClickListener(this));

        // Each radio button gets its own index, so one listener class can tell range from single.
        for (
                int i = ZERO;
                i < rb_operation.length;
                i++)
        {
            rb_operation[i]
                    .setOnCheckedChangeListener(
                            new PhotoOperationCheckedListener(
                                    this,
                                    i));
        }

        sw_currentvideoframe
                .setOnCheckedChangeListener(
                        new VideoFrameToggleListener(this));

        iv_capture
                .setOnClickListener(
                        new CaptureClickListener(this));
    }

    /**
     * Extracts JPEGs across trimStart to trimEnd at fps images per second into the FRAMEEXTRACT
     * output directory, showing a progress dialog until FFmpeg returns; the view argument is not
     * read.
     */
    public void CreateRangeFrames(
            View view)
    {
        // Pauses the player and removes playbackUpdater before the dialog covers the screen.
        stopPlayback();
        String fileWithExt =
                new File(
                        videoPath)
                        .getName();
        // A name with no dot is used whole.
        int lastDot =
                fileWithExt
                        .lastIndexOf(
                                ".");
        // "clip.mp4" gives "clip" and "a.b.mp4" gives "a.b", since only the last dot is cut.
        String fileName =
                fileWithExt
                        .substring(
                                ZERO,
                                lastDot < 0 ? fileWithExt.length() : lastDot);
        // Milliseconds to read from trimStart; it is also the divisor for the progress percentage.
        int duration = trimEnd - trimStart;

        progressDialog =
                new Dialog(this);
        progressDialog
                .setContentView(
                        R.layout.dialog_progress);
        // A ColorDrawable of 0 is fully transparent, so only the dialog layout's own drawing
        // shows.
        progressDialog
                .getWindow()
                .setBackgroundDrawable(
                        new ColorDrawable(
                                ZERO));

        // A square 70% of the screen width: 1080 px gives a 756 × 756 dialog.
        int width =
                (int) (getResources()
                        .getDisplayMetrics()
                        .widthPixels * 0.7);
        int height = width;
        progressDialog
                .getWindow()
                .setLayout(
                        width,
                        height);
        // Neither back nor an outside touch closes it, leaving the tv_cancel control as the way
        // out while FFmpeg runs.
        progressDialog
                .setCancelable(false);
        progressDialog
                .setCanceledOnTouchOutside(
                        false);

        ImageView iv_bar =
                progressDialog
                        .findViewById(
                                R.id.iv_loading);

        Animation animation =
                AnimationUtils
                        .loadAnimation(this,
                                R.anim.rotate);
        iv_bar.startAnimation(animation);

        loadingText =
                progressDialog
                        .findViewById(
                                R.id.tv_loadingtext);
        ((TextView) progressDialog
                .findViewById(
                        R.id.tv_name))
                .setText(
                        "Creating photos");

        ((TextView) progressDialog
                .findViewById(
                        R.id.tv_cancel))
                .setOnClickListener(
                        new PhotoCreatorCancelListener(
                                this
                        )
                );

        progressDialog
                .show();

        outputPrefix = fileName +
                "_" + System
                .currentTimeMillis();

        String output = MediaUtils.getOutputDirectory(this, "FRAMEEXTRACT") + "/"
                + outputPrefix;


        // FFmpeg fills %05d with a running number padded to five digits, so files end in
        // _00001.jpg, _00002.jpg, and sorting by name matches frame order.
        String destination = output +
                "_%05d.jpg";


        // With -ss and -t before -i, both apply to the input: trimStart 2000, trimEnd 7000 and fps
        // 2 give "-ss 2000ms -t 5000ms" and about 10 images.
        String[] command = new String[] {
                "-ss",
                trimStart + "ms",
                "-t",
                duration + "ms",
                "-i",
                videoPath,
                "-filter:v",
                "fps=fps=" + fps,
                destination
        };

        MediaUtils.logDebug( logTag,
                "cmd:" +
                        Arrays.asList(
                                command));

        // executeAsync returns the id at once; the callback runs once when FFmpeg ends with a
        // success, cancel or failure code.
        executionId = FFmpeg.executeAsync(
                        command,
                        new ExecuteCallback() {
                            @Override
                            public void apply(
                                    long executionId,
                                    int returnCode)
                            {
                                if (returnCode ==
                                        Config.RETURN_CODE_SUCCESS)
                                {


                                    progressDialog
                                            .dismiss();

                                    VideoToPhotoCreatorActivity that =
                                            VideoToPhotoCreatorActivity.this;

                                    // The whole shared directory is listed. File.listFiles gives
                                    // no order; sorted by name, the zero-padded counter puts them in frame order.
                                    File listFile =
                                            new File(
                                                    MediaUtils.getOutputDirectory(
                                                            that,
                                                            "FRAMEEXTRACT"));
                                    File[] files =
                                            listFile
                                                    .listFiles();
                                    Arrays.sort(
                                            files);


                                    ArrayList<String>
                                            paths =
                                            new ArrayList<>();


                                    for (
                                            File file :
                                            files)
                                    {
                                        String name =
                                                file.getName();
                                        // Picks this run's images out of the shared directory,
                                        // which can also hold files from earlier runs.
                                        if (
                                                name.contains(
                                                        that.outputPrefix))
                                        {
                                            paths
                                                    .add(
                                                            file
                                                                    .getAbsolutePath());
                                        }
                                    }

                                    Intent intent =
                                            new Intent(
                                                    that,
                                                    VideoToPhotoPreviewActivity.class);
                                    // Only the path list is sent, with no boolean extra, so the
                                    // preview screen reads isMultiple as false.
                                    intent
                                            .putExtra(
                                                    MediaUtils.pathIntentKey,
                                                    paths);
                                    that
                                            .startActivity(
                                                    intent);
                                    // Finishing removes this screen, so back from the preview does
                                    // not return here.
                                    that
                                            .finish();
                                }
                                else if (
                                        returnCode
                                                != Config.RETURN_CODE_CANCEL)
                                {
                                    MediaUtils.logDebug(
                                            logTag,
                                            "Code cancel:");

                                    // Any code other than success or cancel shows a failure toast
                                    // and closes the dialog; a cancel code matches neither branch
                                    // in this callback.
                                    Toast.makeText(
                                            VideoToPhotoCreatorActivity
                                                    .this,
                                            getResources()
                                                    .getString(
                                                            R.string
                                                                    .ffmpegfailed),
                                            Toast.LENGTH_SHORT)
                                            .show();
                                    progressDialog
                                            .dismiss();
                                }



                                // After any return code, an empty statistics callback replaces the
                                // one that writes progress into loadingText.
                                Config
                                        .enableStatisticsCallback(
                                                new StatisticsCallback() {
                                    @Override
                                    public void apply(
                                            Statistics statistics) {
                                    }
                                });
                            }
                        });

        // Show the progress from the FFmpeg statistics
        Config
                .enableStatisticsCallback(
                new StatisticsCallback() {
                    @Override
                    public void apply(
                                    Statistics statistics)
                    {
                        // Update the progress text in the dialog
                        runOnUiThread(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        // loadingText is set only when a range run opens its
                                        // dialog, so the null check covers statistics arriving
                                        // before that.
                                        if (
                                                loadingText !=
                                                        null)
                                        {
                                            StringBuilder
                                                    sb =
                                                    new StringBuilder();
                                            // Integer math truncates: a time of 2500 against a
                                            // duration of 5000 shows "50%".
                                            sb.append(
                                                    statistics
                                                            .getTime() * 100 /
                                                    duration);
                                            sb.append("%");
                                            loadingText.setText(
                                                    sb.toString());
                                        }
                                    }
                                }
                        );
                    }
                });
    }

    /**
     * Both branches pass the focused view, which neither capture method reads.
     */
    public void CreateVideo(
            View view)
    {
        if (
                mode ==
                        0)
        {
            CreateRangeFrames(
                    getCurrentFocus());
        }
        else
        {
            CaptureSingleFrame(
                    getCurrentFocus());
        }
    }

    /**
     * Saves one JPEG of the frame at currentFrameIndex into the FRAMEEXTRACT directory and toasts
     * on success.
     */
    public void CaptureSingleFrame(
            View view)
    {
        stopPlayback();
        // The index is scaled over the whole video: duration 10000 ms, index 150 and frameCount
        // 300 give 5000 ms.
        int milliSecLocation =
                (int) ((float) videoDuration *
                        currentFrameIndex /
                        frameCount);

        String output = MediaUtils.getOutputDirectory(this, "FRAMEEXTRACT");

        // The frm_ prefix and timestamp give each capture its own name, separate from the range
        // runs' naming.
        String destination = output +
                "/frm_" +
                System.currentTimeMillis() +
                ".jpg";

        // Seeking before -i and asking for one output frame writes a single image at
        // milliSecLocation.
        String[] command =
                new String[] {
                        "-ss",
                        milliSecLocation +
                                "ms",
                        "-i",
                        videoPath,
                        "-vframes",
                        "1",
                        destination
                };

        // The returned id is not stored, and only a success code gets feedback.
        FFmpeg.executeAsync(
                command,
                new ExecuteCallback() {
                    @Override
                    public void apply(
                            long executionId,
                            int returnCode) {
                        if (
                                returnCode ==
                                        Config.RETURN_CODE_SUCCESS)
                        {
                            Toast.makeText(
                                    VideoToPhotoCreatorActivity
                                            .this,
                                    "Image Saved!",
                                    Toast.LENGTH_SHORT)
                                    .show();
                        }


                        // After any return code, an empty statistics callback replaces whatever
                        // was registered.
                        Config
                                .enableStatisticsCallback(
                                        new StatisticsCallback() {
                            @Override
                            public void apply(
                                    Statistics statistics) {
                            }
                        });
                    }
                });
    }

    /**
     * Shows the range panel, hides the single-frame panel, and swaps the player for the still
     * preview.
     */
    public void Range(
            View view)
    {
        ll_edit[ZERO]
                .setVisibility(
                        View.VISIBLE);
        ll_edit[1]
                .setVisibility(
                        View.GONE);
        baseVideoPlayer
                .setVisibility(
                        View.GONE);
        iv_framepreview
                .setVisibility(
                        View.VISIBLE);
    }

    /**
     * The mirror of Range: shows the single-frame panel, with the same player and preview
     * visibility.
     */
    public void Single(
            View view)
    {
        ll_edit[ZERO]
                .setVisibility(
                        View.GONE);
        ll_edit[1]
                .setVisibility(
                        View.VISIBLE);
        baseVideoPlayer
                .setVisibility(
                        View.GONE);
        iv_framepreview
                .setVisibility(
                        View.VISIBLE);
    }

    /**
     * Back never calls super here; it pauses playback and asks for confirmation, and leaving
     * depends on the OK listener.
     */
    @Override
    public void onBackPressed()
    {
        stopPlayback();
        final Dialog dialog =
                new Dialog(this);

        dialog
                .setContentView(
                        R.layout.dialog_delete_all);
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the window sizes to its content.
        dialog
                .getWindow()
                .setLayout(
                        -2,
                        -2);
        dialog
                .getWindow()
                .setBackgroundDrawable(
                        new ColorDrawable(
                                ZERO));
        // Replaces the drawable set just above with the framework's transparent color.
        dialog
                .getWindow()
                .setBackgroundDrawableResource(
                        android
                                .R.color.transparent);
        CardView cv_base =
                dialog
                        .findViewById(
                                R.id.cv_base);
        // The card takes 80% of the screen width and wraps its height.
        int width =
                (int) (getResources()
                        .getDisplayMetrics()
                        .widthPixels * 0.8);
        TextView header_dialog =
                dialog
                        .findViewById(
                                R.id.header_dialog);
        cv_base
                .setLayoutParams(
                        new FrameLayout.LayoutParams(
                                width,
                                -2));
        header_dialog
                .setText(
                        "Discard");
        TextView txt_desc =
                dialog
                        .findViewById(
                                R.id.txt_desc);
        TextView txt_ok =
                dialog
                        .findViewById(
                                R.id.txt_ok);
        TextView txt_cancel =
                dialog
                        .findViewById(
                                R.id.txt_cancel);
        txt_desc
                .setText(
                        "Are you sure to discard the changes ?");
        txt_cancel
                .setText(
                        "CANCEL");
        txt_ok
                .setText(
                        "OK");
        txt_cancel
                .setOnClickListener(
                        new PhotoDialogDismissListener(
                                this,
                                dialog));

        txt_ok
                .setOnClickListener(
                        new PhotoExitClickListener(
                                this,
                                dialog));
        dialog
                .show();
    }

    /**
     * Toggles between stopping and starting preview playback, swapping the play/pause icon and
     * showing the player in place of the still image.
     */
    public void PlayPause(
            View view)
    {
        if (baseVideoPlayer.isPlaying())
        {
            stopPlayback();
        }
        else
        {

            baseVideoPlayer
                    .setOnPreparedListener(
                            new PhotoCreatorSeekPreparedListener(
                                    this
                            )
                    );
            iv_playpause
                    .setImageResource(
                            R.drawable.ic_pause_editor_video);
            baseVideoPlayer
                    .setVisibility(
                            View.VISIBLE);
            iv_framepreview
                    .setVisibility(
                            View.GONE);
            sb_range
                    .setShowCurrentPosition(
                            true);
            baseVideoPlayer.start();
            // Removing pending runs before starting the loop keeps only one chain of position
            // updates on the handler.
            handler.removeCallbacks(playbackUpdater);
            updatePlaybackPosition();
        }
    }

    /**
     * Moves the range bar's playhead to the player's position and reposts itself every 100 ms
     * until playback reaches trimEnd.
     */
    public void updatePlaybackPosition()
    {
        // Once the player reaches trimEnd, it seeks back to the range bar's minimum thumb and
        // stops, ending the loop.
        if (
                baseVideoPlayer
                        .getCurrentPosition() >= trimEnd)
        {
            baseVideoPlayer
                    .seekTo(
                            sb_range
                                    .getMinThumbValue());
            stopPlayback();
            return;
        }
        int width =
                sb_range
                        .getWidth() -
                        (sb_range
                                .getPaddinLeft() * 2);
        // The cast to long keeps width times position from overflowing int: width 1000 px,
        // position 30000 ms and duration 60000 ms give pixel 500.
        int currentPos=(int) ((
                (long) width *
                        baseVideoPlayer
                                .getCurrentPosition()
        )/videoDuration);

        sb_range
                .setPlayerPosition(
                        currentPos);

        baseVideoPlayer
                .getCurrentPosition();

        // Each call schedules the next, so updates continue at about 10 per second until
        // playbackUpdater is removed.
        handler
                .postDelayed(
                        playbackUpdater,
                        100L);
    }

    /**
     * Returns to the still-preview state. It also removes playbackUpdater from the handler.
     */
    public void stopPlayback()
    {
        handler.removeCallbacks(playbackUpdater);
        baseVideoPlayer.pause();
        iv_framepreview
                .setVisibility(
                        View.VISIBLE);
        baseVideoPlayer.setVisibility(
                View.GONE);
        iv_playpause
                .setImageResource(
                        R.drawable.ic_play_editor_video);
        sb_range
                .setShowCurrentPosition(
                        false);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Only a playing video needs stopping; a paused one already shows the still preview.
        if (baseVideoPlayer.isPlaying())
        {
            stopPlayback();
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        handler.removeCallbacks(playbackUpdater);
        // The progress callback from CreateRangeFrames writes to this activity's loadingText, so
        // it is replaced with null as the activity goes away.
        Config.enableStatisticsCallback(null);
    }
}
