/*
 * Lays a picked audio file over a video: the trimmer view plays the video path passed in the
 * intent, AddMusic opens an audio picker, and onActivityResult builds an ExoPlayer for the chosen
 * file and hands it to the trimmer view as its music player. The music trim range, volume and
 * keep-video-audio flag sit in public fields, so the listener objects, each built with this
 * activity, can reach them. hasMusic gates CreateVideo, which shows a blocking progress dialog
 * before asking the trimmer to prepare its range. RemoveMusic releases the music player and
 * restores the video's own audio. Back presses and toolbar navigation go through a discard
 * confirmation dialog instead of closing the screen at once.
 */
package com.evnotec.editor.ui.activity.video;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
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
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.innovattic.rangeseekbar.RangeSeekBar;
import com.evnotec.editor.R;
import com.evnotec.editor.ui.activity.audio.AudioSelectionActivity;
import com.evnotec.editor.views.VideoTrimmerViewVideo;

import app.video.listeners.AudioMixerBannerLoader;
import app.video.listeners.AudioMixerRangeListener;
import app.video.listeners.AudioMixerVolumeListener;
import app.video.listeners.AudioTrimRangeListener;
import app.video.listeners.AudioVolumeListener;
import app.video.listeners.VideoAudioMixerAdCallback;
import app.video.listeners.VideoAudioMixerCloseListener;
import app.video.listeners.VideoMixerCancelClickListener;
import app.video.listeners.VideoMixerDialogDismissListener;
import app.media.codec.MediaUtils;
import app.editor.media.PlayerStateListener;
import app.util.AdUtils;

import java.io.File;
import java.util.ArrayList;

public class VideoAudioMixerActivity extends AppCompatActivity {

    public InterstitialAd interstitialAd;
    public FrameLayout adViewContainer;
    public AdView adView;
    /**
     * Created anew on each CreateVideo call that has music; back presses and outside touches do
     * not dismiss it.
     */
    public Dialog progressDialog;
    public long timestamp;
    /**
     * Holds MediaUtils.hasAudioTrack(videoPath), set once in onCreate.
     */
    public boolean isVideoFile;
    public String videoPath;
    /**
     * Video length from MediaUtils; it is the trimmer's maximum and the initial end of
     * videoTrimRange.
     */
    public int maxDurationMs;
    /**
     * Evaluates to the runtime class's simple name, e.g. VideoAudioMixerActivity, and tags the
     * trim log lines.
     */
    public String logTag = getClass().getSimpleName();
    public String musicPath;
    /**
     * Set only after a music file loads without throwing, and cleared by RemoveMusic; CreateVideo
     * does nothing but show a toast while it is false.
     */
    public boolean hasMusic;

    /**
     * Taken from the progress dialog in CreateVideo so code holding this activity can change the
     * message; null until then.
     */
    public TextView loadingText;
    public interface Marker {
        void launchPreview();
    }

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.vs_audiotrim)
    public RangeSeekBar vs_audioTrim;
    @BindView((R.id.sb_musicvolume))
    public SeekBar sb_musicvolume;
    @BindView(R.id.sw_withvideomusic)
    public SwitchCompat sw_withvideomusic;
    @BindViews({R.id.ll_addmusic, R.id.ll_musicoptions})
    public LinearLayout ll_musicoptions[] = new LinearLayout[2];
    @BindViews({R.id.tv_aud_trimstart, R.id.tv_aud_trimend})
    public TextView tv_audio_trim[] = new TextView[2];
    @BindView(R.id.vt_audiovideomixer)
    public VideoTrimmerViewVideo vt_audiovideomixer;

    /**
     * Start and end of the video selection in ms, initially the whole clip, e.g. [0, 60000] for a
     * one-minute video.
     */
    public int[] videoTrimRange = new int[2];
    /**
     * Starts true and is reset to true by RemoveMusic, along with the switch being set checked
     * there.
     */
    public boolean keepVideoAudio = true;
    /**
     * Music selection in ms, reset to [0, track length] on each successful pick.
     */
    public int[] musicTrimRange = new int[2];
    /**
     * Music volume as a percentage; each new pick resets it to 100, together with the seek bar's
     * progress.
     */
    public int musicVolume = 100;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before the findViewById call below and before
        // ButterKnife.bind, since both search this hierarchy.
        setContentView(R.layout.activity_video_audio_mixer);
        this.adViewContainer = findViewById(R.id.ad_view_container);
        // Posting runs the banner loader on a later pass of the main loop, after onCreate returns
        // and the container has been laid out.
        adViewContainer.post(new AudioMixerBannerLoader(this));
        AdRequest adRequest = new AdRequest.Builder().build();
        // The interstitial loads asynchronously; its outcome is delivered later to
        // VideoAudioMixerAdCallback, built with this activity.
        InterstitialAd.load(this, getString(R.string.full_id), adRequest,
                new VideoAudioMixerAdCallback(this));
        // Fills the annotated view fields through VideoAudioMixerActivity_ViewBinding; every later
        // use of toolbar and the other bound views depends on this running first.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ucrop_ic_back_mattise);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Toolbar navigation goes through onBackPressed, so it shows the same discard dialog as
        // the back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        videoPath = getIntent().getStringExtra(MediaUtils.pathIntentKey);
        maxDurationMs=MediaUtils.getVideoDurationMs(videoPath);

        isVideoFile = MediaUtils.hasAudioTrack(videoPath);
        // The initial video selection covers the whole clip.
        videoTrimRange[0] = 0;
        videoTrimRange[1] = maxDurationMs;
        vt_audiovideomixer.setMaxDurationInMs(maxDurationMs);
        vt_audiovideomixer.audioVideoMixer = true;
        vt_audiovideomixer.setOnK4LVideoListener(new AudioMixerRangeListener(this));
        vt_audiovideomixer.setVideoURI(Uri.parse(videoPath));
        vt_audiovideomixer.setVideoInformationVisibility(true);
        // Called after the duration, mixer flag, listener and URI have been set on the view.
        vt_audiovideomixer.initialize();
        // Each listener receives this activity and so can reach its public trim, volume and audio
        // fields.
        vs_audioTrim.setSeekBarChangeListener(new AudioTrimRangeListener(this));
        sb_musicvolume.setOnSeekBarChangeListener(new AudioVolumeListener(this));
        sw_withvideomusic.setOnCheckedChangeListener(new AudioMixerVolumeListener(this));

    }

    /**
     * Created with no Looper argument, so it is tied to the looper of the thread that constructs
     * the activity, the main thread.
     */
    public Handler handler = new Handler();
    /**
     * Once posted, this re-posts itself every 100 ms on handler and keeps running until it is
     * removed from the handler.
     */
    public Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(tickRunnable, 100);
        }
    };

    public void PlayPause(View view) {

    }

    public void AddMusic(View view) {
        // Paused first so the video does not keep playing behind the picker.
        vt_audiovideomixer.pausePlayback();
        Intent gotoAudioSelect = new Intent(this, AudioSelectionActivity.class);
        // Sends the int 1 under the same key that the result later uses for a list of paths.
        gotoAudioSelect.putExtra(MediaUtils.pathIntentKey, 1);
        // Request code 2525 is matched in onActivityResult to pick up the chosen audio.
        startActivityForResult(gotoAudioSelect, 2525);
    }

    public void CreateVideo(View view) {
        vt_audiovideomixer.pausePlayback();
        if (!hasMusic)
            Toast.makeText(this, "Please add music to create video !", Toast.LENGTH_SHORT).show();

        else {
            progressDialog = new Dialog(this);
            progressDialog.setContentView(R.layout.dialog_progress);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The dialog is a square of 70% of the screen width, e.g. 756 x 756 px on a 1080 px
            // wide display.
            int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.7);
            progressDialog.getWindow().setLayout(width, width);
            // Neither back nor outside touches close the dialog; the cancel text is the only
            // control given a listener here.
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            ImageView loading = progressDialog.findViewById(R.id.iv_loading);
            Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.rotate);
            loading.startAnimation(myAnim);
            loadingText = progressDialog.findViewById(R.id.tv_loadingtext);
            TextView tv_cancel_progress = progressDialog.findViewById(R.id.tv_cancel);
            tv_cancel_progress.setOnClickListener(new VideoMixerCancelClickListener(this));
            progressDialog.show();
            // The dialog is already on screen when the trimmer starts preparing the range.
            vt_audiovideomixer.prepareTrimRange();

        }

    }

    public void RemoveMusic(View view) {
        vt_audiovideomixer.pausePlayback();
        // Restores the no-music state: video audio kept, add-music panel visible, options panel
        // hidden.
        keepVideoAudio = true;
        hasMusic = false;
        ll_musicoptions[0].setVisibility(View.VISIBLE);
        ll_musicoptions[1].setVisibility(View.GONE);
        // reset the trimmer so the video plays with its own audio again
        if (vt_audiovideomixer.videoView.isPlaying()) {
            vt_audiovideomixer.pausePlayback();
        }
        MediaPlayer player = vt_audiovideomixer.videoMediaPlayer;
        // The video's own player may be null; when present it goes back to full volume on both
        // channels.
        if (player != null) {
            player.setVolume(1.0F, 1.0F);
        }
        vt_audiovideomixer.isMusicAdded = false;
        // Rewinds the video to the trimmer's start position so playback restarts at the selection.
        vt_audiovideomixer.videoView.seekTo(vt_audiovideomixer.startPosition);
        SimpleExoPlayer musicPlayer = vt_audiovideomixer.musicPlayer;
        // Null when no music was loaded; otherwise the player is stopped and released, and the
        // field is cleared below so the released player is not reached again through it.
        if (musicPlayer != null) {
            musicPlayer.seekTo(0L);
            musicPlayer.stop();
            musicPlayer.release();
        }
        vt_audiovideomixer.musicPlayer = null;
        // setChecked fires the switch listener only when the checked state actually changes.
        sw_withvideomusic.setChecked(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results of the 2525 request returned with RESULT_OK are handled; any other result
        // is ignored.
        if (requestCode == 2525 && resultCode == RESULT_OK) {
            ArrayList<String> temppath = data.getStringArrayListExtra(MediaUtils.pathIntentKey);
            // Only the first path of the returned list is used.
            String audiopath = temppath.get(0);
            // Records whether the player setup finished without throwing, so the panels and ranges
            // change only in that case.
            boolean b;
            // load the picked audio into a separate player of the trimmer view
            try {
                // The file is exposed through this FileProvider authority as a content URI, which
                // the ExoPlayer data source then reads.
                Uri uri = FileProvider.getUriForFile(vt_audiovideomixer.getContext(),
                        "com.evnotec.editor.fileprovider", new File(audiopath));
                DefaultDataSourceFactory dataSourceFactory =
                        new DefaultDataSourceFactory(vt_audiovideomixer.getContext(), "exoplayer");
                DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                ProgressiveMediaSource mediaSource =
                        new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).createMediaSource(MediaItem.fromUri(uri));
                DefaultTrackSelector trackSelector = new DefaultTrackSelector(vt_audiovideomixer.getContext());
                SimpleExoPlayer exoPlayer =
                        new SimpleExoPlayer.Builder(vt_audiovideomixer.getContext()).setTrackSelector(trackSelector).build();
                // Stored on the trimmer view before prepare, so the view's music player and the
                // listener added below refer to the same instance.
                vt_audiovideomixer.musicPlayer = exoPlayer;
                exoPlayer.prepare(mediaSource);
                MediaUtils.logDebug(vt_audiovideomixer.TAG, "mediaplyer null:");
                vt_audiovideomixer.musicPlayer.addListener(new PlayerStateListener(vt_audiovideomixer));
                vt_audiovideomixer.audioPath = audiopath;
                b = true;
            } catch (Exception e) {
                e.printStackTrace();
                b = false;
            }
            if (b) {
                ll_musicoptions[0].setVisibility(View.GONE);
                ll_musicoptions[1].setVisibility(View.VISIBLE);
                sb_musicvolume.setProgress(100);
                musicVolume = 100;
                hasMusic = true;
                musicTrimRange[0] = 0;
                // The track length becomes the selection end; e.g. a 95000 ms file gives the range
                // [0, 95000], the formatted end label, a seek bar max of 95000 and thumbs at 0 and
                // 95000.
                musicTrimRange[1] = MediaUtils.getVideoDurationMs(audiopath);
                musicPath = audiopath;
                tv_audio_trim[0].setText("00:00:00");
                tv_audio_trim[1].setText(MediaUtils.formatDuration(musicTrimRange[1]));
                vs_audioTrim.setMax(musicTrimRange[1]);
                vs_audioTrim.setMinThumbValue(0);
                vs_audioTrim.setMaxThumbValue(MediaUtils.getVideoDurationMs(audiopath));
                // Logs both ends of the new music range under logTag.
                AdUtils.appendAndLog(AdUtils.newStringBuilder("trim: left:"), musicTrimRange[0], logTag);
                AdUtils.appendAndLog(AdUtils.newStringBuilder("trim: right:"), musicTrimRange[1], logTag);
            } else {
                Toast.makeText(this, "Failed to load music!!", Toast.LENGTH_SHORT).show();
            }


        }
    }

    // handle backpress in dialog
    @Override
    public void onBackPressed() {
        // Pauses so the video stops while the dialog is up.
        vt_audiovideomixer.pausePlayback();
        // super.onBackPressed is not called, so the back key never closes the screen directly; the
        // OK listener receives this activity and the dialog.
        Dialog backpress_dialog = new Dialog(this);
        backpress_dialog.setContentView(R.layout.dialog_delete_all);
        CardView cv_base = (CardView) AdUtils.setupDialogCard(0, AdUtils.setDialogLayout(backpress_dialog, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT), backpress_dialog, android.R.color.transparent, R.id.cv_base);
        TextView tv_head_dialog = (TextView) backpress_dialog.findViewById(R.id.header_dialog);
        TextView tv_dialog_desc = (TextView) backpress_dialog.findViewById(R.id.txt_desc);
        TextView tv_ok = (TextView) backpress_dialog.findViewById(R.id.txt_ok);
        TextView tv_cancel = (TextView) backpress_dialog.findViewById(R.id.txt_cancel);
        // Width is 80% of the screen, e.g. 864 px on a 1080 px wide display.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8);
        AdUtils.setupDialogTitle(width, ViewGroup.LayoutParams.WRAP_CONTENT, cv_base, tv_head_dialog, "Discard");
        tv_dialog_desc.setText("Are you sure to discard the changes ?");
        tv_cancel.setText("CANCEL");
        tv_ok.setText("OK");
        tv_cancel.setOnClickListener(new VideoMixerDialogDismissListener(this, backpress_dialog));
        tv_ok.setOnClickListener(new VideoAudioMixerCloseListener(this, backpress_dialog));
        backpress_dialog.show();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback is paused whenever the activity leaves the foreground.
        vt_audiovideomixer.pausePlayback();
    }

}
