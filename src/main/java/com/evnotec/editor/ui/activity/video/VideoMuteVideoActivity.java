/*
 * Sets up a trimmer view with muting turned on for one video. onCreate reads the path from the
 * launching intent, measures the video's length and passes both to the trimmer, whose range events
 * go to a MuteVideoRangeListener built with this activity. CreateVideo pauses playback, has the
 * trimmer prepare its range and opens a progress dialog whose cancel text goes to
 * MuteCancelClickListener. Both the back key and the toolbar arrow open a discard dialog instead
 * of closing directly. Banner and interstitial ads load in the background through listener objects
 * that also receive this activity.
 */
package com.evnotec.editor.ui.activity.video;

import app.util.AdUtils;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.evnotec.editor.R;
import app.media.codec.MediaUtils;
import com.evnotec.editor.views.VideoTrimmerViewVideo;

import app.video.listeners.BannerAdLoaderMute;
import app.video.listeners.MuteAdLoadCallback;
import app.video.listeners.MuteCancelClickListener;
import app.video.listeners.MuteCancelDialogListener;
import app.video.listeners.MuteDismissClickListener;
import app.video.listeners.MuteVideoRangeListener;

public class VideoMuteVideoActivity extends AppCompatActivity {
    public String logTag = this.getClass().getSimpleName();

    /**
     * Set from the intent in onCreate. videoDuration holds the video's length in milliseconds as
     * reported by MediaUtils.
     */
    public String videoPath;
    public int videoDuration;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.vt_mutevideo)
    public VideoTrimmerViewVideo vt_mutevideo;
    public int[] trimRange = new int[2];
    public long executionId = -1;
    public Dialog progressDialog;
    public TextView progressText;
    public InterstitialAd interstitialAd;

    public AdView adView;
    public FrameLayout adViewContainer;

    public void CreateVideo(View view) {
        vt_mutevideo.pausePlayback();
        vt_mutevideo.prepareTrimRange();
// Custom progress dialog
        progressDialog = new Dialog(VideoMuteVideoActivity.this);
        progressDialog.setContentView(R.layout.dialog_progress);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog is a square 70% of the screen width, for example 756 by 756 px on a 1080 px
        // wide screen. The int cast drops any fraction.
        int width_progress = (int) (getResources().getDisplayMetrics().widthPixels * 0.70);
        progressDialog.getWindow().setLayout(width_progress, width_progress);
        // Neither back nor an outside tap closes it, so the cancel text is the only way out
        // offered here.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        ImageView progressImage = progressDialog.findViewById(R.id.iv_loading);
        Animation rotation = AnimationUtils.loadAnimation(this,
                R.anim.rotate);
        progressImage.startAnimation(rotation);
        // Kept in a field rather than a local so it stays reachable after this method returns.
        progressText = progressDialog.findViewById(R.id.tv_loadingtext);
        progressDialog.findViewById(R.id.tv_cancel).setOnClickListener(new MuteCancelClickListener(this));
        progressDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Back does not leave directly. It pauses playback and shows a confirm dialog, and
        // super.onBackPressed is not called here, so closing is left to the dialog's listeners.
        vt_mutevideo.pausePlayback();
        Dialog dialog = new Dialog(this);
// setting content view to dialog
        dialog.setContentView(R.layout.dialog_delete_all);
        // The -2 arguments are WRAP_CONTENT. The card is then sized to 80% of the screen width,
        // 864 px on a 1080 px screen.
        CardView cv_base = (CardView) AdUtils.setupDialogCard(0, AdUtils.setDialogLayout(dialog, -2, -2), dialog, android.R.color.transparent, R.id.cv_base);
        TextView tv_title = (TextView) dialog.findViewById(R.id.header_dialog);
        TextView tv_desc = dialog.findViewById(R.id.txt_desc);
        TextView tv_ok = dialog.findViewById(R.id.txt_ok);
        TextView tv_cl = dialog.findViewById(R.id.txt_cancel);
        AdUtils.setupDialogTitle((int) (getResources().getDisplayMetrics().widthPixels * 0.80), -2, cv_base, tv_title, "Discard");
        tv_desc.setText("Are you sure to discard the changes ?");
        tv_cl.setText("CANCEL");
        tv_ok.setText("OK");
        tv_cl.setOnClickListener(new MuteDismissClickListener(this, dialog));
        tv_ok.setOnClickListener(new MuteCancelDialogListener(this, dialog));
        dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_mute);
        // Binding runs after setContentView so the decor view already holds the layout's views.
        ButterKnife.bind(this, getWindow().getDecorView());
        adViewContainer = findViewById(R.id.ad_view_container);
        adViewContainer.post(new BannerAdLoaderMute(this));
        AdRequest adrequst = new AdRequest.Builder().build();
        InterstitialAd.load(this, this.getString(R.string.full_id), adrequst, new MuteAdLoadCallback(this));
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
        // The intent must carry the path under MediaUtils.pathIntentKey. Without it the path is
        // null, and the code fails no later than at Uri.parse.
        videoPath = getIntent().getStringExtra(MediaUtils.pathIntentKey);
        videoDuration = MediaUtils.getVideoDurationMs(videoPath);
        // The trimmer gets its duration, mute flag, listener, source and info visibility first,
        // and initialize() is called last.
        vt_mutevideo.setMaxDurationInMs(videoDuration);
        vt_mutevideo.muteVideo = true;
        vt_mutevideo.setOnK4LVideoListener(new MuteVideoRangeListener(this));
        vt_mutevideo.setVideoURI(Uri.parse(videoPath));
        vt_mutevideo.setVideoInformationVisibility(true);
        vt_mutevideo.initialize();
    }

    public interface MuteCompleteCallback {
        void onComplete();
    }
}
