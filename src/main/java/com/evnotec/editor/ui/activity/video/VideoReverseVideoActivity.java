/*
 * Shows a video in a trimmer view with a spinner, a switch and music controls, and opens a
 * progress dialog from Done. onCreate binds the views, starts ad loading and reads the video path
 * from the launching intent. It then gives each control a listener object that receives this
 * activity and works on its public fields. A picked audio file comes back through
 * onActivityResult, which sets audioPath, musicPlayer and hasMusic and swaps which of the two
 * ll_music rows is visible. Done and onBackPressed both pause playback before building their
 * dialogs.
 */
package com.evnotec.editor.ui.activity.video;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.evnotec.editor.R;
import com.evnotec.editor.views.VideoTrimmerViewVideo;

import app.media.codec.MediaUtils;
import app.video.listeners.ReverseDismissClickListener;
import app.video.listeners.ReverseAdLoadCallback;
import app.video.listeners.ReverseVideoListener;
import app.video.listeners.ReversePreparedListener;
import app.video.listeners.LoopCompletionListener;
import app.video.listeners.PickReverseAudioClickListener;
import app.video.listeners.ChangeReverseAudioClickListener;
import app.video.listeners.VideoReverseResetClickListener;
import app.video.listeners.VideoReverseBannerLoader;
import app.video.listeners.ReverseModeSpinnerListener;
import app.video.listeners.ReverseCheckedChangeListener;
import app.video.listeners.ReverseCancelClickListener;
import app.video.listeners.ReverseDiscardCancelClickListener;

import app.util.AdUtils;

import java.io.File;

public class VideoReverseVideoActivity extends AppCompatActivity {
    /**
     * Used in this class only as the starting value of reverseOrderIndex.
     */
    public static final int DEFAULT_ORDER = 0;
    public String logTag = getClass().getSimpleName();
    public String videoPath;
    /**
     * Starts true, but onCreate replaces it with what MediaUtils.hasAudioTrack reports for
     * videoPath.
     */
    public boolean hasAudioTrack = true;
    public String audioPath;
    public boolean hasMusic;
    public long startTimeMs = -1;

    @BindView(R.id.vt_reverse)
    public VideoTrimmerViewVideo vt_reverse;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.sp_reverseorder)
    public Spinner sp_reverseorder;

    @BindView(R.id.sw_movieaudio)
    public SwitchCompat sw_movieaudio;

    @BindView(R.id.tv_songname)
    public TextView tv_songname;

    @BindView(R.id.tv_addmusic)
    public TextView tv_addmusic;

    @BindView(R.id.iv_changesong)
    public ImageView iv_changesong;

    @BindView(R.id.iv_removesong)
    public ImageView iv_removesong;

    /**
     * Index 0 is the add-music row and index 1 the song-details row, following the id order. The
     * binding class replaces this two-element array with its own.
     */
    @BindViews({R.id.ll_addmusic, R.id.ll_songdetails})
    public LinearLayout[] ll_music = new LinearLayout[2];


    public int[] musicViewIds = new int[2];

    public int reverseOrderIndex = DEFAULT_ORDER;

    /**
     * A new dialog is created on each Done call, and loadingText points into the most recent one.
     */
    public Dialog progressDialog;
    public TextView loadingText;
    public MediaPlayer musicPlayer;
    public InterstitialAd interstitialAd;

    public FrameLayout adContainer;
    public AdView adView;

    public void Done(View view) {
        // Playback is paused first so the video does not keep running behind the modal progress
        // dialog.
        vt_reverse.pausePlayback();
        Dialog dialog = this.progressDialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_progress);
        // A transparent window background lets only the dialog layout's own drawing show.
        this.progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        double d = (double) getResources().getDisplayMetrics().widthPixels;
        // The dialog is a square of 70% of screen width: on a 1080 px wide screen, 1080 × 0.7 =
        // 756, giving 756 × 756 px, and the int cast drops any fraction.
        int i = (int) (d * 0.7d);
        this.progressDialog.getWindow().setLayout(i, i);
        // Neither back presses nor outside taps close the dialog; the tv_cancel button with
        // ReverseCancelClickListener is the only exit wired here.
        this.progressDialog.setCancelable(false);
        this.progressDialog.setCanceledOnTouchOutside(false);
        ((ImageView) this.progressDialog.findViewById(R.id.iv_loading)).startAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate));
        this.loadingText = (TextView) this.progressDialog.findViewById(R.id.tv_loadingtext);
        ((TextView) this.progressDialog.findViewById(R.id.tv_cancel)).setOnClickListener(new ReverseCancelClickListener(this));
        // The dialog is shown before prepareTrimRange is called, so it is already on screen when
        // that work starts.
        this.progressDialog.show();
        this.vt_reverse.prepareTrimRange();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The request code must match the one used to launch the audio picker. Only RESULT_OK counts, so
        // cancelled picks leave the music state untouched.
        if (requestCode == 2525 && resultCode == RESULT_OK) {
            // Only the first path in the returned list is used.
            String pickedPath = intent.getStringArrayListExtra(MediaUtils.pathIntentKey).get(0);
            AdUtils.logConcat("picker:audio duration:", pickedPath, this.logTag);
            AdUtils.logConcat("picker:name:", pickedPath, this.logTag);
            try {
                this.audioPath = pickedPath;
                // MediaPlayer.create returns null when it cannot create a player for the URI. The
                // listener call on the next line then throws, and the catch clears audioPath and
                // puts the add-music row back.
                this.musicPlayer = MediaPlayer.create(this, Uri.parse(pickedPath));
                this.musicPlayer.setOnPreparedListener(new ReversePreparedListener(this));
                this.musicPlayer.setOnCompletionListener(new LoopCompletionListener(this));
                // Hide the add-music row and show the song-details row, filled with the file name.
                this.ll_music[0].setVisibility(View.GONE);
                this.ll_music[1].setVisibility(View.VISIBLE);
                this.tv_songname.setText(new File(pickedPath).getName());
                // A TextView must be selected for marquee ellipsizing to scroll, so long names can
                // move if the layout enables it.
                this.tv_songname.setSelected(true);
                this.hasMusic = true;
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "Failed to load audio!!", Toast.LENGTH_SHORT).show();
                this.audioPath = null;
                this.ll_music[0].setVisibility(View.VISIBLE);
                this.ll_music[1].setVisibility(View.GONE);
                this.hasMusic = false;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the back key only opens this confirmation; what
        // happens next is left to the two button listeners.
        this.vt_reverse.pausePlayback();
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_delete_all);
        // The value -2 equals ViewGroup.LayoutParams.WRAP_CONTENT and is passed for both
        // dimensions.
        CardView cardView = (CardView) AdUtils.setupDialogCard(0, AdUtils.setDialogLayout(dialog, -2, -2), dialog, android.R.color.transparent, R.id.cv_base);
        TextView textView = (TextView) dialog.findViewById(R.id.header_dialog);
        TextView textView2 = (TextView) dialog.findViewById(R.id.txt_desc);
        TextView textView3 = (TextView) dialog.findViewById(R.id.txt_ok);
        TextView textView4 = (TextView) dialog.findViewById(R.id.txt_cancel);
        double d = (double) getResources().getDisplayMetrics().widthPixels;
        // The card is 80% of screen width with wrap-content height; for example, 1080 px gives 864
        // px.
        AdUtils.setupDialogTitle((int) (d * 0.8d), -2, cardView, textView, "Discard");
        textView2.setText("Are you sure to discard the changes ?");
        textView4.setText("CANCEL");
        textView3.setText("OK");
        textView4.setOnClickListener(new ReverseDiscardCancelClickListener(this, dialog));
        textView3.setOnClickListener(new ReverseDismissClickListener(this, dialog));
        dialog.show();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_video_reverse);
        // This fills the @BindView fields through the generated binding class, and every view
        // field used below depends on it running first.
        ButterKnife.bind(this, getWindow().getDecorView());
        // setup banner ad
        this.adContainer = findViewById(R.id.ad_view_container);
        // Posting defers the banner loader to a later turn of the UI thread instead of running it
        // inside onCreate.
        this.adContainer.post(new VideoReverseBannerLoader(this));


        // Request new ad
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = builder.build();

        // Begin loading your interstitial.
        InterstitialAd.load(this, getString(R.string.full_id), adRequest,
                new ReverseAdLoadCallback(this));
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ucrop_ic_back_mattise);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The toolbar's up arrow leads to the same discard confirmation as the back key.
        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VideoReverseVideoActivity.this.onBackPressed();
            }
        });
        this.videoPath = getIntent().getStringExtra(MediaUtils.pathIntentKey);
        this.hasAudioTrack = MediaUtils.hasAudioTrack(this.videoPath);
        this.vt_reverse.setVideoURI(Uri.parse(this.videoPath));
        // The trimmer's limit is the whole video length, so the full clip can be selected.
        this.vt_reverse.setMaxDurationInMs(MediaUtils.getVideoDurationMs(this.videoPath));
        this.vt_reverse.setOnK4LVideoListener(new ReverseVideoListener(this));
        this.vt_reverse.initialize();
        // The switch is checked before its listener is attached below, so this initial state does
        // not reach ReverseCheckedChangeListener.
        this.sw_movieaudio.setChecked(true);
        // Both music rows start hidden, and onActivityResult later makes one of them visible.
        this.ll_music[0].setVisibility(View.GONE);
        this.ll_music[1].setVisibility(View.GONE);
        this.tv_addmusic.setOnClickListener(new PickReverseAudioClickListener(this));
        this.iv_changesong.setOnClickListener(new ChangeReverseAudioClickListener(this));
        this.iv_removesong.setOnClickListener(new VideoReverseResetClickListener(this));
        this.sp_reverseorder.setOnItemSelectedListener(new ReverseModeSpinnerListener(this));
        this.sw_movieaudio.setOnCheckedChangeListener(new ReverseCheckedChangeListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public interface ReverseActivityMarker {
        void a();
    }
}
