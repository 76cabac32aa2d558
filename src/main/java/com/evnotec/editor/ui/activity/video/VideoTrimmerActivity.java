/*
 * Lets the user choose a section of one video and passes that section on to a follow-up screen.
 * onCreate reads the video path and a mode number from the launching Intent, measures the video's
 * length, and sets up the trimmer view with this activity as its listener. Done asks the trimmer
 * view to prepare the range, and the chosen range comes back through onRangeSelected. That method
 * picks the next screen by mode, starts it and closes this one. Back and the toolbar arrow both go
 * through a confirm dialog.
 */
package com.evnotec.editor.ui.activity.video;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdView;
import com.evnotec.editor.R;
import com.evnotec.editor.views.VideoTrimmerViewVideo;

import app.video.callbacks.VideoPlayerCallback;
import app.video.listeners.VideoTrimmerDismissClickListener;
import app.video.listeners.VideoTrimmerFinishClickListener;
import app.video.listeners.TrimmerAdRunnable;
import app.media.codec.MediaUtils;
import app.util.AdUtils;

public class VideoTrimmerActivity extends AppCompatActivity implements VideoPlayerCallback

{
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    /**
     * Raw string from the Intent, parsed into a Uri for both the metadata read and the trimmer
     * view.
     */
    public String videoPath = null;
    /**
     * Selects the next screen in onRangeSelected: 0 is the converter, 1 and 2 are the speed screen
     * with the speed flag true or false, and 3 is the photo screen. A missing extra gives 0.
     */
    public int mode;
    /**
     * Full length in ms from the file's metadata; it caps the trim and is forwarded as "duration"
     * in mode 0.
     */
    public int videoDuration = 0;
    @BindView(R.id.videoTrimmerView)
    public VideoTrimmerViewVideo videoTrimmer;
    public FrameLayout adContainer;
    public AdView adView;

    @Override
    public void onBackPressed() {
        // Playback is paused first so the video does not keep running behind the dialog.
        videoTrimmer.pausePlayback();
        Dialog dialog= new Dialog(VideoTrimmerActivity.this);
        dialog.setContentView(R.layout.dialog_delete_all);
        AdUtils.setDialogLayout(dialog,-2,-2).setBackgroundDrawable(new ColorDrawable(0));
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(true);
        TextView header_dialog = (TextView) dialog.findViewById(R.id.header_dialog);
        TextView txt_desc = (TextView) dialog.findViewById(R.id.txt_desc);
        TextView txtOkDialog = (TextView) dialog.findViewById(R.id.txt_ok);
        TextView txt_cancel = (TextView) dialog.findViewById(R.id.txt_cancel);
        header_dialog.setText("Discard");
        txt_desc.setText("Are you sure to exit from video trimming ?");
        txt_cancel.setText("No");
        txtOkDialog.setText("Yes");
        txt_cancel.setOnClickListener(new VideoTrimmerDismissClickListener(this,dialog));
        txtOkDialog.setOnClickListener(new VideoTrimmerFinishClickListener(this,dialog));
        dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_trimmer);
        // Binding must run before setSupportActionBar, since toolbar and videoTrimmer stay null
        // until the matching _ViewBinding constructor fills them.
        ButterKnife.bind(this, this.getWindow().getDecorView());
        adContainer = this.findViewById(R.id.ad_view_container);
        // The runnable is queued and runs later on the main thread, not during onCreate.
        adContainer.post(new TrimmerAdRunnable(this));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ucrop_ic_back_mattise);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The toolbar arrow reuses the back handling, so it shows the same discard dialog.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { onBackPressed();
            }
        });

        // Any failure here, such as a missing path extra, an unreadable file or a missing
        // duration, is logged, shown as a message, and closes the screen.
        try
        {
            Intent intent = getIntent();
            this.videoPath = intent.getStringExtra(MediaUtils.pathIntentKey);
            this.mode = intent.getIntExtra(MediaUtils.pathIntent1Key, 0);
            intent.getBooleanExtra(MediaUtils.motionSpeedKey,true);
            Uri videoURI = Uri.parse(this.videoPath);
            MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
            String durationStr;
            // The finally block releases the retriever even when setDataSource throws, before the
            // outer catch runs.
            try
            {
                metaRetriever.setDataSource(this, videoURI);
                durationStr = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            }
            finally
            {
                metaRetriever.release();
            }
            // Duration text is whole milliseconds, so "125000" gives 125000, about two minutes.
            this.videoDuration = Integer.parseInt(durationStr);

           MediaUtils.logDebug("HelloExceptions","onCreate   "+videoDuration);
            videoTrimmer.setMaxDurationInMs(videoDuration);
            // Registers this activity for the trimmer view's callbacks, including onRangeSelected.
            videoTrimmer.setOnK4LVideoListener(this);
            videoTrimmer.setVideoURI(videoURI);
            videoTrimmer.setVideoInformationVisibility(true);
            videoTrimmer.initialize();
        }
        catch(Exception e)
        {
            Log.e("HelloExceptions", "error   " + e);
            Toast.makeText(this, "Failed to create player! video is corrupted.", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Takes a View so it can serve as a click handler. It returns nothing; results reach this
     * activity only through its listener callbacks.
     */
    public void Done(View view){
        videoTrimmer.prepareTrimRange();
    }

    @Override
    public void onVideoPrepared(){ }
    @Override
    public void onPlay() { }
    @Override
    public void onPause2() { }
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRangeSelected(Uri uri, long startMs, long endMs , long durationSelected) {
        Intent intent=null;
        String uri1=uri.toString();
        if(mode==0)
        {
            intent = new Intent(VideoTrimmerActivity.this, VideoConverterActivity.class);
            intent.putExtra("videofilename",uri1);
            intent.putExtra("isfrommain",false);
            intent.putExtra("starttime",(int)startMs);
            intent.putExtra("endtime",(int)endMs);
            intent.putExtra("duration",videoDuration);

        }
        else if(mode==1)
        {
            // Modes 1 and 2 send the same extras to the same screen and differ only in
            // motionSpeedKey.
            intent = new Intent(VideoTrimmerActivity.this, VideoFastSlowMotionCreatorActivity.class);
            intent.putExtra(MediaUtils.pathIntentKey,uri1);
            intent.putExtra(MediaUtils.trimStartKey,(int)startMs);
            intent.putExtra(MediaUtils.trimEndKey,(int)endMs);
            intent.putExtra(MediaUtils.motionSpeedKey,true);
        }
        else if(mode==2)
        {
            intent = new Intent(VideoTrimmerActivity.this, VideoFastSlowMotionCreatorActivity.class);
            intent.putExtra(MediaUtils.pathIntentKey,uri1);
            intent.putExtra(MediaUtils.trimStartKey,(int)startMs);
            intent.putExtra(MediaUtils.trimEndKey,(int)endMs);
            intent.putExtra(MediaUtils.motionSpeedKey,false);
        }
        else if(mode==3)
        {
            // Mode 3 sends only the path and trim bounds, without duration or speed flag.
            intent = new Intent(VideoTrimmerActivity.this, VideoToPhotoCreatorActivity.class);
            intent.putExtra(MediaUtils.pathIntentKey,uri1);
            intent.putExtra(MediaUtils.trimStartKey,(int)startMs);
            intent.putExtra(MediaUtils.trimEndKey,(int)endMs);
        }

        startActivity(intent);
        // finish removes the trimmer from the back stack, so leaving the next screen does not
        // return here.
        finish();
    }
    @Override
    public void onSizeChanged(int width, int height){ }

}
