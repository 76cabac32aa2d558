/*
 * Lets the user pick a window inside an already trimmed clip and play that window faster or
 * slower, previews the effect, optionally adds a music file, then exports with FFmpeg. onCreate
 * reads the trim range and mode from the intent and builds an ExoPlayer clipped to that range.
 * editSettings holds the window as millisecond offsets from the trim start plus a speed index.
 * Preview and export both read editSettings. updatePlayback changes the player speed while the
 * position is inside the window. CreateVideo splits the selection into three pieces, retimes the
 * middle one, builds an audio track and runs the job asynchronously behind a progress dialog.
 */
package com.evnotec.editor.ui.activity.video;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import androidx.appcompat.app.AppCompatActivity;

import com.arthenica.mobileffmpeg.Config;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.ads.AdView;
import com.evnotec.editor.R;
import com.evnotec.editor.ui.activity.audio.AudioSelectionActivity;
import com.evnotec.editor.views.RangeSeekBar;
import com.evnotec.editor.views.VideoTimeLineView;

import app.model.ProjectFlags;
import app.model.TempoFilter;
import app.video.listeners.ActivityDialogCloseListener;
import app.video.listeners.BannerAdLoader;
import app.video.listeners.DialogDismissClickListener;
import app.video.listeners.FastSlowAdLoadCallback;
import app.video.listeners.FastSlowCancelClickListener;
import app.video.listeners.FastSlowPlayerListener;
import app.video.listeners.FastSlowPreviewCallback;
import app.video.listeners.InterstitialCallback;
import app.video.listeners.LoopPlayerCompletionListener;
import app.video.listeners.PlayerPreparedListener;
import app.video.listeners.VideoFastSlowMotionCheckListener;
import app.video.listeners.VideoFastSlowRangeListener;
import app.video.listeners.VideoSpeedCheckListener;
import app.media.codec.MediaUtils;

import com.arthenica.mobileffmpeg.ExecuteCallback;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/**
 * Fields are public, and the listener objects built in onCreate and CreateVideo are each handed
 * this activity.
 */
public class VideoFastSlowMotionCreatorActivity extends AppCompatActivity {
    /**
     * isSaved is true only while an external music file is chosen, and projectName then holds its
     * path. isModified decides whether the source video's own audio is heard in preview and used
     * in the export.
     */
    public ProjectFlags musicSettings;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    /**
     * Index 0 is the speed panel and index 1 the music panel; Speed and Music show one and hide
     * the other.
     */
    @BindViews({R.id.ll_speed, R.id.ll_music})
    public LinearLayout[] ll_editing = new LinearLayout[2];
    @BindViews({R.id.tv_duration, R.id.tv_durationdup})
    public TextView[] tv_playingDuration = new TextView[2];
    /**
     * Index 0 is shown while no music is chosen and index 1 once a file is picked; removeMusic and
     * onActivityResult switch them.
     */
    @BindViews({R.id.ll_noaudio, R.id.ll_audio})
    public LinearLayout[] ll_musicop = new LinearLayout[2];
    @BindViews({R.id.iv_movie, R.id.iv_music})
    public ImageView[] iv_btmoptn = new ImageView[2];
    @BindViews({R.id.tv_movie, R.id.tv_music})
    public TextView[] tv_btmoptn = new TextView[2];

    /**
     * Labels are set in onCreate by mode, and each button's listener receives its array index.
     */
    @BindViews({R.id.rb_1x, R.id.rb_2x, R.id.rb_4x})
    public RadioButton[] rb_speed = new RadioButton[3];
    @BindView(R.id.tv_musicName)
    public TextView tv_musicName;
    @BindView(R.id.sw_moviemusic)
    public SwitchCompat sw_moviemusic;
    @BindView(R.id.rangeSeekBar)
    public RangeSeekBar rsb_video;
    @BindView(R.id.video_time_line_view)
    public VideoTimeLineView videoTimeLineView;
    @BindView(R.id.baseVideoPlayer)
    public PlayerView baseVideoPlayer;


    public String videoPath;
    public int videoDuration;
    /**
     * Length of the trimmed selection in ms. updatePlayback divides by it, so it must be positive
     * before the position loop runs.
     */
    public int selectedDuration;
    @BindView(R.id.iv_playpause)
    public ImageView iv_playpause;
    /**
     * Start and end of the selection in ms within the source file, taken from intent extras; both
     * default to 0.
     */
    public int[] trimRange = new int[2];
    /**
     * Chooses the labels, output folder and file prefix, and whether the middle piece is sped up
     * or slowed down.
     */
    public boolean isFastMotion;
    /**
     * When false, the export takes its audio from the generated noise input, muted, instead of the
     * video.
     */
    public boolean hasAudioTrack;

    public SimpleExoPlayer exoPlayer;
    public MediaPlayer musicPlayer;

    public com.google.android.gms.ads.AdView adView;
    public FrameLayout adContainer;
    public static final int DEFAULT_VALUE = 0;
    public InterstitialAd interstitialAd;
    public String logTag = getClass().getSimpleName();
    /**
     * Holds -1 until CreateVideo stores the id returned by FFmpeg.executeAsync.
     */
    public long ffmpegExecutionId = -1L;
    public Dialog progressDialog;
    public TextView progressText;
    /**
     * x and y are the window start and end as ms offsets from trimRange[0]; speedIndex is handled
     * for values 1 to 4.
     */
    public TempoFilter editSettings;

    /**
     * Stops preview, shows a progress dialog, builds the FFmpeg argument list and filter graph,
     * starts the job and installs a statistics callback that updates the percentage.
     */
    public void CreateVideo(View view) {
        stopPlayback();
        progressDialog = new Dialog(VideoFastSlowMotionCreatorActivity.this);
        progressDialog.setContentView(R.layout.dialog_progress);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The dialog is a square at 70% of screen width; a 1080 px wide screen gives 756 by 756.
        int width = (int) (metrics.widthPixels * 0.70);
        int height = width;
        progressDialog.getWindow().setLayout(width, height);
        // Back presses and outside touches are ignored, so the dialog's cancel button is the only
        // way to close it.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        ImageView iv_doller = (ImageView) progressDialog.findViewById(R.id.iv_loading);
        Animation hyperspaceJump = AnimationUtils.loadAnimation(VideoFastSlowMotionCreatorActivity.this, R.anim.rotate);
        iv_doller.startAnimation(hyperspaceJump);
        progressText = (TextView) progressDialog.findViewById(R.id.tv_loadingtext);
        progressText.setText("0%");
        TextView cancelButton = (TextView) progressDialog.findViewById(R.id.tv_cancel);
        cancelButton.setOnClickListener(new FastSlowCancelClickListener(this));
        progressDialog.show();
        String outputPath;

        // The millisecond timestamp in the file name keeps successive exports from overwriting
        // each other.
        if (isFastMotion) {
            outputPath = MediaUtils.getOutputDirectory(this, "FASTMOTION") + "/fastmotion_" + System.currentTimeMillis() + ".mp4";
        } else {
            outputPath = MediaUtils.getOutputDirectory(this, "SLOWMOTION") + "/slowmotion_" + System.currentTimeMillis() + ".mp4";
        }

        stopPlayback();

        // Seconds for FFmpeg. With trimRange {2000, 10000}, x 3000 and y 6000, the pieces are 2.0
        // to 5.0, 5.0 to 8.0 and 8.0 to 10.0.
        float[] seg1 = new float[2];
        seg1[0] = trimRange[0] / 1000f;
        seg1[1] = (trimRange[0] + editSettings.x) / 1000f;

        float[] seg2 = new float[2];
        seg2[0] = (trimRange[0] + editSettings.x) / 1000f;
        seg2[1] = (trimRange[0] + editSettings.y) / 1000f;

        float[] seg3 = new float[2];
        seg3[0] = (trimRange[0] + editSettings.y) / 1000f;
        seg3[1] = trimRange[1] / 1000f;

        MediaUtils.logDebug(logTag, "seg1 : 1:" + seg1[0] + ":2:" + seg1[1]);
        MediaUtils.logDebug(logTag, "seg2 : 1:" + seg2[0] + ":2:" + seg2[1]);
        MediaUtils.logDebug(logTag, "seg3 : 1:" + seg3[0] + ":2:" + seg3[1]);

        ArrayList<String> arguments = new ArrayList<>();
        // Input 0 is the video and input 1 the generated noise. Its length is trimRange[1] ms, so
        // every atrim range, which uses absolute times ending at trimRange[1], falls inside it.
        arguments.add("-i");
        arguments.add(videoPath);
        // Silent input used as the audio source when the original audio track is not used
        arguments.addAll(Arrays.asList("-f", "lavfi", "-i", "anoisesrc=d=" + trimRange[1] + "ms"));

        // The music becomes input 2, which the aloop step refers to as [2].
        if(musicSettings.isSaved){
            arguments.add("-i");
            arguments.add(musicSettings.projectName);
        }

        StringBuilder videoCommand = new StringBuilder();
        // The first piece keeps its timing; setpts restarts its timestamps at zero so concat can
        // join it.
        videoCommand.append("[").append(0).append("]")
                .append("trim=").append(seg1[0])
                .append(":").append(seg1[1])
                .append(",setpts=(PTS-STARTPTS)*"+1.0+"[v1];");

        videoCommand.append("[").append(0).append("]")
                .append("trim=").append(seg2[0])
                .append(":").append(seg2[1])
                .append(",setpts=");

        String speedSettings = null;


        // The factor scales timestamps. In fast mode 0.5 halves the gaps and plays the piece twice
        // as fast, and 0.25 plays it four times as fast; slow mode uses 2 and 4. speedIndex must
        // be 1 to 4 here, since no other value sets speedSettings.
        if(isFastMotion){
            if(editSettings.speedIndex==1)
                speedSettings="(PTS-STARTPTS)*1";
            else if(editSettings.speedIndex==2)
                speedSettings="(PTS-STARTPTS)*0.5";
            else if(editSettings.speedIndex==3||editSettings.speedIndex==4)
                speedSettings="(PTS-STARTPTS)*0.25";

        }else{
            if(editSettings.speedIndex==1)
                speedSettings="(PTS-STARTPTS)*1";
            else if(editSettings.speedIndex==2)
                speedSettings="(PTS-STARTPTS)*2";
            else if(editSettings.speedIndex==3||editSettings.speedIndex==4)
                speedSettings="(PTS-STARTPTS)*4";
        }

        videoCommand.append(speedSettings);

        // The last piece is unchanged, and concat with a=0 joins the three video pieces into [fv]
        // without audio.
        videoCommand.append("[v2];[").append(0).append("]")
                .append("trim=").append(seg3[0])
                .append(":").append(seg3[1])
                .append(",setpts=(PTS-STARTPTS)*"+1.0+"[v3];");
        videoCommand.append("[v1][v2][v3]concat=n=3:v=1:a=0[fv];");



        String audioCommand =null;
        StringBuilder audioBuilder =new StringBuilder();

        // Cuts the video's own audio at the same three points. The middle piece also passes
        // through the filter text from editSettings.buildTempoFilter(isFastMotion).
        if (hasAudioTrack && musicSettings.isModified) {
            audioBuilder.append("[").append(0).append("]")
                    .append("atrim=").append(seg1[0])
                    .append(":").append(seg1[1])
                    .append(",asetpts=(PTS-STARTPTS)*"+1.0+"[a1];");

            audioBuilder.append("[").append(0).append("]")
                    .append("atrim=").append(seg2[0])
                    .append(":").append(seg2[1])
                    .append(",asetpts=PTS-STARTPTS,")
                    .append(editSettings.buildTempoFilter(isFastMotion))
                    .append("[a2];");

            audioBuilder.append("[").append(0).append("]")
                    .append("atrim=").append(seg3[0])
                    .append(":").append(seg3[1])
                    .append(",asetpts=(PTS-STARTPTS)*"+1.0+"[a3];");

            audioBuilder.append("[a1][a2][a3]concat=n=3:v=0:a=1[tfa];");

        } else {
            audioBuilder.append("[").append(1).append("]")
                    .append("atrim=").append(seg1[0])
                    .append(":").append(seg1[1])
                    .append(",asetpts=(PTS-STARTPTS)*"+1.0+",volume=0.0[a1];");

            audioBuilder.append("[").append(1).append("]")
                    .append("atrim=").append(seg2[0])
                    .append(":").append(seg2[1])
                    .append(",asetpts=PTS-STARTPTS,")
                    .append(editSettings.buildTempoFilter(isFastMotion))
                    .append(",volume=0.0[a2];");

            audioBuilder.append("[").append(1).append("]")
                    .append("atrim=").append(seg3[0])
                    .append(":").append(seg3[1])
                    .append(",asetpts=(PTS-STARTPTS)*"+1.0+",volume=0.0[a3];");

            audioBuilder.append("[a1][a2][a3]concat=n=3:v=0:a=1[tfa];");

        }

        audioCommand=audioBuilder.toString();

        String combine;
        // aloop=-1 repeats the music without end, and amix with duration=shortest stops at the end
        // of [tfa], so the mixed audio follows the video's audio length.
        if (musicSettings.isSaved){
            combine = "[2]aloop=-1:2e+09[fa1];[tfa][fa1]amix=duration=shortest[fa]";
            audioCommand=audioCommand+combine;
        }  else {
            // Without music, [tfa] is passed through at full volume only so that it carries the
            // [fa] label used by -map.
            combine = "[tfa]volume=1.0[fa]";
            audioCommand=audioCommand.concat(combine);
        }



        arguments.add("-filter_complex");
        arguments.add(videoCommand.toString() + audioCommand);
        // The output gets the filtered video and audio; the ultrafast x264 preset trades file size
        // for speed.
        arguments.addAll(Arrays.asList("-map", "[fv]", "-map", "[fa]", "-preset", "ultrafast", outputPath));

        String[] commandVideoTrim = arguments.toArray(new String[0]);

        // Clears statistics left over from an earlier run so the first progress value belongs to
        // this job.
        com.arthenica.mobileffmpeg.Config.resetStatistics();
        ffmpegExecutionId = FFmpeg.executeAsync(commandVideoTrim, new ExecuteCallback() {
            @Override
            public void apply(long executionId, int returnCode) {
                // On success, the preview callback gets the output path. It runs after the
                // interstitial through InterstitialCallback, or at once when no ad is loaded.
                if (returnCode == 0) {
                    progressDialog.dismiss();

                    FastSlowPreviewCallback cb=new FastSlowPreviewCallback(VideoFastSlowMotionCreatorActivity.this,outputPath);

                    if (interstitialAd != null) {
                        interstitialAd.show(VideoFastSlowMotionCreatorActivity.this);
                        interstitialAd.setFullScreenContentCallback(new InterstitialCallback(VideoFastSlowMotionCreatorActivity.this,cb));
                    } else {
                        cb.onAdFinished();
                        Log.d(logTag, "The interstitial ad wasn't ready yet.");
                    }




                } else if (returnCode != 255){
                    MediaUtils.logDebug(logTag, "Code cancel:");
                    Toast.makeText(VideoFastSlowMotionCreatorActivity.this, "Failed! please try with another music", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();

                }

                // After the job ends, an empty statistics callback replaces the progress one, so
                // further statistics no longer touch progressText.
                Config.enableStatisticsCallback(new StatisticsCallback() {
                    @Override
                    public void apply(Statistics stats) {

                    }
                });
            }
        });

        // The output length is the selection with the middle piece scaled by the same factor as
        // its setpts step.
        float middleFactor = 1f;
        if (editSettings.speedIndex == 2) {
            middleFactor = isFastMotion ? 0.5f : 2f;
        } else if (editSettings.speedIndex == 3 || editSettings.speedIndex == 4) {
            middleFactor = isFastMotion ? 0.25f : 4f;
        }
        // Selection length plus the change to the middle piece. For an 8000 ms selection with a
        // 3000 ms window, slow index 2 gives 8000 + 3000 × 1 = 11000, and fast index 3 gives 8000
        // − 3000 × 0.75 = 5750.
        final long expectedOutputMs = (long) ((trimRange[1] - trimRange[0]) + (editSettings.y - editSettings.x) * (middleFactor - 1f));

        // Installed after executeAsync returns. The text change is posted with runOnUiThread
        // because views may only be changed on the main thread.
        Config.enableStatisticsCallback(new StatisticsCallback() {
            @Override
            public void apply(Statistics stats) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The percentage is relative to the expected output length in ms. A value of
                        // 4000 over an 8000 ms output shows 50%. Integer division drops fractions.
                        progressText.setText(stats.getTime() * 100 / expectedOutputMs + "%");
                    }
                });

            }
        });
        MediaUtils.logDebug(logTag, "finalcmd:" + Arrays.asList(commandVideoTrim));


    }

    /**
     * Pauses the video and music and restores the play icon. Any exception, including one from a
     * null exoPlayer, is caught and ignored.
     */
    public final void stopPlayback() {
        try {
            rsb_video.hideCurrentPosition();
            iv_playpause.setImageResource(R.drawable.ic_play_editor_video);
            if (musicPlayer != null) {
                musicPlayer.pause();
            }
            exoPlayer.setPlayWhenReady(false);
        } catch (Exception e) {
        }

    }

    /**
     * Created during activity construction, so it posts to the main thread's looper.
     */
    public Handler handler = new Handler();
    public Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            updatePlayback();
        }
    };

    /**
     * Sets the preview speed from the position, updates the range bar marker and time label, then
     * posts itself again after 100 ms. The loop keeps going until onDestroy removes the callbacks.
     */
    public final void updatePlayback() {

        PlaybackParameters playbackParameters;
        // The player is clipped to the trim range, so its position is already relative to
        // trimRange[0] and can be compared with x and y directly.
        if (exoPlayer.getCurrentPosition() >= editSettings.x && exoPlayer.getCurrentPosition() <= editSettings.y) {
            float speed;
            // Fast mode maps speedIndex 1, 2, 3, 4 to 1x, 2x, 4x, 4x. Slow mode gives 1, 0.5,
            // 0.25, 0.25, matching the setpts factors in CreateVideo.
            if (isFastMotion) {
                int speedIndex = editSettings.speedIndex;
                speed = (float) speedIndex;
                if (editSettings.speedIndex == 3) {
                    speed = 4.0F;
                }
            } else {
                speed = 1.0F / (float) editSettings.speedIndex;
                if (editSettings.speedIndex == 3) {
                    speed = 0.25F;
                }
            }
            MediaUtils.logDebug(editSettings.tag, "Exo speed:" + speed);
            playbackParameters = new PlaybackParameters(speed, 1);
        } else {
            playbackParameters = new PlaybackParameters(1, 1);
        }
        exoPlayer.setPlaybackParameters(playbackParameters);
        // Scales the position onto the track width between paddings. For width 1000, padding 50
        // and 4000 of 8000 ms, this gives 900 × 4000 / 8000 = 450. Multiplying first in a long
        // keeps the precision.
        long position = (rsb_video.getWidth() - (rsb_video.getPaddinLeft() * 2)) * exoPlayer.getCurrentPosition();
        position = position / selectedDuration;

        rsb_video.setPlayerPosition((int) position);
        tv_playingDuration[0].setText(MediaUtils.formatDuration(exoPlayer.getCurrentPosition()));
        handler.postDelayed(progressRunnable, 100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 2525 is the request code AddMusic uses; only the first returned path is used.
        if (requestCode == 2525 && resultCode == Activity.RESULT_OK) {
            ArrayList<String> filesPaths = intent.getStringArrayListExtra(MediaUtils.pathIntentKey);
            String musicPath = filesPaths.get(0);
            Log.d(logTag, ("music Path:" + musicPath));
            try {
                // Releases any earlier player so only one music MediaPlayer is held at a time.
                if(musicPlayer!=null){
                    musicPlayer.release();
                    musicPlayer=null;
                }
                // If create returns null, the listener call below throws and the catch block puts
                // the screen back in its no-music state.
                musicPlayer = MediaPlayer.create(VideoFastSlowMotionCreatorActivity.this, Uri.parse(musicPath));
                musicPlayer.setOnPreparedListener(new PlayerPreparedListener(this));
                musicPlayer.setOnCompletionListener(new LoopPlayerCompletionListener(this));


            tv_musicName.setText(new File(musicPath).getName());
            tv_musicName.setSelected(true);
                musicSettings.isSaved=true;
                musicSettings.projectName=musicPath;
                ll_musicop[0].setVisibility(View.GONE);
                ll_musicop[1].setVisibility(View.VISIBLE);

            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(VideoFastSlowMotionCreatorActivity.this,getResources().getString(R.string.ffmpegfailed),Toast.LENGTH_SHORT).show();
                tv_musicName.setText("");
                tv_musicName.setSelected(true);
                musicSettings.isSaved=false;
                musicSettings.projectName=null;
                ll_musicop[0].setVisibility(View.VISIBLE);
                ll_musicop[1].setVisibility(View.GONE);
            }

        }
    }

    /**
     * Stops preview and asks for confirmation instead of finishing. Cancel is handled by
     * DialogDismissClickListener and OK by ActivityDialogCloseListener.
     */
    @Override

    public void onBackPressed() {


        stopPlayback();
        final Dialog deleteDialog = new Dialog(this);
        deleteDialog.setContentView(R.layout.dialog_delete_all);
        final CardView cv_base = (CardView) deleteDialog.findViewById(R.id.cv_base);
        cv_base.setCardBackgroundColor(getResources().getColor(android.R.color.transparent));
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(deleteDialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        deleteDialog.getWindow().setAttributes(lp);
        deleteDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView header_dialog = (TextView) deleteDialog.findViewById(R.id.header_dialog);
        TextView txt_desc = (TextView) deleteDialog.findViewById(R.id.txt_desc);
        TextView txt_ok = (TextView) deleteDialog.findViewById(R.id.txt_ok);
        TextView txt_cancel = (TextView) deleteDialog.findViewById(R.id.txt_cancel);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The card is 80% of screen width, with its height wrapping the content.
        int width = (int) (metrics.widthPixels * 0.8);
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        cv_base.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        header_dialog.setText("Discard");
        txt_desc.setText("Are you sure to discard the changes ?");
        txt_cancel.setText("CANCEL");
        txt_ok.setText("OK");
        txt_cancel.setOnClickListener(new DialogDismissClickListener(this, deleteDialog));
        txt_ok.setOnClickListener(new ActivityDialogCloseListener(this, deleteDialog));
        deleteDialog.show();

    }

    /**
     * Views must be bound before any field is used. The intent extras are read next, then
     * editSettings and musicSettings are set up, and only then are the player, range bar and
     * listeners built on top of them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_fast_slow_motion);
        ButterKnife.bind(this, getWindow().getDecorView());
        adContainer = (FrameLayout) findViewById(R.id.ad_view_container);
        adContainer.post(new BannerAdLoader(this));


        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this,
                getString(R.string.full_id),
                adRequest,
                new FastSlowAdLoadCallback(this));

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ucrop_ic_back_mattise);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        videoPath = getIntent().getStringExtra(MediaUtils.pathIntentKey);
        videoDuration = MediaUtils.getVideoDurationMs(videoPath);
        // The mode defaults to fast motion when the extra is absent.
        isFastMotion = getIntent().getBooleanExtra(MediaUtils.motionSpeedKey, true);
        trimRange[0] = getIntent().getIntExtra(MediaUtils.trimStartKey, 0);
        trimRange[1] = getIntent().getIntExtra(MediaUtils.trimEndKey, 0);
        // With both extras missing this is 0, which the range bar and updatePlayback depend on.
        selectedDuration = trimRange[1] - trimRange[0];
        hasAudioTrack = MediaUtils.hasAudioTrack(videoPath);
        Log.d(logTag, "video data:totladur:" + videoDuration);
        Log.d(logTag, "video data:tstart:" + trimRange[0]);
        Log.d(logTag, "video data:tend:" + trimRange[1]);
        if (isFastMotion) {
            tv_name.setText(getResources().getString(R.string.video_fastmotion));
        } else {
            tv_name.setText(getResources().getString(R.string.video_slowmotion));
        }
        MediaUtils.logDebug(logTag, "TIME:" + TimeUnit.MILLISECONDS.toSeconds(videoDuration - 250));

        // speedIndex 1 gives factor 1 in both the preview and the export, so nothing changes until
        // the user picks a speed.
        editSettings = new TempoFilter();
        editSettings.x = 0;
        // The initial speed window starts at offset 0 and ends at selectedDuration, with speed
        // index 1.
        editSettings.y = selectedDuration;
        editSettings.speedIndex = 1;
        musicSettings = new ProjectFlags();
        // The video's own audio is kept at first, and no music is chosen.
        musicSettings.isModified=true;
        musicSettings.isSaved=false;

        // Create media item from user input

        MediaItem.Builder mediaItemBuilder=new MediaItem.Builder();
                // Clipping to trimRange makes the player's positions and duration cover only the
                // selection.
                mediaItemBuilder.setUri(videoPath == null ? null : Uri.parse(this.videoPath));

                // Set start and end times
                long clippingStartPositionMs = this.trimRange[0];
            mediaItemBuilder.setClipStartPositionMs(clippingStartPositionMs);
            mediaItemBuilder.setClipEndPositionMs(trimRange[1]);

        // Create the media item to be played
        MediaItem mediaItem = mediaItemBuilder.build();

        // Create the player instance (ExoPlayer)
            DefaultTrackSelector dataSourceFactory =new DefaultTrackSelector(this);
            exoPlayer = new SimpleExoPlayer.Builder(this).setTrackSelector(dataSourceFactory).build();
                exoPlayer.setMediaItem(mediaItem);

        baseVideoPlayer.setPlayer(exoPlayer);
        exoPlayer.prepare();
        // The built-in controls are hidden; playback is driven by videoPreview and stopPlayback.
        baseVideoPlayer.setUseController(false);
        exoPlayer.addListener(new FastSlowPlayerListener(this));

        videoTimeLineView.setVideo(Uri.parse(videoPath));
        // The range bar works in ms of the selection, with its thumbs starting at both ends.
        rsb_video.setMax(selectedDuration);
        rsb_video.setMinThumbValue(0);
        rsb_video.setMaxThumbValue(selectedDuration);

        // The window cannot be narrower than 3000 ms, or than the whole selection when that is
        // shorter; a 2000 ms selection gets a minimum of 2000.
        if (selectedDuration > 3000) {
            rsb_video.setMinRange(3000);
        } else {
            rsb_video.setMinRange(selectedDuration);
        }


        // Insets the thumbnail strip by the range bar's padding on both sides, so it lines up with
        // the same track width updatePlayback uses.
        ViewGroup.MarginLayoutParams caRect = (ViewGroup.MarginLayoutParams) videoTimeLineView.getLayoutParams();
        caRect.setMargins(rsb_video.getPaddinLeft(), 0, rsb_video.getPaddinLeft(), 0);
        videoTimeLineView.setLayoutParams(caRect);
        tv_playingDuration[0].setText(MediaUtils.formatDuration(0));
        tv_playingDuration[1].setText(MediaUtils.formatDuration(selectedDuration));

        // The labels mirror the preview speeds and setpts factors used for each mode.
        if (isFastMotion) {
            rb_speed[0].setText("1x");
            rb_speed[1].setText("2x");
            rb_speed[2].setText("4x");
        } else {
            rb_speed[0].setText("1x");
            rb_speed[1].setText("1/2x");
            rb_speed[2].setText("1/4x");
        }

        for (int i = 0; i < rb_speed.length; i++) {
            rb_speed[i].setOnCheckedChangeListener(new VideoSpeedCheckListener(this, i));
        }

        sw_moviemusic.setOnCheckedChangeListener(new VideoFastSlowMotionCheckListener(this));
        rsb_video.setSeekBarChangeListener(new VideoFastSlowRangeListener(this));

    }

    /**
     * Clears the music choice and releases its player, so the next export has no input 2.
     */
    public void removeMusic(View view) {
        stopPlayback();
        ll_musicop[0].setVisibility(View.VISIBLE);
        ll_musicop[1].setVisibility(View.GONE);
        musicSettings.isSaved=false;
        musicSettings.projectName=null;
        if (musicPlayer != null) {
            musicPlayer.release();
            musicPlayer = null;
        }
    }

    /**
     * Toggles preview. Starting always rewinds the video and any music to 0, mutes the video
     * unless isModified is set, and starts the position loop.
     */
    public void videoPreview(View view) {
        if (exoPlayer.isPlaying()) {
            stopPlayback();
        } else if (!exoPlayer.isPlaying()) {
            exoPlayer.seekTo(0);
            iv_playpause.setImageResource(R.drawable.ic_pause_editor_video);
            if (musicSettings.isModified) {
                exoPlayer.setVolume(1.0f);
            } else {
                exoPlayer.setVolume(0f);
            }
            exoPlayer.setPlayWhenReady(true);
            if (musicPlayer != null) {
                musicPlayer.seekTo(0);
                musicPlayer.start();
            }
            rsb_video.showCurrentPosition = true;
            updatePlayback();
        }
    }

    /**
     * Stops preview and opens the audio picker; onActivityResult handles the returned path under
     * request code 2525.
     */
    public void AddMusic(View view) {
        stopPlayback();
        Intent intent = new Intent(this, AudioSelectionActivity.class);
        intent.putExtra(MediaUtils.pathIntentKey, 1);
        startActivityForResult(intent, 2525);
    }

    /**
     * Highlights the music tab and shows the music panel in place of the speed panel.
     */
    public void Music(View view) {
        tv_btmoptn[1].setTextColor(getResources().getColor(R.color.white));
        tv_btmoptn[0].setTextColor(getResources().getColor(R.color.iconopriginalcolor));

        iv_btmoptn[1].setColorFilter(getResources().getColor(R.color.white));
        iv_btmoptn[0].setColorFilter(getResources().getColor(R.color.iconopriginalcolor));

        iv_btmoptn[0].setBackground(getResources().getDrawable(R.drawable.color_btn_corner_360_unselected));
        iv_btmoptn[1].setBackground(getResources().getDrawable(R.drawable.color_btn_corner_360_selected));
        ll_editing[1].setVisibility(View.VISIBLE);
        ll_editing[0].setVisibility(View.GONE);
    }

    /**
     * The reverse of Music: highlights the speed tab and shows the speed panel.
     */
    public void Speed(View view) {
        tv_btmoptn[0].setTextColor(getResources().getColor(R.color.white));
        tv_btmoptn[1].setTextColor(getResources().getColor(R.color.iconopriginalcolor));
        iv_btmoptn[0].setColorFilter(getResources().getColor(R.color.white));
        iv_btmoptn[1].setColorFilter(getResources().getColor(R.color.iconopriginalcolor));
        iv_btmoptn[0].setBackground(getResources().getDrawable(R.drawable.color_btn_corner_360_selected));
        iv_btmoptn[1].setBackground(getResources().getDrawable(R.drawable.color_btn_corner_360_unselected));
        ll_editing[1].setVisibility(View.GONE);
        ll_editing[0].setVisibility(View.VISIBLE);

    }

    /**
     * Preview halts whenever the activity leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        stopPlayback();

    }

    /**
     * Removes pending position updates before releasing the player they read. The FFmpeg
     * statistics callback is cleared so it stops updating this activity.
     */
    @Override
    public void onDestroy() {
        handler.removeCallbacks(progressRunnable);
        if (exoPlayer != null) {
            exoPlayer.release();
        }
        Config.enableStatisticsCallback(null);
        super.onDestroy();
    }

    /**
     * Declares a single onAdFinished hook, the same method name CreateVideo calls on
     * FastSlowPreviewCallback when no interstitial is loaded.
     */
    public interface VideoFastSlowMarker {
        void onAdFinished();
    }
}
