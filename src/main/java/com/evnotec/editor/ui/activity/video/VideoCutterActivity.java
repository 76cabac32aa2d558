/*
 * Sets up a trimming screen for one video whose path arrives in the launching intent under
 * MediaUtils.pathIntentKey. onCreate binds the views, starts the banner and interstitial loads,
 * reads the file's length with MediaUtils.getVideoDurationMs, and hands the path, the length and a
 * CutterTrimCallback to trimmerview before calling its initialize. Done pauses playback, shows a
 * spinner dialog and calls trimmerview.prepareTrimRange(). A back press and the toolbar arrow both
 * lead to a discard prompt. The fields are public, and each listener, callback and task object is
 * built with this activity.
 */
package com.evnotec.editor.ui.activity.video;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdView;
import com.evnotec.editor.R;
import com.evnotec.editor.views.VideoTrimmerViewVideo;

import app.video.listeners.BannerSetupTask;
import app.video.listeners.CutterAdLoaderCallback;
import app.video.listeners.CutterCancelClickListener;
import app.video.listeners.CutterProcessCancelClickListener;
import app.video.listeners.CutterDismissClickListener;
import app.video.listeners.CutterTrimCallback;
import app.media.codec.MediaUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public class VideoCutterActivity extends AppCompatActivity {

    /**
     * Holds the runtime class's simple name, which is "VideoCutterActivity" for this class and a
     * different name in any subclass.
     */
    public String logTag=this.getClass().getSimpleName();
    /**
     * Read from the intent in onCreate, then passed to MediaUtils.getVideoDurationMs and, parsed
     * as a Uri, to trimmerview.
     */
    public String videoPath;
    /**
     * Replaced by a new dialog on each Done call, so it always refers to the latest one.
     */
    public Dialog progressDialog;
    public long startPosition;
    /**
     * Holds whatever MediaUtils.getVideoDurationMs returns for videoPath, and is given unchanged
     * to trimmerview as its maximum duration.
     */
    public int maxDurationMs;


    public TextView loadingText;
    public float ratio;
    public static final int INITIAL_FLAG =0;



    /**
     * Null until ButterKnife.bind in onCreate fills it; the same holds for toolbar.
     */
    @BindView(R.id.tv_cutter)
    public VideoTrimmerViewVideo trimmerview;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;


    public InterstitialAd interstitialAd;
    public AdView adView;
    public FrameLayout adContainer;

    /**
     * Shows a blocking progress dialog, then calls trimmerview.prepareTrimRange(). The back key and outside taps
     * cannot dismiss the dialog. Only its cancel text, wired to CutterProcessCancelClickListener,
     * reacts.
     */
    public void Done(View view){



        // Playback is paused first, so the video is stopped while the dialog covers the screen.
        trimmerview.pausePlayback();
        progressDialog = new Dialog(VideoCutterActivity.this);
        progressDialog.setContentView(R.layout.dialog_progress);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The dialog is a square sized at 70% of screen width: a 1000-pixel screen gives
        // (int)(1000*0.70) = 700, so the dialog is 700 x 700.
        int width = (int)(getResources().getDisplayMetrics().widthPixels*0.70);
        progressDialog.getWindow().setLayout(width, width);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        ImageView imj=progressDialog.findViewById(R.id.iv_loading);
        Animation rot= AnimationUtils.loadAnimation(this,R.anim.rotate);
        imj.startAnimation(rot);
        // Kept in a field rather than a local, so any code given this activity can reach the
        // dialog's text.
        loadingText = (TextView) progressDialog.findViewById(R.id.tv_loadingtext);
        TextView cancelProcess = (TextView) progressDialog.findViewById(R.id.tv_cancel);
        cancelProcess.setOnClickListener(new CutterProcessCancelClickListener(this));
        // The dialog is shown before trimmerview.prepareTrimRange(), so it is already on screen when that call
        // starts.
        progressDialog.show();
        trimmerview.prepareTrimRange();

    }

    @Override
    public void onBackPressed() {

        // This method pauses playback but never resumes it.
        trimmerview.pausePlayback();

        final Dialog dialog = new Dialog(VideoCutterActivity.this);
        dialog.setContentView(R.layout.dialog_delete_all);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        CardView cv_base = dialog.findViewById(R.id.cv_base);
        TextView header_dialog = (TextView) dialog.findViewById(R.id.header_dialog);
        TextView txt_desc = (TextView) dialog.findViewById(R.id.txt_desc);
        TextView remove_dialog = (TextView) dialog.findViewById(R.id.txt_ok);
        TextView cancel_dialog = (TextView) dialog.findViewById(R.id.txt_cancel);
        // The card width is 80% of screen width, so 1000 pixels give 800, and its height wraps its
        // content.
        int width = (int)(getResources().getDisplayMetrics().widthPixels*0.80);
        cv_base.getLayoutParams().width=width;
        cv_base.getLayoutParams().height=ViewGroup.LayoutParams.WRAP_CONTENT;
        header_dialog.setText("Discard");
        txt_desc.setText("Are you sure to discard the changes ?");
        cancel_dialog.setText("CANCEL");
        remove_dialog.setText("OK");
        // CANCEL goes to CutterDismissClickListener and OK to CutterCancelClickListener, and each
        // is given the dialog. super.onBackPressed() is never called, so back alone does not close
        // the screen here.
        cancel_dialog.setOnClickListener(new CutterDismissClickListener(this,dialog));
        remove_dialog.setOnClickListener(new CutterCancelClickListener(this,dialog));
        dialog.show();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_cutter);



        // Runs VideoCutterActivity_ViewBinding, which fills toolbar and trimmerview; every later
        // line that uses them needs this call to come first.
        ButterKnife.bind(this, getWindow().getDecorView());

        adContainer = (FrameLayout)findViewById(R.id.ad_view_container);

        // post defers BannerSetupTask to the UI thread queue, so it runs after onCreate returns
        // and once the container is attached.
        adContainer.post(new BannerSetupTask(VideoCutterActivity.this));



        AdRequest adRequest=new AdRequest.Builder().build();

        // The load is asynchronous; CutterAdLoaderCallback receives the loaded ad or the failure
        // later.
        InterstitialAd.load(this, getString(R.string.full_id), adRequest, new CutterAdLoaderCallback(VideoCutterActivity.this));


        setSupportActionBar( toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ucrop_ic_back_mattise);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The arrow reuses onBackPressed, so it pauses playback and shows the same discard prompt.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        videoPath=getIntent().getStringExtra(MediaUtils.pathIntentKey);
        maxDurationMs=MediaUtils.getVideoDurationMs(videoPath);
        trimmerview.setMaxDurationInMs(maxDurationMs);

        // The listener, URI, info visibility and maximum duration are all set before initialize,
        // which is called last.
        trimmerview.setOnK4LVideoListener(new CutterTrimCallback(VideoCutterActivity.this));
        trimmerview.setVideoURI(Uri.parse(videoPath));
        trimmerview.setVideoInformationVisibility(true);
        trimmerview.initialize();



    }

    public interface CutterCallback
    {
        void onComplete();
    }




}
