/*
 * Lets the user trim, mute and lay out two videos plus an optional music track, then joins them
 * into one MP4 by building a mobile-ffmpeg command and running it asynchronously. onCreate reads
 * both clip paths from the intent into videoInfos and wires the view listeners. showSelectedVideo
 * loads one clip's trim state into the trimmer panel, and onActivityResult records a picked music
 * file and its trim range. CreateVideo reads that shared state, writes still frames through
 * saveThumbnailFrames for the two stacked layouts, and assembles inputs and filter graphs with
 * path tokens. It then hands the argument array to executeFfmpeg, which drives the progress dialog
 * and opens the result.
 */
package com.evnotec.editor.ui.activity.video;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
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
import com.arthenica.mobileffmpeg.ExecuteCallback;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.evnotec.editor.R;
import com.evnotec.editor.views.RangeSeekBar;
import com.evnotec.editor.views.VideoTimeLineView;

import app.media.codec.MediaUtils;
import app.model.EditState;
import app.video.listeners.BannerAdLoaderJoiner;
import app.video.listeners.CancelEncodeClickListener;
import app.video.listeners.JoinerAddAudioClickListener;
import app.video.listeners.JoinerAdLoadCallback;
import app.video.listeners.JoinerAudioPickClickListener;
import app.video.listeners.JoinerCheckedListener;
import app.video.listeners.JoinerDialogCloseListener;
import app.video.listeners.JoinerDialogDismissListener;
import app.video.listeners.JoinerDoneListener;
import app.video.listeners.JoinerFirstThumbClickListener;
import app.video.listeners.JoinerTopBottomFirstThumbClickListener;
import app.video.listeners.JoinerMusicToggleClickListener;
import app.video.listeners.JoinerOperationCheckListener;
import app.video.listeners.JoinerPreparedListener;
import app.video.listeners.JoinerRangeListener;
import app.video.listeners.JoinerRangeSeekListener;
import app.video.listeners.JoinerSeekBarListener;
import app.video.listeners.JoinerSecondThumbClickListener;
import app.video.listeners.JoinerTopBottomSecondThumbClickListener;
import app.video.listeners.JoinerSeqFirstClickListener;
import app.video.listeners.JoinerSeqSecondClickListener;
import app.video.listeners.JoinerVideoCheckListener;
import app.video.listeners.VideoJoinerFullScreenAdCallback;
import app.video.listeners.VideoJoinerImage1SeqSizeListener;
import app.video.listeners.VideoJoinerImage1SizeListener;
import app.video.listeners.VideoJoinerImage2AltSizeListener;
import app.video.listeners.VideoJoinerImage2SeqSizeListener;
import app.video.listeners.VideoJoinerImage2SizeListener;
import app.video.listeners.VideoJoinerImageLoadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Holds per-clip EditState, the music choice and the layout mode as mutable fields. CreateVideo
 * reads them all at once, so they must reflect the user's last edits when the create action fires.
 */
public class VideoJoinerActivity extends AppCompatActivity {
    /**
     * Shown after a successful encode when non-null; when it is null, executeFfmpeg opens the
     * preview straight away.
     */
    public InterstitialAd interstitialAd;
    /**
     * The activity tag used to output to logs.
     */
    public String tag = getClass().getSimpleName();
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    /**
     * Three layout choices; onCreate gives each one a JoinerOperationCheckListener carrying its
     * index, 0 to 2.
     */
    @BindViews({R.id.rb_slidebyslide, R.id.rb_toptobottom, R.id.rb_sequence})
    public RadioButton[] rb_operation = new RadioButton[3];
    /**
     * Start and end labels for the music trim; onActivityResult sets them to 0 and to the full
     * music duration.
     */
    @BindViews({R.id.tv_aud_trimstart, R.id.tv_aud_trimend})
    public TextView[] tv_audtrim = new TextView[2];
    /**
     * [0] is the add-music prompt and [1] the music editing controls; picking music hides the
     * first and shows the second.
     */
    @BindViews({R.id.ll_musicop_addmusic, R.id.ll_musicop_edit})
    public LinearLayout[] ll_musicop = new LinearLayout[2];
    /**
     * Previews of the first and second clip in the side-by-side layout, loaded by Glide from the
     * clip paths and made clickable in onCreate.
     */
    @BindViews({R.id.iv_sbs_videoThumb1, R.id.iv_sbs_videoThumb2})
    public ImageView[] iv_sbs_thumb = new ImageView[2];
    /**
     * Previews of both clips in the top-to-bottom layout, loaded and wired the same way.
     */
    @BindViews({R.id.iv_ttb_videoThumb1, R.id.iv_ttb_videoThumb2})
    public ImageView[] iv_ttb_thumb = new ImageView[2];
    /**
     * Previews of both clips in the sequence layout, loaded and wired the same way.
     */
    @BindViews({R.id.iv_seq_videoThumb1, R.id.iv_seq_videoThumb2})
    public ImageView[] iv_seq_thumb = new ImageView[2];
    /**
     * [0] holds the main options and [1] the trimmer. showSelectedVideo switches to [1] and
     * onBackPressed switches back, so whichever is visible decides what Back does.
     */
    @BindViews({R.id.ll_mainvideooptions, R.id.ll_videotrimmer})
    public LinearLayout[] ll_videoeditor = new LinearLayout[2];
    /**
     * Per-layout highlight views whose backgrounds clearThumbSelections resets to transparent.
     */
    @BindViews({R.id.iv_sbs_thumb1, R.id.iv_sbs_thumb2})
    public ImageView[] iv_ssb_selectedthumbs = new ImageView[2];
    @BindViews({R.id.iv_ttb_thumb1, R.id.iv_ttb_thumb2})
    public ImageView[] iv_ttb_selectedthumbs = new ImageView[2];
    @BindViews({R.id.iv_seq_thumb1, R.id.iv_seq_thumb2})
    public ImageView[] iv_seq_selectedthumbs = new ImageView[2];
    /**
     * Containers whose measured sizes set the black canvas: the width of [0] and the height of
     * [1]. They must be laid out before CreateVideo runs, because getWidth and getHeight return 0
     * before layout.
     */
    @BindViews({R.id.rl_sbs_base1, R.id.rl_sbs_base2})
    public RelativeLayout[] rl_ssb_base = new RelativeLayout[2];
    @BindViews({R.id.rl_ttb_base1, R.id.rl_ttb_base2})
    public RelativeLayout[] rl_ttb_base = new RelativeLayout[2];
    @BindViews({R.id.rl_seq_base1, R.id.rl_seq_base2})
    public RelativeLayout[] rl_seq_base = new RelativeLayout[2];
    @BindViews({R.id.ll_sidebyside, R.id.ll_toptobottom, R.id.ll_seqeuence})
    public LinearLayout[] ll_theme = new LinearLayout[3];
    @BindViews({R.id.ll_seq_thumb1, R.id.ll_seq_thumb2})
    public LinearLayout[] ll_seq = new LinearLayout[2];
    /**
     * Selects which clip is being edited; each button gets a JoinerVideoCheckListener with index 0
     * or 1.
     */
    @BindViews({R.id.rb_video1, R.id.rb_video2})
    public RadioButton[] rb_video = new RadioButton[2];
    /**
     * Trim start, end and length labels for the selected clip, formatted from cropRect values in
     * milliseconds.
     */
    @BindViews({R.id.tv_vidtrm_start, R.id.tv_vidtrm_end, R.id.tv_vidtrm_duration})
    public TextView[] tv_vid_trimdata = new TextView[3];
    /**
     * Index into videoInfos of the clip shown in the trimmer. It starts at -1, so it must be set
     * to 0 or 1 before showSelectedVideo reads videoInfos with it.
     */
    public int selectedIndex = -1;
    /**
     * Editing state of the two selected videos.
     **/
    public EditState[] videoInfos = new EditState[2];
    /**
     * Becomes true only once a picked music file opens in onActivityResult; CreateVideo adds the
     * music input and the mixing filters only when it is true.
     */
    public Boolean hasMusic = false;
    /**
     * Path of the picked music. It is passed as the third input path and is substituted only where
     * the {input2} token appears, which happens only when hasMusic is true.
     */
    public String musicPath;
    /**
     * Music trim start and end in milliseconds. CreateVideo divides each by 1000 with integer
     * division, so 2500 to 61900 becomes atrim=2:61.
     */
    public int[] musicTrimRange = new int[2];
    @BindView(R.id.ll_videoselection)
    public LinearLayout ll_videoselection;
    @BindView(R.id.videoTimeLineView)
    public VideoTimeLineView videoTimeLineView;
    @BindView(R.id.rsb_video)
    public RangeSeekBar rsb_video;
    @BindView(R.id.sw_mutevideo)
    public SwitchCompat sw_mutevideo;
    /**
     * Range bar for the music trim; its maximum is set to the music duration in ms.
     */
    @BindView(R.id.vs_audiotrim)
    public com.innovattic.rangeseekbar.RangeSeekBar vs_audiotrim;
    /**
     * Progress divided by 100 is the volume factor applied to the looped music, so a progress of
     * 50 gives volume=0.5.
     */
    @BindView(R.id.sb_musicvolume)
    public SeekBar sb_musicvolume;
    @BindView(R.id.iv_changemusic)
    public ImageView iv_changemusic;
    @BindView(R.id.iv_removemusic)
    public ImageView iv_removemusic;
    @BindView(R.id.tv_addmusic)
    public TextView tv_addmusic;

    /**
     * Looked up in onCreate and used by a BannerAdLoaderJoiner that is queued on the view with
     * post, so it runs after the current pass.
     */
    public FrameLayout adContainerView;
    public AdView adView;
    /**
     * Layout chosen for the join. CreateVideo builds the hstack graph for 1, the vstack graph for
     * 2, and the plain sequence for any other value.
     */
    public int operationMode = 1;
    public static final int defaultMode = 0;
    public Animation slideInAnimation;
    public Animation slideOutAnimation;
    /**
     * Progress dialog shown while the joined video is encoded.
     */
    public Dialog progressDialog;
    /**
     * Percentage label inside progressDialog. Both are created in CreateVideo and updated or
     * dismissed by the callbacks in executeFfmpeg, so executeFfmpeg must not run before
     * CreateVideo has built the dialog.
     */
    public TextView loadingText;
    /**
     * Unique ID representing an execution.
     **/
    public long executionId = -1;

    /**
     * Switches to the trimmer panel and loads the clip at selectedIndex into it: the mute switch,
     * timeline frames, range bar and trim labels. The timeline keeps a separate bitmap list per
     * track. A filled list is just redrawn, while an empty one gets the clip's URI and, unless a
     * load is already running, a size-change call to start extraction.
     */
    public static void showSelectedVideo(VideoJoinerActivity mediaActivity) {
        mediaActivity.ll_videoeditor[0].setVisibility(View.GONE);
        mediaActivity.ll_videoeditor[1].setVisibility(View.VISIBLE);
        mediaActivity.sw_mutevideo.setChecked(mediaActivity.videoInfos[mediaActivity.selectedIndex].isMuted);
        VideoTimeLineView timeLineView = mediaActivity.videoTimeLineView;
        Uri videoUri = Uri.parse(mediaActivity.videoInfos[mediaActivity.selectedIndex].name);
        int videoIndex = mediaActivity.selectedIndex;
        MediaUtils.logDebug(timeLineView.logTag, "isLoading:" + timeLineView.loading);
        // Tells the timeline which track to draw before either branch redraws or reloads it.
        timeLineView.selectedVideo = videoIndex;
        if (videoIndex == 0) {
            if (!timeLineView.firstTrackBitmaps.isEmpty()) {
                MediaUtils.logDebug(timeLineView.logTag, "bitmaplist1:else");
                timeLineView.invalidate();
            } else {
                MediaUtils.logDebug(timeLineView.logTag, "bitmaplist1:isempty");
                timeLineView.videoUri = videoUri;
                if (!timeLineView.loading) {
                    // a fake size change makes the timeline extract its frames again
                    timeLineView.onSizeChanged(timeLineView.thumbWidth, timeLineView.thumbHeight,
                            timeLineView.thumbWidth - 1, timeLineView.thumbHeight - 1);
                }
            }
        } else if (!timeLineView.secondTrackBitmaps.isEmpty()) {
            MediaUtils.logDebug(timeLineView.logTag, "bitmaplist2:else");
            timeLineView.invalidate();
        } else {
            MediaUtils.logDebug(timeLineView.logTag, "bitmaplist2:isempty");
            timeLineView.videoUri = videoUri;
            if (!timeLineView.loading) {
                timeLineView.onSizeChanged(timeLineView.thumbWidth, timeLineView.thumbHeight,
                        timeLineView.thumbWidth - 1, timeLineView.thumbHeight - 1);
            }
        }
        // The range bar spans the whole clip, since version holds its duration in ms, and its
        // thumbs start at the stored trim points.
        mediaActivity.rsb_video.setMax(mediaActivity.videoInfos[mediaActivity.selectedIndex].version);
        mediaActivity.rsb_video.setMinThumbValue(mediaActivity.videoInfos[mediaActivity.selectedIndex].cropRect[0]);
        mediaActivity.rsb_video.setMaxThumbValue(mediaActivity.videoInfos[mediaActivity.selectedIndex].cropRect[1]);
        MediaUtils.logDebug(mediaActivity.tag, "duration:" + mediaActivity.videoInfos[mediaActivity.selectedIndex].version);
        // The minimum selectable span is 3000 ms, or the whole clip when it is shorter. A 2000 ms
        // clip gets a minimum range of 2000, which pins the thumbs to the full length.
        if (mediaActivity.videoInfos[mediaActivity.selectedIndex].version > 3000) {
            mediaActivity.rsb_video.setMinRange(3000);
        } else {
            mediaActivity.rsb_video.setMinRange(mediaActivity.videoInfos[mediaActivity.selectedIndex].version);
        }
        // Margins equal to the range bar's left padding on both sides line the timeline frames up
        // with the bar's track.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mediaActivity.videoTimeLineView.getLayoutParams();
        lp.setMargins(mediaActivity.rsb_video.getPaddinLeft(), 0, mediaActivity.rsb_video.getPaddinLeft(), 0);
        mediaActivity.videoTimeLineView.setLayoutParams(lp);
        // The labels show start, end and their difference; with cropRect {1500, 9000} the length
        // label formats 7500 ms.
        mediaActivity.tv_vid_trimdata[0].setText(MediaUtils.formatDuration(mediaActivity.videoInfos[mediaActivity.selectedIndex].cropRect[0]));
        mediaActivity.tv_vid_trimdata[1].setText(MediaUtils.formatDuration(mediaActivity.videoInfos[mediaActivity.selectedIndex].cropRect[1]));
        mediaActivity.tv_vid_trimdata[2].setText(MediaUtils.formatDuration(mediaActivity.videoInfos[mediaActivity.selectedIndex].cropRect[1]
                - mediaActivity.videoInfos[mediaActivity.selectedIndex].cropRect[0]));
    }

    /**
     * Builds and starts the join for the current operationMode. Each branch makes a timestamped
     * output path and lists the inputs, with tokens in place of the user paths. It then writes a
     * filter_complex graph that trims each clip, scales it to that layout's extraRect size and
     * centres it on a black canvas, builds the audio chain, and maps [fv] and [fa] to the output.
     */
    public void CreateVideo(View v) {
        MediaUtils.logDebug(tag, "INDEX:" + operationMode);
        //progressbar creating with loading animation and percentage of encoding progress
        progressDialog = new Dialog(VideoJoinerActivity.this);
        progressDialog.setContentView(R.layout.dialog_progress);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog is a square 70% of the screen width; on a 1080 px wide screen it is 756 by
        // 756.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.70);
        progressDialog.getWindow().setLayout(width, width);
        // Back and outside touches do not close it, which leaves the cancel text as the user's way
        // out while encoding.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        ImageView iv_loading = progressDialog.findViewById(R.id.iv_loading);
        Animation rotation = AnimationUtils.loadAnimation(this, R.anim.rotate);
        iv_loading.startAnimation(rotation);
        loadingText = progressDialog.findViewById(R.id.tv_loadingtext);
        loadingText.setText("0%");
        TextView tv_cancel = progressDialog.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new CancelEncodeClickListener(this));
        progressDialog.show();
        // Side by side: inputs 0 and 1 are the clips, 2 is a black colour source at the canvas
        // size, and 3 and 4 are still JPEGs of each clip's first trimmed frame. Inputs 5 and 6 are
        // noise sources lasting each trimmed length, and 7 is the music when present.
        if (operationMode == 1) {
            String outputPath = MediaUtils.getOutputDirectory(VideoJoinerActivity.this, "VIDEOAUDIOJOINER") + "/joiner" + "_" + System.currentTimeMillis() + ".mp4";
            // Writes the two still frames used as inputs 3 and 4; this must finish before ffmpeg
            // opens those paths.
            saveThumbnailFrames();
            int videoWidth, videoHeight1, duration, duration1;
            videoWidth = rl_ssb_base[0].getWidth();
            videoHeight1 = rl_ssb_base[1].getHeight();
            // Trimmed lengths in ms set the noise source durations; for example, cropRect {1500,
            // 9000} gives d=7500ms.
            duration = videoInfos[0].cropRect[1] - videoInfos[0].cropRect[0];
            duration1 = videoInfos[1].cropRect[1] - videoInfos[1].cropRect[0];

            String thumdir = MediaUtils.getOutputDirectory(VideoJoinerActivity.this, "tempfile");
            String thumname1 = "/img1.jpg";
            String thumname2 = "/img2.jpg";
            String imagePath1 = thumdir + thumname1;
            String imagePath2 = thumdir + thumname2;


            MediaUtils.logDebug(tag, "vid1:" + videoInfos[0].cropRect[1]);
            float[] trimDuration = new float[2];
            // ffmpeg trim takes seconds, so 1500 ms becomes 1.5.
            trimDuration[0] = videoInfos[0].cropRect[0] / 1000f;
            trimDuration[1] = videoInfos[0].cropRect[1] / 1000f;
            float[] trimDuration1 = new float[2];
            trimDuration1[0] = videoInfos[1].cropRect[0] / 1000f;
            trimDuration1[1] = videoInfos[1].cropRect[1] / 1000f;
            StringBuilder cmdBuilder = new StringBuilder();
            // Paths go in as tokens so that splitArguments can split on spaces without breaking
            // paths that contain them; withInputPaths puts the real paths back afterwards.
            cmdBuilder.append("-i ").append(inputPlaceholder(0))
                    .append(" ").append("-i ").append(inputPlaceholder(1))
                    .append(" ").append("-f lavfi -i color=black:size=").append(videoWidth).append("x").append(videoHeight1)
                    .append("  ")
                    .append("-i '").append(imagePath1).append("'")
                    .append(" ").append("-i '").append(imagePath2).append("'")
                    .append(" ").append("-f lavfi -i anoisesrc=d=").append(duration).append("ms:r=44100").append(" ")
                    .append("-f lavfi -i anoisesrc=d=").append(duration1).append("ms:r=44100").append(" ");
            // The music input is appended last, so its index is 7, right after the two noise
            // sources.
            final String cmd = hasMusic ?
                    cmdBuilder
                            .append(" -i ").append(inputPlaceholder(2))
                            .append(" ")
                            .append(" -filter_complex").append(" ")
                            .toString() :
                    cmdBuilder.
                            append(" -filter_complex").append(" ")
                            .toString();
            final String filterVideo;
            // Each clip and each still is scaled to the extraRect1 width and height and overlaid
            // at the centre of the black canvas with shortest=1. Segment one places clip 1 beside
            // the still of clip 2, segment two places the still of clip 1 beside clip 2, and
            // concat joins the two segments into [fv].
            filterVideo = new StringBuilder()
                    .append("[0]trim=").append(trimDuration[0]).append(":").append(trimDuration[1]).append(",setpts=(PTS-STARTPTS)[tv1];[tv1]scale=").append(videoInfos[0].extraRect1[0]).append(":")
                    .append(videoInfos[0].extraRect1[1]).append("[sv1];").append("[2][sv1]overlay='x=(W-w)/2:y=(H-h)/2':shortest=1").append("[fv1];[")
                    .append("1]trim=").append(trimDuration1[0]).append(":").append(trimDuration1[1]).append(",setpts=(PTS-STARTPTS)[tv2];[tv2]scale=").append(videoInfos[1].extraRect1[0]).append(":")
                    .append(videoInfos[1].extraRect1[1]).append("[sv2];").append("[2][sv2]overlay='x=(W-w)/2:y=(H-h)/2':shortest=1").append("[fv2];[")
                    .append("3").append("]scale=").append(videoInfos[0].extraRect1[0]).append(":")
                    .append(videoInfos[0].extraRect1[1]).append("[si1];").append("[2][si1]overlay='x=(W-w)/2:y=(H-h)/2':shortest=1").append("[fi1];[")
                    .append("4").append("]scale=").append(videoInfos[1].extraRect1[0]).append(":")
                    .append(videoInfos[1].extraRect1[1]).append("[si2];").append("[2][si2]overlay='x=(W-w)/2:y=(H-h)/2':shortest=1").append("[fi2];[fv1][fi2]hstack[hsk1]").append(";[fi1][fv2]hstack[hsk2];[hsk1][hsk2]concat=n=2:v=1:a=0[fv];")
                    .toString();
            String audioOne;
            // Clip 1 contributes silence from noise input 5 at volume 0 when it is muted or has no
            // audio track. Otherwise its trimmed audio is mixed with that silence, and amix
            // duration=shortest ends at the shorter of the two.
            if (videoInfos[0].isMuted || !videoInfos[0].isEnabled) {
                audioOne = "[5]volume=0.0[fa1];";
            } else {
                audioOne = new StringBuilder()
                        .append("[0:a]atrim=").append(trimDuration[0]).append(":").append(trimDuration[1])
                        .append(",").append("asetpts=(PTS-STARTPTS)[ta1]")
                        .append(";")
                        .append("[5]volume=0.0" + "[na1];[ta1][na1]amix=duration=shortest[fa1];")
                        .toString();
            }
            String audioTwo;
            // Clip 2 follows the same rule with noise input 6. Muted is checked first, so a muted
            // clip that has audio still becomes silence, and both results end up labelled [fa1]
            // and [fa2].
            if (videoInfos[1].isMuted) {
                audioTwo = new StringBuilder()
                        .append(audioOne)
                        .append("[")
                        .append("6").append("]volume=0.0" + "[fa2]").append(";")
                        .toString();
            } else if (videoInfos[1].isEnabled) {
                audioTwo = new StringBuilder()
                        .append(audioOne)
                        .append("[")
                        .append("1:a]atrim=").append(trimDuration1[0]).append(":").append(trimDuration1[1])
                        .append(",").append("asetpts=(PTS-STARTPTS)[ta2]")
                        .append(";")
                        .append("[6]volume=0.0")
                        .append("[na2];[ta2][na2]amix=duration=shortest[fa2];").toString();
            } else {
                audioTwo = new StringBuilder()
                        .append(audioOne)
                        .append("[")
                        .append("6").append("]volume=0.0" + "[fa2]").append(";")
                        .toString();
            }
            // The music volume comes from the seek bar, so a progress of 80 gives 0.8; the trim
            // points become whole seconds.
            float volume = sb_musicvolume.getProgress() / 100f;
            int volumestart = musicTrimRange[0] / 1000;
            int volumeend = musicTrimRange[1] / 1000;
            final String filterAudio;
            // With music, the two clip tracks are concatenated into [ma1], and the music is
            // trimmed, restarted at 0, looped with aloop=-1 and scaled. It is then mixed with
            // [ma1] using duration=shortest, so the result ends with the joined clips or the
            // looped music, whichever is shorter. Without music, the concatenated clip audio is
            // [fa] itself.
            filterAudio =
                    hasMusic ? new StringBuilder()
                            .append(audioTwo)
                            .append("[fa1][fa2]concat=n=2:v=0:a=1[ma1];[")
                            .append("7")
                            .append("]atrim=")
                            .append(volumestart)
                            .append(":")
                            .append(volumeend)
                            .append(",asetpts=(PTS-STARTPTS)[fvt]")
                            .append(";")
                            .append("[fvt]aloop=-1:2e+09,volume=").append(volume)
                            .append("[fva1]")
                            .append(";")
                            .append("[fva1][ma1]amix=duration=shortest[fa]")
                            .toString() :
                            new StringBuilder()
                                    .append(audioTwo)
                                    .append("[fa1][fa2]concat=n=2:v=0:a=1[fa]")
                                    .toString();
            // The whole string is split into arguments, and the tokens are then replaced by the
            // two clip paths and musicPath, in that order, matching inputPlaceholder indices 0 to
            // 2.
            String[] finalCmd = withInputPaths(MediaUtils.splitArguments(new StringBuilder()
                    .append(cmd)
                    .append(filterVideo)
                    .append(filterAudio)
                    .append(" -map [fv]:v -map [fa]:a ")
                    .append(" -preset ultrafast '").append(outputPath).append("'")
                    .append(" ").toString()), videoInfos[0].name, videoInfos[1].name, musicPath);
            executeFfmpeg(finalCmd, outputPath);
            MediaUtils.logDebug(tag, "finalcmd:side by side:" + Arrays.asList(finalCmd));
        } else if (operationMode == 2) {
            String outputPath = MediaUtils.getOutputDirectory(VideoJoinerActivity.this, "VIDEOAUDIOJOINER") + "/joiner" + "_" + System.currentTimeMillis() + ".mp4";
            saveThumbnailFrames();
            int videoWidth, videoHeight1, duration, duration1;
            videoWidth = rl_ttb_base[0].getWidth();
            videoHeight1 = rl_ttb_base[1].getHeight();
            duration = videoInfos[0].cropRect[1] - videoInfos[0].cropRect[0];
            duration1 = videoInfos[1].cropRect[1] - videoInfos[1].cropRect[0];

            String thumdir = MediaUtils.getOutputDirectory(VideoJoinerActivity.this, "tempfile");
            String thumname1 = "/img1.jpg";
            String thumname2 = "/img2.jpg";
            String imagePath1 = thumdir + thumname1;
            String imagePath2 = thumdir + thumname2;

            float[] trimDuration = new float[2];
            trimDuration[0] = videoInfos[0].cropRect[0] / 1000f;
            trimDuration[1] = videoInfos[0].cropRect[1] / 1000f;
            float[] trimDuration1 = new float[2];
            trimDuration1[0] = videoInfos[1].cropRect[0] / 1000f;
            trimDuration1[1] = videoInfos[1].cropRect[1] / 1000f;
            StringBuilder cmdBuilder = new StringBuilder();
            cmdBuilder.append("-i ").append(inputPlaceholder(0))
                    .append(" ").append("-i ").append(inputPlaceholder(1))
                    .append(" ").append("-f lavfi -i color=black:size=").append(videoWidth).append("x").append(videoHeight1)
                    .append("  ")
                    .append("-i '").append(imagePath1).append("'")
                    .append(" ").append("-i '").append(imagePath2).append("'")
                    .append(" ").append("-f lavfi -i anoisesrc=d=").append(duration).append("ms:r=44100").append(" ")
                    .append("-f lavfi -i anoisesrc=d=").append(duration1).append("ms:r=44100").append(" ");
            final String cmd = hasMusic ?
                    cmdBuilder
                            .append(" -stream_loop -1")
                            .append(" -i ").append(inputPlaceholder(2))
                            .append(" ")
                            .append(" -filter_complex").append(" ")
                            .toString() :
                    cmdBuilder.
                            append(" -filter_complex").append(" ")
                            .toString();
            final String filterVideo;
            // Overlays are centred with main_w, main_h, overlay_w and overlay_h, the long names of
            // W, H, w and h.
            filterVideo = new StringBuilder()
                    .append("[0]trim=").append(trimDuration[0]).append(":").append(trimDuration[1]).append(",setpts=(PTS-STARTPTS)[tv1];[tv1]scale=").append(videoInfos[0].extraRect2[0]).append(":")
                    .append(videoInfos[0].extraRect2[1]).append("[sv1];").append("[2][sv1]overlay='(main_w - overlay_w)/2:(main_h - overlay_h)/2':shortest=1").append("[fv1];[")
                    .append("1]trim=").append(trimDuration1[0]).append(":").append(trimDuration1[1]).append(",setpts=(PTS-STARTPTS)[tv2];[tv2]scale=").append(videoInfos[1].extraRect2[0]).append(":")
                    .append(videoInfos[1].extraRect2[1]).append("[sv2];").append("[2][sv2]overlay='(main_w - overlay_w)/2:(main_h - overlay_h)/2':shortest=1").append("[fv2];[")
                    .append("3").append("]scale=").append(videoInfos[0].extraRect2[0]).append(":")
                    .append(videoInfos[0].extraRect2[1]).append("[si1];").append("[2][si1]overlay='(main_w - overlay_w)/2:(main_h - overlay_h)/2':shortest=1").append("[fi1];[")
                    .append("4").append("]scale=").append(videoInfos[1].extraRect2[0]).append(":")
                    .append(videoInfos[1].extraRect2[1]).append("[si2];").append("[2][si2]overlay='(main_w - overlay_w)/2:(main_h - overlay_h)/2':shortest=1").append("[fi2];[fv1][fi2]vstack[hsk1]").append(";[fi1][fv2]vstack[hsk2];[hsk1][hsk2]concat=n=2:v=1:a=0[fv];")
                    .toString();
            String audioOne;
            // The same mute and audio-track rules as side by side apply, with noise inputs 5 and 6
            // standing in for silent clips.
            if (videoInfos[0].isMuted || !videoInfos[0].isEnabled) {
                audioOne = "[5]volume=0.0[fa1];";
            } else {
                audioOne = new StringBuilder()
                        .append("[0]atrim=").append(trimDuration[0]).append(":").append(trimDuration[1])
                        .append(",").append("asetpts=(PTS-STARTPTS)[ta1]")
                        .append(";")
                        .append("[5]volume=0.0" + "[na1];[ta1][na1]amix=duration=shortest[fa1];")
                        .toString();
            }
            String audioTwo;

            if (videoInfos[1].isMuted) {
                audioTwo = new StringBuilder()
                        .append(audioOne)
                        .append("[6]volume=0.0[fa2];")
                        .toString();
            } else if (videoInfos[1].isEnabled) {
                audioTwo = new StringBuilder()
                        .append(audioOne)
                        .append("[1]atrim=").append(trimDuration1[0]).append(":").append(trimDuration1[1])
                        .append(",").append("asetpts=(PTS-STARTPTS)[ta2]")
                        .append(";")
                        .append("[6]volume=0.0")
                        .append("[na2];[ta2][na2]amix=duration=shortest[fa2];")
                        .toString();
            } else {
                audioTwo = new StringBuilder()
                        .append(audioOne)
                        .append("[6]volume=0.0")
                        .append("[fa2];")
                        .toString();
            }
            // Same seconds conversion as above: 61900 ms becomes 61.
            int volumestart = musicTrimRange[0] / 1000;
            int volumeend = musicTrimRange[1] / 1000;
            float volume = sb_musicvolume.getProgress() / 100f;
            final String filterAudio;
            filterAudio =
                    hasMusic ? new StringBuilder()
                            .append(audioTwo)
                            .append("[fa1][fa2]concat=n=2:v=0:a=1[ma1];[")
                            .append("7")
                            .append("]atrim=")
                            .append(volumestart)
                            .append(":")
                            .append(volumeend)
                            .append(",asetpts=(PTS-STARTPTS)[fvt]")
                            .append(";")
                            .append("[fvt]aloop=-1:2e+09,volume=").append(volume)
                            .append("[fva1]")
                            .append(";")
                            .append("[fva1][ma1]amix=duration=shortest[fa]")
                            .toString() :
                            new StringBuilder()
                                    .append(audioTwo)
                                    .append("[fa1][fa2]concat=n=2:v=0:a=1[fa]")
                                    .toString();
            String[] finalCmd = withInputPaths(MediaUtils.splitArguments(new StringBuilder()
                    .append(cmd)
                    .append(filterVideo)
                    .append(filterAudio)
                    .append(" -map [fv] -map [fa] ")
                    .append("-preset ultrafast '").append(outputPath).append("'")
                    .append(" ").toString()), videoInfos[0].name, videoInfos[1].name, musicPath);
            MediaUtils.logDebug(tag, "finalcmd:top to bottom:" + Arrays.asList(finalCmd));
            executeFfmpeg(finalCmd, outputPath);
        } else {
            // Sequence writes no stills. The inputs are the two clips, the black canvas, noise
            // sources 3 and 4, and the music as input 5.
            String outputPath = MediaUtils.getOutputDirectory(VideoJoinerActivity.this, "VIDEOAUDIOJOINER") + "/joiner" + "_" + System.currentTimeMillis() + ".mp4";

            int videoWidth, videoHeight1, duration, duration1;
            // The canvas size is taken from the sequence layout's containers.
            videoWidth = rl_seq_base[0].getWidth();
            videoHeight1 = rl_seq_base[1].getHeight();
            duration = videoInfos[0].cropRect[1] - videoInfos[0].cropRect[0];
            duration1 = videoInfos[1].cropRect[1] - videoInfos[1].cropRect[0];
            float[] trimDuration = new float[2];
            trimDuration[0] = videoInfos[0].cropRect[0] / 1000f;
            trimDuration[1] = videoInfos[0].cropRect[1] / 1000f;
            float[] trimDuration1 = new float[2];
            trimDuration1[0] = videoInfos[1].cropRect[0] / 1000f;
            trimDuration1[1] = videoInfos[1].cropRect[1] / 1000f;
            StringBuilder cmdBuilder = new StringBuilder();
            cmdBuilder.append("-i ").append(inputPlaceholder(0))
                    .append(" ").append("-i ").append(inputPlaceholder(1))
                    .append(" ").append("-f lavfi -i color=black:size=").append(videoWidth).append("x").append(videoHeight1)
                    .append("  ")
                    .append("-f lavfi -i anoisesrc=d=").append(duration).append("ms:r=44100").append(" ")
                    .append("-f lavfi -i anoisesrc=d=").append(duration1).append("ms:r=44100").append(" ");
            final String cmd = hasMusic ?
                    cmdBuilder
                            .append(" -stream_loop -1")
                            .append(" -i ").append(inputPlaceholder(2))
                            .append(" ")
                            .append(" -filter_complex").append(" ")
                            .toString() :
                    cmdBuilder.
                            append(" -filter_complex").append(" ")
                            .toString();
            final String filterVideo;

            // Each trimmed clip is scaled to the extraRect3 size and centred on the canvas, then
            // concat plays the two one after the other.
            filterVideo = new StringBuilder()
                    .append("[0]trim=").append(trimDuration[0]).append(":").append(trimDuration[1]).append(",setpts=(PTS-STARTPTS)[tv1];[tv1]scale=").append(videoInfos[0].extraRect3[0]).append(":")
                    .append(videoInfos[0].extraRect3[1]).append("[sv1];").append("[2][sv1]overlay='(W-w)/2:(H-h)/2':shortest=1").append("[fv1];[")
                    .append("1]trim=").append(trimDuration1[0]).append(":").append(trimDuration1[1]).append(",setpts=(PTS-STARTPTS)[tv2];[tv2]scale=").append(videoInfos[1].extraRect3[0]).append(":")
                    .append(videoInfos[1].extraRect3[1]).append("[sv2];").append("[2][sv2]overlay='(W-w)/2:(H-h)/2':shortest=1").append("[fv2];")
                    .append("[fv1][fv2]concat=n=2:v=1:a=0[fv];")
                    .toString();

            String audioOne;
            // Silence for clip 1 comes from input 3 and for clip 2 from input 4, because the still
            // image inputs are absent in this layout.
            if (videoInfos[0].isMuted || !videoInfos[0].isEnabled) {
                audioOne = "[3]volume=0.0[fa1];";
            } else {
                audioOne = new StringBuilder()
                        .append("[0]atrim=").append(trimDuration[0]).append(":").append(trimDuration[1])
                        .append(",").append("asetpts=(PTS-STARTPTS)[ta1]")
                        .append(";")
                        .append("[3]volume=0.0" + "[na1];[ta1][na1]amix=duration=shortest[fa1];")
                        .toString();
            }
            String audioTwo;
            if (videoInfos[1].isMuted) {
                audioTwo = new StringBuilder()
                        .append(audioOne)
                        .append("[4]volume=0.0[fa2];")
                        .toString();
            } else if (videoInfos[1].isEnabled) {
                audioTwo = new StringBuilder()
                        .append(audioOne)
                        .append("[1]atrim=").append(trimDuration1[0]).append(":").append(trimDuration1[1])
                        .append(",").append("asetpts=(PTS-STARTPTS)[ta2]")
                        .append(";")
                        .append("[4]volume=0.0" + "[na2];[ta2][na2]amix=duration=shortest[fa2];")
                        .toString();
            } else {
                audioTwo = new StringBuilder()
                        .append(audioOne)
                        .append("[4]volume=0.0" + "[fa2];")
                        .toString();
            }
            int volumestart = musicTrimRange[0] / 1000;
            int volumeend = musicTrimRange[1] / 1000;
            float volume = sb_musicvolume.getProgress() / 100f;
            final String filterAudio;
            // The music is input 5 here; the trim, loop, volume and shortest mix work as in the
            // other modes.
            filterAudio =
                    hasMusic ? new StringBuilder()
                            .append(audioTwo)
                            .append("[fa1][fa2]concat=n=2:v=0:a=1[ma1];[")
                            .append("5")
                            .append("]atrim=")
                            .append(volumestart)
                            .append(":")
                            .append(volumeend)
                            .append(",asetpts=(PTS-STARTPTS)[fvt]")
                            .append(";")
                            .append("[fvt]aloop=-1:2e+09,volume=").append(volume)
                            .append("[fva1]")
                            .append(";")
                            .append("[fva1][ma1]amix=duration=shortest[fa]")
                            .toString() :
                            new StringBuilder()
                                    .append(audioTwo)
                                    .append("[fa1][fa2]concat=n=2:v=0:a=1[fa]").toString();
            // The same three tokens are used here, so the path list matches the other modes.
            String[] finalCmd = withInputPaths(MediaUtils.splitArguments(new StringBuilder()
                    .append(cmd)
                    .append(filterVideo)
                    .append(filterAudio)
                    .append(" -map [fv] -map [fa] ")
                    .append("-preset ultrafast '").append(outputPath).append("'")
                    .append(" ").toString()), videoInfos[0].name, videoInfos[1].name, musicPath);
            MediaUtils.logDebug(tag, "finalcmd:side by side:" + Arrays.asList(finalCmd));
            executeFfmpeg(finalCmd, outputPath);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 2525 are handled, and only when the result is OK; the
        // first entry of the returned path list is the chosen music.
        if (requestCode == 2525) {
            if (resultCode == RESULT_OK) {
                ArrayList<String> returnValue = data.getStringArrayListExtra(MediaUtils.pathIntentKey);
                String path = returnValue.get(0);
                Uri uri = Uri.parse(path);
                try {
                    // MediaPlayer.create returns null when the file can't be prepared, so the next
                    // call throws and the catch shows the failure toast. hasMusic and musicPath
                    // are set only after this, so a failed pick leaves the earlier music state
                    // unchanged.
                    MediaPlayer mediaPlayer = MediaPlayer.create(VideoJoinerActivity.this, uri);
                    mediaPlayer.setOnPreparedListener(new JoinerPreparedListener(this));
                    mediaPlayer.release();
                    hasMusic = true;
                    musicPath = path;
                    MediaUtils.getVideoDurationMs(musicPath);
                    // Swaps the add-music prompt for the music controls and resets the trim to the
                    // whole file on both the labels and the range bar; a 185 s track gets 0 to
                    // 185000.
                    ll_musicop[0].setVisibility(View.GONE);
                    ll_musicop[1].setVisibility(View.VISIBLE);
                    tv_audtrim[0].setText(MediaUtils.formatDuration(0));
                    tv_audtrim[1].setText(MediaUtils.formatDuration(MediaUtils.getVideoDurationMs(musicPath)));
                    musicTrimRange[0] = 0;
                    musicTrimRange[1] = MediaUtils.getVideoDurationMs(musicPath);
                    vs_audiotrim.setMax(MediaUtils.getVideoDurationMs(musicPath));
                    vs_audiotrim.setMinThumbValue(0);
                    vs_audiotrim.setMaxThumbValue(MediaUtils.getVideoDurationMs(musicPath));
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(VideoJoinerActivity.this, getResources().getString(R.string.ffmpegfailed), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back from the trimmer returns to the main options and clears the highlights instead of
        // leaving; otherwise a discard dialog asks first.
        if (ll_videoeditor[1].getVisibility() == View.VISIBLE) {
            clearThumbSelections();
            ll_videoeditor[0].setVisibility(View.VISIBLE);
            ll_videoeditor[1].setVisibility(View.GONE);
        } else {
            Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.dialog_delete_all);
            Window window = dialog.getWindow();
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.setCancelable(false);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            CardView card_base = (CardView) dialog.findViewById(R.id.cv_base);

            TextView header_dialog = (TextView) dialog.findViewById(R.id.header_dialog);
            TextView txt_desc = (TextView) dialog.findViewById(R.id.txt_desc);
            TextView txt_ok = (TextView) dialog.findViewById(R.id.txt_ok);
            TextView txt_cancel = (TextView) dialog.findViewById(R.id.txt_cancel);

            // The card is 80% of the screen width with wrap-content height. Cancel dismisses
            // through JoinerDialogDismissListener, and OK goes to JoinerDialogCloseListener.
            int dialogWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.80);
            ViewGroup.LayoutParams cardParams = card_base.getLayoutParams();
            cardParams.width = dialogWidth;
            cardParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            card_base.setLayoutParams(cardParams);
            header_dialog.setText("Discard");
            txt_desc.setText("Are you sure to discard the changes ?");
            txt_cancel.setText("CANCEL");
            txt_ok.setText("OK");

            txt_cancel.setOnClickListener(new JoinerDialogDismissListener(this, dialog));
            txt_ok.setOnClickListener(new JoinerDialogCloseListener(this, dialog));

            dialog.show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the statistics callback so mobile-ffmpeg no longer delivers progress to this
        // activity once it is destroyed.
        Config.enableStatisticsCallback(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_joiner);
        adContainerView = findViewById(R.id.ad_view_container);
        // Banner loading is queued with post so it runs after the container is attached; the
        // interstitial load starts right away with the full_id unit.
        adContainerView.post(new BannerAdLoaderJoiner(this));

        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        AdRequest adRequest = adRequestBuilder.build();
        InterstitialAd.load(this,
                getString(R.string.full_id), adRequest, new JoinerAdLoadCallback(this));

        // Binds the annotated view fields; every field use below, including the listener wiring,
        // depends on this call.
        ButterKnife.bind(this, getWindow().getDecorView());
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
        // Each clip starts untrimmed. name is the intent path, version and cropRect[1] are its
        // duration in ms, cropRect[0] is zero, isEnabled records whether it has an audio track,
        // and isMuted is false. Both EditState objects must exist before showSelectedVideo or
        // CreateVideo index them.
        videoInfos[0] = new EditState();
        videoInfos[1] = new EditState();
        videoInfos[0].name = getIntent().getStringExtra(MediaUtils.pathIntentKey);
        videoInfos[1].name = getIntent().getStringExtra(MediaUtils.pathIntent1Key);
        videoInfos[0].version = MediaUtils.getVideoDurationMs(videoInfos[0].name);
        videoInfos[1].version = MediaUtils.getVideoDurationMs(videoInfos[1].name);
        videoInfos[0].cropRect = new int[]{0, MediaUtils.getVideoDurationMs(videoInfos[0].name)};
        videoInfos[1].cropRect = new int[]{0, MediaUtils.getVideoDurationMs(videoInfos[1].name)};
        videoInfos[0].isEnabled = MediaUtils.hasAudioTrack(videoInfos[0].name);
        videoInfos[1].isEnabled = MediaUtils.hasAudioTrack(videoInfos[1].name);
        videoInfos[0].isMuted = false;
        videoInfos[1].isMuted = false;
        videoTimeLineView.multipleVideos = true;

        slideInAnimation = AnimationUtils.loadAnimation(this, R.anim.slidein_right);
        slideOutAnimation = AnimationUtils.loadAnimation(this, R.anim.slideout_right);
        MediaUtils.logDebug(tag, "vidPath:0:" + videoInfos[0].name);
        MediaUtils.logDebug(tag, "vidPath:1:" + videoInfos[1].name);
        // The same two paths are loaded into all three layouts' previews, each with its own
        // listener.
        Glide.with(this)
                .load(videoInfos[0].name)
                .listener(new VideoJoinerImageLoadListener(this))
                .into(iv_sbs_thumb[0]);
        Glide.with(this)
                .load(videoInfos[1].name)
                .listener(new VideoJoinerImage2AltSizeListener(this))
                .into(iv_sbs_thumb[1]);
        Glide.with(this)
                .load(videoInfos[0].name)
                .listener(new VideoJoinerImage1SizeListener(this))
                .into(iv_ttb_thumb[0]);
        Glide.with(this)
                .load(videoInfos[1].name)
                .listener(new VideoJoinerImage2SizeListener(this))
                .into(iv_ttb_thumb[1]);
        Glide.with(this)
                .load(videoInfos[0].name)
                .listener(new VideoJoinerImage1SeqSizeListener(this))
                .into(iv_seq_thumb[0]);
        Glide.with(this)
                .load(videoInfos[1].name)
                .listener(new VideoJoinerImage2SeqSizeListener(this))
                .into(iv_seq_thumb[1]);
        // Each listener gets the activity and, for the radio groups, the button's index, so one
        // class serves a whole group.
        for (int i = 0; i < rb_operation.length; i++) {
            rb_operation[i].setOnCheckedChangeListener(new JoinerOperationCheckListener(this, i));
        }
        for (int i = 0; i < rb_video.length; i++) {
            rb_video[i].setOnCheckedChangeListener(new JoinerVideoCheckListener(this, i));
        }
        iv_sbs_thumb[0].setOnClickListener(new JoinerFirstThumbClickListener(this));
        iv_sbs_thumb[1].setOnClickListener(new JoinerSecondThumbClickListener(this));
        iv_ttb_thumb[0].setOnClickListener(new JoinerTopBottomFirstThumbClickListener(this));
        iv_ttb_thumb[1].setOnClickListener(new JoinerTopBottomSecondThumbClickListener(this));
        iv_seq_thumb[0].setOnClickListener(new JoinerSeqFirstClickListener(this));
        iv_seq_thumb[1].setOnClickListener(new JoinerSeqSecondClickListener(this));
        rsb_video.setSeekBarChangeListener(new JoinerRangeSeekListener(this));
        tv_addmusic.setOnClickListener(new JoinerAudioPickClickListener(this));
        vs_audiotrim.setSeekBarChangeListener(new JoinerRangeListener(this));
        sb_musicvolume.setOnSeekBarChangeListener(new JoinerSeekBarListener(this));
        iv_changemusic.setOnClickListener(new JoinerAddAudioClickListener(this));
        iv_removemusic.setOnClickListener(new JoinerMusicToggleClickListener(this));
        sw_mutevideo.setOnCheckedChangeListener(new JoinerCheckedListener(this));
    }

    /**
     * Starts the command asynchronously, keeps its id in executionId and shows progress as a share
     * of the total trimmed length. On exit code 0 it dismisses the dialog and either shows the
     * interstitial, with a callback built around JoinerDoneListener, or opens the preview
     * directly. Other codes except 255 show a failure toast, and after any exit the statistics
     * callback is replaced with one that does nothing.
     */
    public final void executeFfmpeg(String[] commands, final String outputPath) {
        // Clears counters from any earlier run so that progress is measured for this command only.
        Config.resetStatistics();
        // Expected output length in ms; trims of 7500 and 12500 give 20000.
        final int duration = (videoInfos[0].cropRect[1] - videoInfos[0].cropRect[0]) +
                (videoInfos[1].cropRect[1] - videoInfos[1].cropRect[0]);
        MediaUtils.logDebug(tag, "vid1 : duration:" + (videoInfos[0].cropRect[1] - videoInfos[0].cropRect[0]));
        MediaUtils.logDebug(tag, "vid2 : duration:" + (videoInfos[1].cropRect[1] - videoInfos[1].cropRect[0]));
        MediaUtils.logDebug(tag, "finalduration : duration:" + duration);
        executionId = FFmpeg.executeAsync(commands, new ExecuteCallback() {
            @Override
            public void apply(long executionId, int resultCode) {
                if (resultCode == 0) {
                    progressDialog.dismiss();
                    JoinerDoneListener doneListener = new JoinerDoneListener(VideoJoinerActivity.this, outputPath);
                    if (interstitialAd != null) {
                        interstitialAd.show(VideoJoinerActivity.this);
                        interstitialAd.setFullScreenContentCallback(new VideoJoinerFullScreenAdCallback(VideoJoinerActivity.this, doneListener));
                    } else {
                        doneListener.openPreview();
                        Log.d(tag, "The interstitial ad wasn't ready yet.");
                    }
                } else if (resultCode != 255) {
                    // 255 is a cancelled run, which needs no message
                    MediaUtils.logDebug(tag, "Code cancel:");
                    Toast.makeText(VideoJoinerActivity.this, "Failed! please try with another music", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }
                Config.enableStatisticsCallback(new StatisticsCallback() {
                    @Override
                    public void apply(Statistics statistics) {
                    }
                });
            }
        });
        // Registered after the run starts. Each update is posted to the UI thread because the
        // label can only be changed there. With a duration of 20000 and a statistics time of 5000,
        // the label reads 25%.
        Config.enableStatisticsCallback(new StatisticsCallback() {
            @Override
            public void apply(final Statistics statistics) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        StringBuilder progressText = new StringBuilder();
                        progressText.append(statistics.getTime() * 100 / duration).append("%");
                        loadingText.setText(progressText.toString());
                    }
                });
            }
        });
    }

    /**
     * Writes the frame at each clip's trim start to img1.jpg and img2.jpg in the temp directory.
     * getFrameAtTime takes microseconds, so cropRect[0] in ms is multiplied by 1000. Any exception
     * stops the work silently and can leave one or both files absent.
     */
    public final void saveThumbnailFrames() {
        String thumdir = MediaUtils.getOutputDirectory(VideoJoinerActivity.this, "tempfile");
        String thumname1 = "/img1.jpg";
        String thumname2 = "/img2.jpg";
        String imagePath1 = thumdir + thumname1;
        String imagePath2 = thumdir + thumname2;
        // Old images are removed first, so a frame from an earlier join is not picked up if
        // extraction fails this time.
        if (new File(imagePath1).exists()) {
            new File(imagePath1).delete();
        }
        if (new File(imagePath2).exists()) {
            new File(imagePath2).delete();
        }
        try {
            MediaMetadataRetriever m1 = new MediaMetadataRetriever();
            Bitmap frameAt1;
            // Each retriever is released in finally, whether or not the frame was read.
            try {
                m1.setDataSource(videoInfos[0].name);
                frameAt1 = m1.getFrameAtTime(videoInfos[0].cropRect[0] * 1000L);
            } finally {
                m1.release();
            }
            MediaMetadataRetriever m2 = new MediaMetadataRetriever();
            Bitmap frameAt2;
            try {
                m2.setDataSource(videoInfos[1].name);
                frameAt2 = m2.getFrameAtTime(videoInfos[1].cropRect[0] * 1000L);
            } finally {
                m2.release();
            }
            FileOutputStream outStream1 = new FileOutputStream(imagePath1);
            try {
                frameAt1.compress(Bitmap.CompressFormat.JPEG, 100, outStream1);
                outStream1.flush();
            } finally {
                outStream1.close();
            }
            FileOutputStream outStream2 = new FileOutputStream(imagePath2);
            try {
                frameAt2.compress(Bitmap.CompressFormat.JPEG, 100, outStream2);
                outStream2.flush();
            } finally {
                outStream2.close();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Token standing for an input path while the command string is split into arguments.
     */
    private static String inputPlaceholder(int index) {
        // Produces {input0}, {input1} and {input2}; these contain no spaces, so each survives
        // splitting as a single argument.
        return "{input" + index + "}";
    }

    /**
     * Puts the given input paths, as whole arguments, in place of their tokens.
     */
    private static String[] withInputPaths(String[] arguments, String... inputPaths) {
        // Replaces only arguments equal to a token, not text that merely contains one. A token
        // without a matching path stays as it is, and a null path is placed only if its token
        // appears.
        for (int i = 0; i < arguments.length; i++) {
            for (int j = 0; j < inputPaths.length; j++) {
                if (arguments[i].equals(inputPlaceholder(j))) {
                    arguments[i] = inputPaths[j];
                    break;
                }
            }
        }
        return arguments;
    }

    /**
     * Single callback for opening the finished video, matching the openPreview call made on
     * JoinerDoneListener.
     */
    public interface ResultListener {
        void openPreview();
    }

    /**
     * Resets the highlight background on every selected-thumb view in all three layouts, so no
     * clip looks chosen after leaving the trimmer.
     */
    public final void clearThumbSelections() {
        for (int i = 0; i < iv_ssb_selectedthumbs.length; i++) {
            iv_ssb_selectedthumbs[i].setBackground(new ColorDrawable(Color.TRANSPARENT));
        }
        for (int i = 0; i < iv_ttb_selectedthumbs.length; i++) {
            iv_ttb_selectedthumbs[i].setBackground(new ColorDrawable(Color.TRANSPARENT));
        }
        for (int i = 0; i < iv_seq_selectedthumbs.length; i++) {
            iv_seq_selectedthumbs[i].setBackground(new ColorDrawable(Color.TRANSPARENT));
        }
    }

}
