/*
 * Lets the user choose a crop aspect and trim range for one video whose path arrives in the
 * intent, then starts preparing the result behind a blocking progress dialog. onCreate loads a
 * banner and an interstitial ad, configures the trimmer view with the video and its duration, and
 * fills a horizontal list of crop presets whose selection goes to CropperListener. Done pauses
 * playback, shows the non-cancelable dialog and then asks the trimmer to prepare the range. Back,
 * from the key or the toolbar arrow, opens a discard confirmation instead of closing directly.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.evnotec.editor.R;
import com.evnotec.editor.views.VideoTrimmerViewVideo;

import app.util.AdUtils;

import app.mycreation.list.CropOptionAdapter;
import app.model.ExportSettings;
import app.video.listeners.CropperBannerRunnable;
import app.video.listeners.CropperCancelListener;
import app.video.listeners.CropperListener;
import app.video.listeners.VideoCropperAdLoadListener;
import app.video.listeners.VideoCropperCloseListener;
import app.video.listeners.VideoCropperDialogDismissListener;
import app.video.listeners.VideoCropperTrimListener;
import app.media.codec.MediaUtils;

import java.util.ArrayList;

public class VideoCropperActivity extends AppCompatActivity {


    /**
     * Banner container; its ad is set up by the runnable posted in onCreate.
     */
    public FrameLayout adViewContainer;
    public AdView adView;
    public InterstitialAd interstitialAd;

    public String tag = getClass().getSimpleName();
    public static final int INITIAL_INDEX = 0;

    /**
     * The trimming view from the layout, which also shows the crop overlay because showCropper is
     * set in onCreate.
     */
    @BindView(R.id.tv_cutter)
    public VideoTrimmerViewVideo trimmerview;
    /**
     * Both stay null until Done builds the dialog, and a new dialog is created on every Done call.
     */
    public Dialog progressDialog;
    public TextView loadingText;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.rv_crop) public RecyclerView rv_crop;

    /**
     * Built in onCreate with seven presets, in the order the crop list displays them.
     */
    public ArrayList<ExportSettings> cropOptions;
    /**
     * Video length in milliseconds, read once from the file in onCreate.
     */
    public int videoDuration;
    public float cropRatio;
    public String videoPath;
    public long trimPosition;

    /**
     * Starts at 1, which in cropOptions is the Custom entry.
     */
    public int selectedCropPosition = 1;
    public static interface CropCallback {
        void proceed();
    }

    /**
     * Pausing first keeps the video from playing under the dialog. The dialog is shown before
     * prepareTrimRange is called, so it is already visible when that work begins.
     */
    public void Done(View v) {

        trimmerview.pausePlayback();
        progressDialog = new Dialog(this);
        progressDialog.setContentView(R.layout.dialog_progress);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // The dialog is a square 70% of the screen width; on a 1080 px wide screen that is 756 by
        // 756 px.
        int dialogSize = (int) (screenWidth * 0.7);
        progressDialog.getWindow().setLayout(dialogSize, dialogSize);
        // Neither the back key nor an outside touch closes it, which leaves the cancel text as the
        // only way out.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        ImageView iv_rotatingimage = progressDialog.findViewById(R.id.iv_loading);

        Animation rotate = AnimationUtils.loadAnimation(VideoCropperActivity.this, R.anim.rotate);
        iv_rotatingimage.startAnimation(rotate);
        // Kept in a field so code outside this method can reach the dialog's text view.
        loadingText = progressDialog.findViewById(R.id.tv_loadingtext);
        TextView cancel = progressDialog.findViewById(R.id.tv_cancel);

        cancel.setOnClickListener(new CropperCancelListener(this));
        progressDialog.show();

        // Called last, after the dialog is visible.
        trimmerview.prepareTrimRange();

    }
    /**
     * Pauses playback and asks for confirmation. OK is handled by the close listener and CANCEL by
     * the dismiss listener, and both receive the dialog. The toolbar arrow also calls this method,
     * so both exits show the same dialog.
     */
    @Override
    public void onBackPressed() {
        trimmerview.pausePlayback();
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_delete_all);
        CardView cardView = (CardView) AdUtils.setupDialogCard(0,AdUtils.setDialogLayout(dialog,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT),dialog,android.R.color.transparent,R.id.cv_base);


        TextView header = (TextView) dialog.findViewById(R.id.header_dialog);
        TextView desc = (TextView) dialog.findViewById(R.id.txt_desc);
        TextView txt_OK = (TextView) dialog.findViewById(R.id.txt_ok);
        TextView txt_CANCEL = (TextView) dialog.findViewById(R.id.txt_cancel);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // The title is sized to 80% of the screen width; 1080 px gives 864 px.
        int dialogWidth = (int) (screenWidth * 0.8);

        AdUtils.setupDialogTitle(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT,cardView,header,"Discard");

        desc.setText("Are you sure to discard the changes ?");
        txt_CANCEL.setText("CANCEL");
        txt_OK.setText("OK");
        txt_CANCEL.setOnClickListener(new VideoCropperDialogDismissListener(this,dialog));
        txt_OK.setOnClickListener(new VideoCropperCloseListener(this,dialog));
        dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_cropper);
        ButterKnife.bind(this, getWindow().getDecorView());

        adViewContainer = findViewById(R.id.ad_view_container);
        // Posting defers banner setup until the container is attached to the window.
        adViewContainer.post(new CropperBannerRunnable(this));

        AdRequest adRequest = new AdRequest.Builder().build();
        // The load is asynchronous; its result reaches VideoCropperAdLoadListener, which is given
        // this activity.
        InterstitialAd.load(this, getString(R.string.full_id),adRequest , new VideoCropperAdLoadListener(this));

        setSupportActionBar(toolbar);

        // Non-null because setSupportActionBar ran just before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ucrop_ic_back_mattise);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The duration is read from the same path that is later parsed into the trimmer's URI.
        videoPath = getIntent().getStringExtra(MediaUtils.pathIntentKey);
        videoDuration = MediaUtils.getVideoDurationMs(videoPath);
        // The max duration, listener, crop flag and URI are all set before initialize runs last.
        trimmerview.setMaxDurationInMs(videoDuration);
        trimmerview.setOnK4LVideoListener(new VideoCropperTrimListener(this));
        trimmerview.showCropper = true;
        trimmerview.setVideoURI(Uri.parse(videoPath));
        trimmerview.setVideoInformationVisibility(true);
        trimmerview.initialize();
        // Each preset carries a name, an icon, a flag and a width:height pair. Only Custom has the
        // flag set to true. Portrait's 8:16 is a 1:2 shape and Landscape's 16:8 is 2:1, while No
        // Crop and Custom carry 1:1 like Square.
        cropOptions = new ArrayList<>();
        cropOptions.add(new ExportSettings("No Crop", R.drawable.ic_crop_no,false,1,1));
        cropOptions.add(new ExportSettings("Custom", R.drawable.ic_crop_custom,true,1,1));
        cropOptions.add(new ExportSettings("Square", R.drawable.ic_crop_square,false,1,1));
        cropOptions.add(new ExportSettings("Portrait", R.drawable.ic_crop_portrait,false,8,16));
        cropOptions.add(new ExportSettings("Landscape", R.drawable.ic_crop_landscape,false,16,8));
        cropOptions.add(new ExportSettings("4:3", R.drawable.ic_crop_4_3,false,4,3));
        cropOptions.add(new ExportSettings("16:9", R.drawable.ic_crop_16_9,false,16,9));

        CropOptionAdapter cropOptionAdapter = new CropOptionAdapter(cropOptions);
        rv_crop.setAdapter(cropOptionAdapter);
        rv_crop.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The selection listener is assigned through a public field after the adapter is
        // installed, and it receives this activity.
        cropOptionAdapter.selectionListener = new CropperListener(VideoCropperActivity.this);
    }
}
