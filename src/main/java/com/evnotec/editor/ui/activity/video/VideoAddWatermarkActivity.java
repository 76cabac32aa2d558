/*
 * Lets the user place image stickers as a watermark over a video, choose a trim range, preview it,
 * and export the result with FFmpeg. onCreate reads the video path from the launching intent, sets
 * up the player, thumbnail timeline and range seek bar, and makes trimRange cover the whole video.
 * Picked images go through uCrop and are added to the StickerView as stickers. Done flattens the
 * stickers into a PNG, then starts an asynchronous FFmpeg job that trims the video to trimRange
 * and overlays that PNG. trimRange is the state that both preview and export read.
 */
package com.evnotec.editor.ui.activity.video;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.arthenica.mobileffmpeg.FFmpeg;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.evnotec.editor.R;
import com.evnotec.editor.views.RangeSeekBar;
import com.evnotec.editor.views.VideoTimeLineView;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.StickerView;
import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.model.AspectRatio;

import app.video.listeners.AddWatermarkAdLoadCallback;
import app.video.listeners.AddWatermarkBannerLoader;
import app.video.listeners.AddWatermarkImageLoadListener;
import app.video.listeners.DismissAndFinishClickListener;
import app.video.listeners.DismissDialogClickListener;
import app.video.listeners.RangeSeekBarListener;
import app.video.listeners.WatermarkCancelClickListener;
import app.video.listeners.WatermarkClickListener;
import app.video.listeners.WatermarkCompletionListener;
import app.video.listeners.WatermarkFfmpegCallback;
import app.video.listeners.WatermarkPreparedListener;
import app.video.listeners.WatermarkProgressListener;
import app.media.codec.MediaUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class VideoAddWatermarkActivity extends AppCompatActivity {
    /**
     * videoPath comes from the launching intent; tempImagePath is the PNG that Done writes and
     * passes to FFmpeg as the second input.
     */
    public String tempImagePath, videoPath;
    /**
     * Created while the activity is constructed on the main thread, so the runnables it posts may
     * touch views.
     */
    public Handler handler = new Handler();
    /**
     * Stays -1 until Done starts an export, then holds the id returned by FFmpeg.executeAsync.
     */
    public long exportTaskId = -1;
    public Dialog progressDialog;
    public TextView loadingText;
    public InterstitialAd interstitialAd;
    public AdView adView;
    public FrameLayout adContainer;
    public String tag = getClass().getSimpleName();

    @BindView(R.id.sv)
    public StickerView sv;

    @BindView(R.id.vv)
    public VideoView vv;

    @BindView(R.id.tl)
    public VideoTimeLineView tl;

    @BindView(R.id.iv_play)
    public ImageView iv_play;

    @BindViews({R.id.tv_start, R.id.tv_end, R.id.tv_duration})
    public TextView[] tv_time = new TextView[3];

    @BindView(R.id.rsb)
    public RangeSeekBar rs;

    @BindView(R.id.tv_addmusic)
    public TextView tv_addmusic;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.iv)
    public ImageView iv;
    /**
     * Video length in milliseconds, set in onCreate; it is the seek bar maximum and the divisor
     * when playback time is mapped to pixels.
     */
    public int videoDurationMs;
    public static final int DEFAULT_INDEX = 0;
    /**
     * Target width and height in pixels for both FFmpeg inputs; Done rounds each value down to an
     * even number.
     */
    public int[] watermarkSize = new int[2];
    /**
     * Trim window as start and end in milliseconds; onCreate sets it to 0 and the full duration.
     */
    public int[] trimRange = new int[2];
    /**
     * Polling task; through updatePlaybackProgress it posts itself again every 100 ms until
     * playback is paused.
     */
    public Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            VideoAddWatermarkActivity.this.updatePlaybackProgress();
        }
    };

    public final void updatePlaybackProgress() {
        // Playback stops at the end of the trim window rather than at the end of the file, and
        // stopping also ends the polling loop.
        if (this.vv.getCurrentPosition() >= this.trimRange[1]) {
            pausePlayback();
            return;
        }
        // Maps time to a pixel offset on the track inside the seek bar's side padding. For
        // example, width 1000, padding 20 and position 5000 ms of 20000 ms give 960 * 5000 / 20000
        // = 240. The product is formed as a long so that long videos cannot overflow an int.
        long scaledPosition = (long) (this.rs.getWidth() - (this.rs.getPaddinLeft() * 2)) * this.vv.getCurrentPosition();
        int duration = this.videoDurationMs;
        int position = (int) (scaledPosition / duration);
        RangeSeekBar rangeSeekBar = this.rs;
        rangeSeekBar.showCurrentPosition = true;
        rangeSeekBar.setPlayerPosition(position);
        this.handler.postDelayed(this.progressUpdater, 100L);
    }

    /**
     * Export entry point. It needs at least one sticker, shows a modal progress dialog, writes the
     * overlay PNG, and then hands the work to FFmpeg off the main thread.
     */
    public void Done(View view) {
        if (this.vv.isPlaying()) {
            pausePlayback();
        }
        if (this.sv.getStickerCount() <= 0) {
            Toast.makeText(this, "Please add watermark to create video.", 0).show();
            return;
        }
        Dialog dialog = new Dialog(this);
        this.progressDialog = dialog;
        dialog.setContentView(R.layout.dialog_progress);
        this.progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Square dialog sized to 70% of the screen width; for example, 1080 px gives 756 px on
        // each side.
        int dialogSize = (int) (getResources().getDisplayMetrics().widthPixels * 0.7d);
        this.progressDialog.getWindow().setLayout(dialogSize, dialogSize);
        this.progressDialog.setCancelable(false);
        this.progressDialog.setCanceledOnTouchOutside(false);
        ((ImageView) this.progressDialog.findViewById(R.id.iv_loading)).startAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate));
        this.loadingText = (TextView) this.progressDialog.findViewById(R.id.tv_loadingtext);
        ((TextView) this.progressDialog.findViewById(R.id.tv_cancel)).setOnClickListener(new WatermarkCancelClickListener(this));
        this.progressDialog.show();
        // Render the stickers into a PNG overlay image
        StickerView stickerView = this.sv;
        Bitmap bitmap = stickerView.createBitmap();
        // A fixed name in the tempfile directory, so each export overwrites the previous overlay
        // image.
        String imagePath = this.tempImagePath = MediaUtils.getOutputDirectory(this, "tempfile") + "/temp.png";
        boolean saved;
        try {
            FileOutputStream stream = new FileOutputStream(imagePath);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.flush();
            stream.close();
            saved = true;
        } catch (FileNotFoundException e) {
            Toast.makeText(this, getResources().getString(R.string.ffmpegfailed), 0).show();
            e.printStackTrace();
            saved = false;
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, getResources().getString(R.string.ffmpegfailed), 0).show();
            saved = false;
        }
        // On a write failure the toast has already been shown, so only the dialog is closed and no
        // export starts.
        if (!Boolean.valueOf(saved).booleanValue()) {
            this.progressDialog.dismiss();
            return;
        }
        // Length of the clip to export; for example, a trim of 2000 to 7000 ms gives 5000 ms.
        int durationMs = this.trimRange[1] - this.trimRange[0];
        String name = new File(this.videoPath).getName();
        // Strips only the last extension: "clip.final.mp4" becomes "clip.final", and a name with
        // no dot is kept as it is.
        String baseName = name.lastIndexOf(".") < 0 ? name : name.substring(0, name.lastIndexOf("."));
        // The timestamp suffix keeps repeated exports of the same video from overwriting each
        // other.
        String outputPath = MediaUtils.getOutputDirectory(this, "addwatermark") + "/" + baseName + "_" + System.currentTimeMillis() + ".mp4";
        // -ss and -t placed before the first -i seek that input and limit its duration. The filter
        // scales the video and the PNG to the same even size, truncating 721x405 to 720x404, and
        // overlays the image at FFmpeg's default top-left position. Even dimensions are required
        // by common yuv420 encoders.
        String[] command = {"-ss", this.trimRange[0] + "ms", "-t", durationMs + "ms", "-i", this.videoPath, "-i", this.tempImagePath, "-filter_complex", "[0]scale=w=trunc(" + this.watermarkSize[0] + "/2)*2:h=trunc(" + this.watermarkSize[1] + "/2)*2[v1];[1]scale=w=trunc(" + this.watermarkSize[0] + "/2)*2:h=trunc(" + this.watermarkSize[1] + "/2)*2[i1];[v1][i1]overlay", "-preset", "ultrafast", outputPath};
        // Runs asynchronously; the callback receives the output path so it can act on the finished
        // file.
        this.exportTaskId = FFmpeg.executeAsync(command, new WatermarkFfmpegCallback(this, outputPath));
        // The statistics callback is a global library setting; it gets the clip length so that
        // progress can be measured against it.
        Config.enableStatisticsCallback(new WatermarkProgressListener(this, durationMs));
    }

    public final void pausePlayback() {
        this.vv.pause();
        this.iv_play.setImageResource(R.drawable.ic_play_editor_video);
        this.rs.hideCurrentPosition();
        this.handler.removeCallbacks(this.progressUpdater);
    }

    /**
     * Toggles playback. Starting always restarts from the trim start instead of resuming where
     * playback was paused.
     */
    public void PlayPause(View view) {
        if (this.vv.isPlaying()) {
            pausePlayback();
            return;
        }
        StringBuilder message = new StringBuilder("video play:");
        message.append(this.trimRange[0]);
        Log.d(this.tag, message.toString());
        this.vv.start();
        // Seeks after start so the player jumps to the trim start, then the first call below
        // begins the progress polling loop.
        this.vv.seekTo(this.trimRange[0]);
        this.iv_play.setImageResource(R.drawable.ic_pause_editor_video);
        updatePlaybackProgress();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Result of the image picker. Only the first selected path is used. It
        // is sent to uCrop with four aspect ratios, and index 1 ("3:4") is preselected.
        if (requestCode == 2525 && resultCode == RESULT_OK) {
            // Only the first entry of the returned selection list is cropped.
            String selectedPath = intent.getStringArrayListExtra("extra_result_selection_path").get(0);
            Bundle bundle = new Bundle();
            bundle.putString("com.yalantis.ucrop.UcropToolbarTitleText", "Watermark");
            bundle.putBoolean("com.yalantis.ucrop.PANORAMA", false);
            AspectRatio[] aspectRatios = {new AspectRatio("1:1", 1.0f, 1.0f), new AspectRatio("3:4", 3.0f, 4.0f), new AspectRatio("3:2", 3.0f, 2.0f), new AspectRatio("16:9", 16.0f, 9.0f)};
            bundle.putInt("com.yalantis.ucrop.AspectRatioSelectedByDefault", 1);
            bundle.putParcelableArrayList("com.yalantis.ucrop.AspectRatioOptions", new ArrayList<>(Arrays.asList(aspectRatios)));
            Uri inputUri = Uri.fromFile(new File(selectedPath));
            // A timestamped name gives each crop its own output file in the tempfile directory.
            Uri outputUri = Uri.fromFile(new File(MediaUtils.getOutputDirectory(this, "tempfile") + "/cropper" + System.currentTimeMillis() + ".png"));
            Intent cropIntent = new Intent();
            Bundle extras = new Bundle();
            extras.putParcelable("com.yalantis.ucrop.InputUri", inputUri);
            extras.putParcelable("com.yalantis.ucrop.OutputUri", outputUri);
            extras.putAll(bundle);
            cropIntent.setClass(this, UCropActivity.class);
            cropIntent.putExtras(extras);
            // The result comes back to this method with request code 10005, which the next branch
            // handles.
            startActivityForResult(cropIntent, 10005);
        }
        if (requestCode == 10005 && resultCode == RESULT_OK) {
            // uCrop has written the cropped image to the output URI that was passed in, and that
            // file is decoded here.
            Bitmap bitmap = BitmapFactory.decodeFile(((Uri) intent.getParcelableExtra("com.yalantis.ucrop.OutputUri")).getPath());
            try {
                DrawableSticker bitmapSticker = new DrawableSticker(new BitmapDrawable(bitmap));
                StickerView stickerView = this.sv;
                // Add right away once laid out, otherwise after layout
                stickerView.addSticker(bitmapSticker, 1);
            } catch (Exception e) {
                // Any exception while wrapping or adding the sticker ends in a toast instead of
                // closing the activity.
                Toast.makeText(this, "Failed to add watermark.", 0).show();
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so pressing back only pauses playback and asks for confirmation
        // through the dialog.
        if (this.vv.isPlaying()) {
            pausePlayback();
        }
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_delete_all);
        // -2 is WRAP_CONTENT for both dimensions; the card inside is then set to 80% of the screen
        // width.
        dialog.getWindow().setLayout(-2, -2);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        CardView cardView = (CardView) dialog.findViewById(R.id.cv_base);
        TextView headerText = (TextView) dialog.findViewById(R.id.header_dialog);
        TextView descText = (TextView) dialog.findViewById(R.id.txt_desc);
        TextView okText = (TextView) dialog.findViewById(R.id.txt_ok);
        TextView cancelText = (TextView) dialog.findViewById(R.id.txt_cancel);
        int dialogWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.8d);
        cardView.setLayoutParams(new FrameLayout.LayoutParams(dialogWidth, -2));
        headerText.setText("Discard");
        descText.setText("Are you sure to discard the changes ?");
        cancelText.setText("CANCEL");
        okText.setText("OK");
        // Both listeners receive the dialog so they can dismiss it; OK and CANCEL each get a
        // different listener.
        cancelText.setOnClickListener(new DismissDialogClickListener(this, dialog));
        okText.setOnClickListener(new DismissAndFinishClickListener(this, dialog));
        dialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the global FFmpeg statistics callback so it no longer refers to a listener built
        // around this activity.
        Config.enableStatisticsCallback(null);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_video_add_watermark);
        ButterKnife.bind(this, getWindow().getDecorView());
        this.adContainer = (FrameLayout) findViewById(R.id.ad_view_container);
        // Deferred with post so the banner setup runs on a later pass of the main loop, after the
        // container is attached.
        this.adContainer.post(new AddWatermarkBannerLoader(this));
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.full_id), adRequest, new AddWatermarkAdLoadCallback(this));
        String path = getIntent().getStringExtra(MediaUtils.pathIntentKey);
        this.videoPath = path;
        // Duration is read before the seek bar and trimRange are set up, since both depend on it.
        this.videoDurationMs = MediaUtils.getVideoDurationMs(path);
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ucrop_ic_back_mattise);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VideoAddWatermarkActivity.this.onBackPressed();
            }
        });
        Glide.with(this).load(this.videoPath).listener(new AddWatermarkImageLoadListener(this)).into(this.iv);
        this.vv.setVideoPath(this.videoPath);
        // Setup that needs the prepared player and the end of playback is handled by these
        // listeners.
        this.vv.setOnPreparedListener(new WatermarkPreparedListener(this));
        this.vv.setOnCompletionListener(new WatermarkCompletionListener(this));
        // The initial trim window is the whole video, and the three labels show start 0, end and
        // length.
        int[] range = this.trimRange;
        range[0] = 0;
        range[1] = this.videoDurationMs;
        this.tv_time[0].setText(MediaUtils.formatDuration(0L));
        this.tv_time[1].setText(MediaUtils.formatDuration(this.trimRange[1]));
        this.tv_time[2].setText(MediaUtils.formatDuration(this.trimRange[1]));
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.tl.getLayoutParams();
        // Insets the timeline by the seek bar's padding on both sides so the thumbnails line up
        // with the same track that updatePlaybackProgress maps positions onto.
        marginLayoutParams.setMargins(this.rs.getPaddinLeft(), 0, this.rs.getPaddinLeft(), 0);
        this.tl.setLayoutParams(marginLayoutParams);
        this.tl.setVideo(Uri.parse(this.videoPath));
        this.rs.setMax(this.videoDurationMs);
        int duration = this.videoDurationMs;
        // The trim range can be no shorter than 3000 ms. For a video of 3000 ms or less, the
        // minimum is the full length, so the range cannot be shrunk.
        if (duration > 3000) {
            this.rs.setMinRange(3000);
        } else {
            this.rs.setMinRange(duration);
        }
        this.rs.setSeekBarChangeListener(new RangeSeekBarListener(this));
        this.tv_addmusic.setOnClickListener(new WatermarkClickListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing here also removes the polling runnable, so it does not keep running while the
        // activity is in the background.
        if (this.vv.isPlaying()) {
            pausePlayback();
        }
    }

    public interface PlaybackCallback {
        void onComplete();
    }
}
