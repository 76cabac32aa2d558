/*
 * Lets the user trim, rotate and flip one video, previews it, and writes the result with FFmpeg.
 * onCreate reads the path from the intent and sets up the range bar and the controls. The
 * MediaPlayer exists only between onSurfaceTextureAvailable and onSurfaceTextureDestroyed, so code
 * that can run outside that window checks for null, as pausePlayerIfPlaying does. trimRange,
 * rotationAngle, flipHorizontal and flipVertical hold the edit state, and Done reads them to build
 * a single FFmpeg command, run asynchronously with a completion callback and a progress listener.
 * During preview, progressRunnable is reposted on handler every 100 ms to move the position marker
 * until the trim end.
 */
package com.evnotec.editor.ui.activity.video;

import android.app.Dialog;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.evnotec.editor.R;
import com.evnotec.editor.views.RangeSeekBar;
import com.evnotec.editor.views.VideoTimeLineView;

import app.media.codec.MediaUtils;
import app.video.listeners.RotateBackClickListener;
import app.video.listeners.RotateBannerLoader;
import app.video.listeners.RotateAdLoaderCallback;
import app.video.listeners.RotateDialogCloseListener;
import app.video.listeners.RotateDialogDismissListener;
import app.video.listeners.RotateHorizontalFlipListener;
import app.video.listeners.RotateLeftClickListener;
import app.video.listeners.RotateRightClickListener;
import app.video.listeners.RotateVerticalFlipListener;
import app.video.listeners.VideoRotateCancelListener;
import app.video.listeners.VideoRotateFfmpegCallback;
import app.video.listeners.VideoRotateProgressListener;
import app.video.listeners.VideoRotateRangeListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Registers itself as the texture view's SurfaceTextureListener in onCreate, so the surface
 * callbacks below create and release the preview player.
 */
public class VideoRotateActivity extends AppCompatActivity implements TextureView.SurfaceTextureListener {

    @BindView(R.id.ll_leftrotation)
    public LinearLayout ll_leftrotation;
    @BindView(R.id.ll_rightrotation)
    public LinearLayout ll_rightrotation;
    @BindView(R.id.ll_rotationhorizontal)
    public LinearLayout ll_fliphorizontal;
    @BindView(R.id.ll_rotationvertical)
    public LinearLayout ll_flipvertical;
    @BindView(R.id.timelineview)
    public VideoTimeLineView tlv;
    @BindView(R.id.rsb_video)
    public RangeSeekBar rsb_video;
    @BindView(R.id.iv_playpause)
    public ImageView iv_playpause;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    public String tag = getClass().getSimpleName();
    /**
     * Durations are in milliseconds. videoWidth and videoHeight come from the prepared player,
     * surfaceWidth and surfaceHeight from the texture, and newVideoWidth and newVideoHeight from
     * createVideoAccordingSize.
     */
    public int videoDuration, videoWidth, videoHeight, surfaceWidth, surfaceHeight, newVideoWidth, newVideoHeight;
    /**
     * Index 0 shows the trim start, 1 the trim end and 2 the trim length, all set to the whole
     * video in onCreate.
     */
    @BindViews({R.id.tv_start, R.id.tv_end, R.id.tv_trim})
    public TextView[] tv_time = new TextView[3];
    @BindViews({R.id.iv_left, R.id.iv_right, R.id.iv_horizontal, R.id.iv_vertical})
    public ImageView[] iv_operation = new ImageView[4];
    /**
     * Trim window as [start, end] in milliseconds; it bounds preview playback and becomes the -ss
     * and -t values in Done.
     */
    public int[] trimRange = new int[2];
    public TextureView textureView;
    public boolean flipHorizontal = false;
    public boolean flipVertical = false;
    public long animationStartTime;
    /**
     * Id returned by FFmpeg.executeAsync for the export started in Done.
     */
    public long ffmpegTaskId;
    public Dialog lProgressDialog;
    public TextView tv_loading;
    public String videoPath;
    public int playbackState = 0;
    public AdView adView;
    public MediaPlayer mediaPlayer;
    public FrameLayout adContainer;
    /**
     * Angle in degrees that Done maps to a filter chain; only 0, 90, 180, 270 and -90 have cases,
     * and any other value gets no -vf filter at all.
     */
    public int rotationAngle = 0;
    /**
     * Last normalized angle stored by updateRotation.
     */
    public int mRotation = 0;
    /**
     * Created while the activity is constructed on the main thread, so posted progress updates run
     * on that thread and may touch views.
     */
    public Handler handler = new Handler();
    public InterstitialAd interstitialAd;
    /**
     * Wraps the texture view's SurfaceTexture for the player; released together with the player
     * when the texture is destroyed.
     */
    private Surface mSurface;

    public interface Marker {
        void onComplete();
    }

    /**
     * Exports the current trim and orientation: pauses preview, shows a progress dialog, derives
     * an output path and filter chain, then starts FFmpeg in the background.
     */
    public void Done(View view) {
        pausePlayerIfPlaying();
        Dialog dbtn = new Dialog(this);
        lProgressDialog = dbtn;
        dbtn.setContentView(R.layout.dialog_progress);
        lProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Square dialog, 70% of the screen width on each side, that the back key or an outside
        // touch cannot dismiss.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.70);
        lProgressDialog.getWindow().setLayout(width, width);
        lProgressDialog.setCancelable(false);
        lProgressDialog.setCanceledOnTouchOutside(false);
        ImageView iv_loading = lProgressDialog.findViewById(R.id.iv_loading);
        iv_loading.startAnimation(AnimationUtils.loadAnimation(VideoRotateActivity.this, R.anim.rotate));
        tv_loading = lProgressDialog.findViewById(R.id.tv_loadingtext);
        TextView tv_cancel = lProgressDialog.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new VideoRotateCancelListener(this));
        lProgressDialog.show();
        String originalFileName = new File(videoPath).getName();
        // The extension keeps its dot, so "clip.mp4" gives ".mp4" and the name "clip". A name
        // with no dot is kept whole and gets ".mp4".
        final int dotIndex = originalFileName.lastIndexOf(".");
        final String extension = dotIndex >= 0 ? originalFileName.substring(dotIndex) : ".mp4";
        final String Name = dotIndex >= 0 ? originalFileName.substring(0, dotIndex) : originalFileName;
        Log.e(tag, "extension:" + extension);
        MediaUtils.logDebug(tag, "name:" + Name);
        // The millisecond timestamp gives each export its own name, e.g. clip_<millis>.mp4 in the
        // rotatevideo output folder, unless two exports start in the same millisecond.
        final String destPath = MediaUtils.getOutputDirectory(VideoRotateActivity.this, "rotatevideo") + "/"
                + Name + "_" + System.currentTimeMillis() + extension;
        // Trim length in ms, passed to both the completion callback and the progress listener; a
        // 2000–8000 range gives 6000.
        int duration = trimRange[1] - trimRange[0];
        Log.e(tag, "angle::" + rotationAngle);
        MediaUtils.logDebug(tag, "flipvert:" + flipVertical);
        MediaUtils.logDebug(tag, "fliphor:" + flipHorizontal);
        // Stays null when rotationAngle matches no case, and then no filter is appended below.
        String matrix = null;
        // transpose=1 turns the frame 90° clockwise and transpose=2 turns it 90° counterclockwise.
        // hflip and vflip mirror left-right and top-bottom, and they are applied after the turn,
        // in the order listed.
        switch (rotationAngle) {
            case 0:
                if (flipHorizontal && !flipVertical)
                    matrix = " -vf hflip ";
                else if (flipVertical && !flipHorizontal)
                    matrix = " -vf vflip ";
                else if (flipHorizontal && flipVertical)
                    matrix = " -vf vflip,hflip ";
                else
                    matrix = "";
                break;
            case 90:
                if (flipHorizontal && !flipVertical)
                    matrix = " -vf transpose=1,vflip ";
                else if (flipVertical && !flipHorizontal)
                    matrix = " -vf transpose=1,hflip ";
                else if (flipHorizontal && flipVertical)
                    matrix = " -vf transpose=1,vflip,hflip ";
                else
                    matrix = " -vf transpose=1 ";
                break;
            // Two clockwise quarter turns make 180°. Without flips, the same half turn is done as
            // vflip,hflip, which mirrors both axes.
            case 180:
                if (flipHorizontal && !flipVertical)
                    matrix = " -vf transpose=1,transpose=1,hflip ";
                else if (flipVertical && !flipHorizontal)
                    matrix = " -vf transpose=1,transpose=1,vflip ";
                else if (flipHorizontal && flipVertical)
                    matrix = " -vf transpose=1,transpose=1,hflip,vflip ";
                else
                    matrix = " -vf vflip,hflip ";
                break;
            case 270:
                if (flipHorizontal && !flipVertical)
                    matrix = " -vf transpose=2,vflip ";
                else if (flipVertical && !flipHorizontal)
                    matrix = " -vf transpose=2,hflip ";
                else if (flipHorizontal && flipVertical)
                    matrix = " -vf transpose=2,vflip,hflip ";
                else
                    matrix = " -vf transpose=2 ";
                break;
            // -90 uses the same chains as 270, because a quarter turn counterclockwise gives the
            // same picture.
            case -90:
                if (flipHorizontal && !flipVertical)
                    matrix = " -vf transpose=2,vflip ";
                else if (flipVertical && !flipHorizontal)
                    matrix = " -vf transpose=2,hflip ";
                else if (flipHorizontal && flipVertical)
                    matrix = " -vf transpose=2,vflip,hflip ";
                else
                    matrix = " -vf transpose=2 ";
                break;
        }
        // -ss and -t come before -i, so they apply to the input; a 2000..8000 trim reads -ss
        // 2000ms -t 6000ms. rotate=0 sets the first video stream's rotation tag to 0, so players
        // show the filtered pixels as they are.
        List<String> commandArgs = new ArrayList<>(Arrays.asList(
                "-ss", trimRange[0] + "ms",
                "-t", (trimRange[1] - trimRange[0]) + "ms",
                "-i", videoPath,
                "-acodec", "aac",
                "-b:a", "128k",
                "-metadata:s:v:0", "rotate=0"));
        // The filter string is trimmed and split on whitespace into separate arguments, so " -vf
        // transpose=1 " becomes "-vf" and "transpose=1"; an empty string adds nothing.
        if (matrix != null && !matrix.trim().isEmpty()) {
            commandArgs.addAll(Arrays.asList(matrix.trim().split("\\s+")));
        }
        commandArgs.add(destPath);
        String[] complexCommand = commandArgs.toArray(new String[0]);
        MediaUtils.logDebug(tag, "cmd:" + Arrays.asList(complexCommand));
        // Statistics are reset before the new run, so progress starts from zero rather than from
        // an earlier export.
        Config.resetStatistics();
        // Returns at once. The callback is given the output path and trim length for when FFmpeg
        // finishes.
        ffmpegTaskId = FFmpeg.executeAsync(complexCommand, new VideoRotateFfmpegCallback(VideoRotateActivity.this, destPath, duration));
        // The progress listener is registered on the global FFmpeg Config and is cleared again in
        // onDestroy.
        Config.enableStatisticsCallback(new VideoRotateProgressListener(this, duration));
    }

    /**
     * Does not call super, so back only asks for confirmation; the OK and CANCEL listeners decide
     * what happens next.
     */
    @Override
    public void onBackPressed() {
        pausePlayerIfPlaying();
        Dialog dialog = new Dialog(VideoRotateActivity.this);
        dialog.setContentView(R.layout.dialog_delete_all);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        CardView cv_base = dialog.findViewById(R.id.cv_base);
        TextView txt_discard = dialog.findViewById(R.id.header_dialog);
        TextView txt_desc = dialog.findViewById(R.id.txt_desc);
        TextView txt_ok = dialog.findViewById(R.id.txt_ok);
        TextView txt_cancel = dialog.findViewById(R.id.txt_cancel);
        // The card is 80% of the screen width and wraps its height.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.80);
        cv_base.setLayoutParams(new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        txt_discard.setText("Discard");
        txt_desc.setText("Are you sure to discard the changes ?");
        txt_cancel.setText("CANCEL");
        txt_ok.setText("OK");
        txt_cancel.setOnClickListener(new RotateDialogDismissListener(VideoRotateActivity.this, dialog));
        txt_ok.setOnClickListener(new RotateDialogCloseListener(VideoRotateActivity.this, dialog));
        dialog.show();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the global statistics listener, so an export that is still running no longer
        // reports to this activity.
        Config.enableStatisticsCallback(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_rotate);
        ButterKnife.bind(this, getWindow().getDecorView());
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ucrop_ic_back_mattise);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new RotateBackClickListener(this));
        adContainer = findViewById(R.id.ad_view_container);
        // Posted, so the banner loader runs later on the main thread rather than inside onCreate.
        adContainer.post(new RotateBannerLoader(this));
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.full_id), adRequest, new RotateAdLoaderCallback(this));
        // Duration, preview, timeline and export all depend on this path taken from the intent.
        videoPath = getIntent().getStringExtra(MediaUtils.pathIntentKey);
        videoDuration = MediaUtils.getVideoDurationMs(videoPath);
        textureView = findViewById(R.id.tv_rotate);
        textureView.setSurfaceTextureListener(this);
        tlv.setVideo(Uri.parse(videoPath));
        rsb_video.setMax(videoDuration);
        rsb_video.setMinThumbValue(0);
        rsb_video.setMaxThumbValue(videoDuration);
        // The smallest trim window is 3 seconds, or the whole clip if it is shorter; a 2500 ms
        // video gets a 2500 ms minimum.
        if (videoDuration > 3000)
            rsb_video.setMinRange(3000);
        else
            rsb_video.setMinRange(videoDuration);
        // Indents the timeline by the seek bar's left padding on both sides, so the thumbnails
        // line up with the thumb track.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tlv.getLayoutParams();
        layoutParams.setMargins(rsb_video.getPaddinLeft(), 0, rsb_video.getPaddinLeft(), 0);
        tlv.setLayoutParams(layoutParams);
        // Starts with the full video selected.
        trimRange[0] = 0;
        trimRange[1] = videoDuration;
        tv_time[0].setText(MediaUtils.formatDuration(0));
        tv_time[1].setText(MediaUtils.formatDuration(videoDuration));
        tv_time[2].setText(MediaUtils.formatDuration(videoDuration));
        ll_fliphorizontal.setOnClickListener(new RotateHorizontalFlipListener(this));
        ll_flipvertical.setOnClickListener(new RotateVerticalFlipListener(this));
        ll_leftrotation.setOnClickListener(new RotateLeftClickListener(this));
        ll_rightrotation.setOnClickListener(new RotateRightClickListener(this));
        rsb_video.setSeekBarChangeListener(new VideoRotateRangeListener(this));
    }

    /**
     * Toggles preview. A resume always seeks back to the trim start rather than continuing from
     * where playback paused.
     */
    public void videoPreview(View view) {
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying())
                    pausePlayback();
                else {
                    mediaPlayer.seekTo(trimRange[0]);
                    mediaPlayer.start();
                    iv_playpause.setImageResource(R.drawable.ic_pause_editor_video);
                    // Shows the position marker and starts the 100 ms progress loop.
                    rsb_video.showCurrentPosition = true;
                    updateProgress();
                }
            } else {
                // No player exists before the texture surface is available or after it has been
                // destroyed.
                Toast.makeText(this, "Failed to play video.", Toast.LENGTH_SHORT)
                        .show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Stops the progress loop before releasing, because updateProgress would otherwise call
        // the released player.
        pausePlayerIfPlaying();
        handler.removeCallbacks(progressRunnable);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    /**
     * Null- and state-checked entry to pausePlayback, usable from lifecycle and dialog paths
     * whether or not a player exists.
     */
    public final void pausePlayerIfPlaying() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            pausePlayback();
        }
    }

    /**
     * Assumes a non-null player; the callers shown check for it first.
     */
    public final void pausePlayback() {
        mediaPlayer.pause();
        iv_playpause.setImageResource(R.drawable.ic_play_editor_video);
        rsb_video.hideCurrentPosition();
        handler.removeCallbacks(progressRunnable);
    }

    /**
     * Normalizes an angle into one turn and stores it in mRotation; 450 gives 90, and -90 gives
     * -90 % 360 + 360 = 270.
     */
    public final int updateRotation(int rotation) {

        if (rotation >= 0) {
            rotation %= 360;
        } else {
            rotation = rotation % 360 + 360;
        }

        // With the same angle as before, nothing changes and the animation start time is kept.
        if (rotation == mRotation) {
            return mRotation;
        }

        mRotation = rotation;

        animationStartTime = AnimationUtils.currentAnimationTimeMillis();

        // Shortest signed distance from 0; 270 becomes -90, so the magnitude is 90 and the
        // duration is 90 * 1000 / 360 = 250.
        int delta = (mRotation + 0);
        if (delta < 0) {
            delta += 360;
        }
        if (delta > 180) {
            delta -= 360;
        }
        delta = Math.abs(delta);
        int duration = delta * 1000 / 360;

        return mRotation;
    }

    /**
     * Lets the handler repost updateProgress; removing this runnable from the handler stops the
     * loop.
     */
    public Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            updateProgress();
        }
    };

    /**
     * Stops playback once the position reaches the trim end; otherwise moves the marker and
     * reschedules itself.
     */
    public final void updateProgress() {
        if (mediaPlayer.getCurrentPosition() >= trimRange[1])
            pausePlayback();
        else {
            // Maps the position onto the track width minus both paddings; the long cast keeps
            // pixels times milliseconds within range. Width 1000, padding 50 and position 30000 of
            // 60000 give 900 * 30000 / 60000 = 450.
            int playerPos = (int) ((long) (rsb_video.getWidth() - rsb_video.getPaddinLeft() * 2)
                    * mediaPlayer.getCurrentPosition() / videoDuration);
            rsb_video.setPlayerPosition(playerPos);
            handler.postDelayed(progressRunnable, 100);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses preview when the activity leaves the foreground; the player itself is kept.
        pausePlayerIfPlaying();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // Surface size kept for createVideoAccordingSize.
        surfaceWidth = width;
        surfaceHeight = height;
        mSurface = new Surface(surfaceTexture);
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(videoPath);
            mediaPlayer.setSurface(mSurface);
            // prepareAsync returns at once; the prepared listener sizes the view once the player
            // is ready.
            mediaPlayer.prepareAsync();


            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Native frame size, before any stored rotation is applied.
                    videoWidth = mp.getVideoWidth();
                    videoHeight = mp.getVideoHeight();
                    // Start followed at once by pause leaves the player paused at the beginning
                    // before the view is resized.
                    mp.start();
                    mp.pause();
                    createVideoAccordingSize();
                }
            });

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Pauses only if the player still reports that it is playing.
                    if (mp.isPlaying()) {
                        pausePlayerIfPlaying();
                    }
                }
            });
        } catch (IOException exception) {
            exception.printStackTrace();
            Toast.makeText(this, "Failed to create video player.", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Fits the video into the surface, taking its stored rotation into account, and scales the
     * texture view so that the video keeps its aspect ratio.
     */
    private void createVideoAccordingSize() {

        // Reads the rotation tag in degrees; for 90 and 270 the displayed width and height are
        // swapped relative to the stored frames.
        MediaMetadataRetriever m = new MediaMetadataRetriever();
        m.setDataSource(videoPath);
        int videoOriginalRotation = Integer.valueOf(m.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
        try {
            m.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // For a quarter-turned video, the display height takes surfaceWidth. For example,
        // 1920x1080 stored with rotation 90 gives newVideoHeight 1080 and newVideoWidth 1080 /
        // 1.777 = 607, a portrait box.
        if (videoOriginalRotation == 90 || videoOriginalRotation == 270) {
            if (videoWidth >= videoHeight) {
                float ratio = (float) videoWidth / videoHeight;
                newVideoHeight = surfaceWidth;
                newVideoWidth = (int) (newVideoHeight / ratio);
            } else {
                // Quarter-turned frames that are already taller than wide are fit by width
                // instead.
                if (videoHeight < surfaceWidth) {
                    newVideoWidth = (int) ((float) surfaceWidth / videoHeight * videoWidth);
                    newVideoHeight = surfaceWidth;
                } else {
                    float ratio = (float) videoHeight / videoWidth;
                    newVideoWidth = surfaceWidth;
                    newVideoHeight = (int) (surfaceWidth / ratio);
                }
            }
        } else {
            // For unrotated portrait frames, height is set to surfaceWidth and width is scaled by
            // the aspect ratio, whether the frame is larger or smaller than the surface.
            if (videoWidth < videoHeight) {
                if (videoHeight >= surfaceWidth) {
                    float ratio = (float) videoHeight / videoWidth;
                    newVideoWidth = (int) (surfaceWidth / ratio);
                    newVideoHeight = surfaceWidth;
                } else {
                    newVideoWidth = (int) ((float) surfaceWidth / videoHeight * videoWidth);
                    newVideoHeight = surfaceWidth;
                }
            } else {
                // Landscape or square frames fill surfaceWidth; 1920x1080 on a 1080-wide surface
                // gives 1080x607.
                if (videoWidth >= surfaceWidth) {
                    float ratio = (float) videoWidth / videoHeight;
                    newVideoWidth = surfaceWidth;
                    newVideoHeight = (int) (surfaceWidth / ratio);
                } else {
                    newVideoWidth = surfaceWidth;
                    newVideoHeight = (int) ((float) surfaceWidth / videoWidth * videoHeight);
                }
            }
        }
        Log.e(tag, "createVideoAccordingtoSize:origial video width:" + videoWidth);
        Log.e(tag, "createVideoAccordingtoSize:origial video height:" + videoHeight);
        Log.e(tag, "createVideoAccordingtoSize:surface width:" + surfaceWidth);
        Log.e(tag, "createVideoAccordingtoSize:surface height:" + surfaceHeight);
        Log.e(tag, "createVideoAccordingtoSize:new video width:" + newVideoWidth);
        Log.e(tag, "createVideoAccordingtoSize:new video height:" + newVideoHeight);

        int viewWidth = textureView.getWidth();
        int viewHeight = textureView.getHeight();

        // Height over width of the fitted box, e.g. 607 / 1080 = 0.562.
        double aspectRatio = (double) newVideoHeight / newVideoWidth;

        int newWidth, newHeight;
        // With a 1080x1200 view, 1080 * 0.562 = 607 fits under 1200, so the width stays 1080 and
        // the height becomes 607.
        if (viewHeight > (int) (viewWidth * aspectRatio)) {
            // limited by narrow width; restrict height
            newWidth = viewWidth;
            newHeight = (int) (viewWidth * aspectRatio);
        } else {
            // limited by short height; restrict width
            newHeight = viewHeight;
            newWidth = (int) (viewHeight / aspectRatio);
        }
        // Centers the scaled picture; in the example above it sits (1200 - 607) / 2 = 296 px from
        // the top.
        int xoff = (viewWidth - newWidth) / 2;
        int yoff = (viewHeight - newHeight) / 2;

        Matrix txform = new Matrix();
        textureView.getTransform(txform);
        // setScale replaces whatever getTransform returned, so the transform is rebuilt on each
        // call. The scale is relative to the view because the texture is stretched to fill it.
        txform.setScale((float) newWidth / viewWidth, (float) newHeight / viewHeight);
        txform.postTranslate(xoff, yoff);
        textureView.setTransform(txform);
    }
}
