/*
 * Shows a vertical list of compressed videos and, when a row passes a file path back through the
 * thumbnail callback, swaps the list for a full-size player with a seekbar, elapsed and total time
 * labels, and a play/pause icon. The list adapter is built only after the RecyclerView's first
 * layout, so it can be given the measured width and height. Progress display runs as a Handler
 * loop: updateProgress reposts itself every 100 ms until pauseVideo removes it. The back key, the
 * toolbar arrow, the close icon and onPause all return from the player to the list; back with the
 * list showing finishes the activity.
 */
package com.evnotec.editor.ui.activity.video;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.evnotec.editor.R;

import app.mycreation.list.CompressedVideoAdapter;
import app.video.callbacks.ThumbnailCallback;
import app.video.callbacks.TimelineCallback;
import app.video.listeners.CompressedPreviewBannerRunnable;
import app.video.listeners.CompressedPreviewCompletionListener;
import app.video.listeners.CompressedPreviewPreparedListener;
import app.video.listeners.PlayPauseClickListener;
import app.video.listeners.SeekProgressListener;
import app.media.codec.MediaUtils;

import java.util.ArrayList;

/**
 * THIS ACTIVITY IS USED TO PREVIEW THE OUTPUTS OF COMPRESSION TOOL
 */
public class VideoCompressedPreviewActivity extends AppCompatActivity {

    /**
     * Banner container; its ad is set up by the runnable posted to it in onCreate.
     */
    public FrameLayout adViewContainer;
    public AdView adView;
    public static final int INITIAL_INDEX = 0;
    public String logTag = getClass().getSimpleName();

    /**
     * Holds the single VideoView in use; generate empties it before adding a freshly created one.
     */
    @BindView(R.id.fl_videoontainer)
    public FrameLayout fl_videocontainer;
    /**
     * List of compressed outputs, visible at start and whenever the player panel is closed.
     */
    @BindView(R.id.rv_compressed_multiple_videos)
    public RecyclerView rv_compressed_multiple_videos;
    @BindView(R.id.iv_play_pause_multiple_preview)
    public ImageView iv_playpause;
    @BindView(R.id.iv_close_video_view)
    public ImageView iv_close_video_view;
    /**
     * Player panel. Its visibility is the state flag that onBackPressed, onPause and the close
     * icon read to decide whether a video is showing.
     */
    @BindView(R.id.fl_video_view)
    public FrameLayout fl_video_view;
    @BindView(R.id.start_time_multiple_preview) public TextView tv_videostarttime;
    @BindView(R.id.end_time_multiple_preview) public TextView tv_videoendtime;
    /**
     * Its max is the duration in milliseconds, so progress can be set directly from
     * VideoView.getCurrentPosition.
     */
    @BindView(R.id.video_seekbar_multiple_preview) public SeekBar videoseekbar;
    @BindView(R.id.toolbar) public Toolbar toolbar;

    /**
     * Stays null until the list's first global layout creates it.
     */
    public LinearLayoutManager layoutManager;
    public CompressedVideoAdapter adapter;
    /**
     * Null until the first row tap; generate replaces it with a new instance for each video.
     */
    public VideoView videoView;
    //TIMELINECALLBACK OBJECT
    public TimelineCallback itemCallback = new CompressedListCallback();
    /**
     * Passed to the adapter as the row callback; generate is the only way playback is started from
     * the list.
     */
    public ThumbnailCallback previewListener = new VideoCompressedPreviewCallback() {

        // Switches from list to player, tears down any previous VideoView, builds a new centred
        // full-size one for the path, attaches the prepared and completion listeners, and resets
        // the seekbar and time labels to the new file.
        public void generate(String thumbnailName,String path) {

            rv_compressed_multiple_videos.setVisibility(View.GONE);
            fl_video_view.setVisibility(View.VISIBLE);
            // The old player is stopped before its reference is dropped, so its audio does not
            // keep playing after the new view replaces it.
            if (videoView != null) {
                videoView.stopPlayback();
                videoView = null;
            }
            videoView = new VideoView(VideoCompressedPreviewActivity.this);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER;
            videoView.setLayoutParams(params);
            // Clearing the container first keeps exactly one VideoView inside it.
            fl_videocontainer.removeAllViews();
            fl_videocontainer.addView(videoView);
            videoView.setVideoPath(path);
            videoView.setOnPreparedListener(new CompressedPreviewPreparedListener(VideoCompressedPreviewActivity.this));
            videoView.setOnCompletionListener(new CompressedPreviewCompletionListener(VideoCompressedPreviewActivity.this));
            videoseekbar.setProgress(0);
            // The file's duration in milliseconds sets both the seekbar range and the end label;
            // for example, 95000 gives a seekbar from 0 to 95000 and an end label formatted from
            // 95000.
            videoDuration = MediaUtils.getVideoDurationMs(path);
            videoseekbar.setMax(videoDuration);
            tv_videostarttime.setText(MediaUtils.formatDuration(0));
            tv_videoendtime.setText(MediaUtils.formatDuration(videoDuration));

        }
    };

    /**
     * The empty catch lets this run when videoView is null, because onBackPressed calls it without
     * a null check. The icon reset and the removal of the progress loop happen either way.
     */
    public final void pauseVideo() {
        try {
            videoView.pause();
        } catch (Exception e) { }
        iv_playpause.setImageResource(R.drawable.ic_play_editor_video);
        // Removing the pending runnable ends the 100 ms refresh loop, so the labels and seekbar
        // stop moving while paused.
        handler.removeCallbacks(progressUpdater);
    }

    /**
     * Created with no Looper argument while the activity is constructed, so it posts to the main
     * thread, where the views may be updated.
     */
    public Handler handler = new Handler();
    public Runnable progressUpdater = new Runnable() {

        @Override
        public void run() {
            updateProgress();
        }
    };

    /**
     * Copies the current position into the start label and the seekbar, then schedules itself
     * again in 100 ms. At 12345 ms, for example, the seekbar shows 12345 of videoDuration. If
     * reading the position throws, the repost is skipped and the loop stops.
     */
    public final void updateProgress(){

        try {
            tv_videostarttime.setText(MediaUtils.formatDuration(videoView.getCurrentPosition()));
            videoseekbar.setProgress(videoView.getCurrentPosition());
            handler.postDelayed(progressUpdater,100);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Duration of the file now loaded, in milliseconds; set by generate.
     */
    public int videoDuration;

    /**
     * Source and compressed output path lists from the intent; getSerializableExtra returns null
     * when an extra is absent, and the lists reach the adapter unchanged.
     */
    public ArrayList<String> videoPaths;
    public ArrayList<String> outputPaths;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compress_preview);
        ButterKnife.bind(this, getWindow().getDecorView());

        adViewContainer = findViewById(R.id.ad_view_container);
        // Posting defers banner setup until the container is attached and the current main-thread
        // work has finished.
        adViewContainer.post(new CompressedPreviewBannerRunnable(this));


        ButterKnife.bind(this,getWindow().getDecorView());
        setSupportActionBar(toolbar);

        // Non-null here because setSupportActionBar has just installed the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ucrop_ic_back_mattise);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        videoPaths = (ArrayList<String>)getIntent().getSerializableExtra(MediaUtils.pathIntentKey);
        outputPaths = (ArrayList<String>)getIntent().getSerializableExtra(MediaUtils.pathIntent1Key);
        // The screen always opens in list mode, with the player hidden.
        fl_video_view.setVisibility(View.GONE);
        rv_compressed_multiple_videos.setVisibility(View.VISIBLE);

        // The close icon does nothing unless the player is showing; it pauses only when a
        // VideoView exists, then restores the list.
        iv_close_video_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(fl_video_view.getVisibility()==View.VISIBLE) {
                    if(videoView!=null)
                    pauseVideo();
                    rv_compressed_multiple_videos.setVisibility(View.VISIBLE);
                    fl_video_view.setVisibility(View.GONE);
                }
            }
        });
        if(outputPaths!=null){
            int size = outputPaths.size();
        }
        // The adapter needs the list's measured size, which is zero before layout. The listener
        // removes itself first so it runs once; otherwise every later layout pass would build a
        // new adapter.
        rv_compressed_multiple_videos.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rv_compressed_multiple_videos.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The measured size of the whole list, not of a row, is what the adapter receives
                // as thumbnail width and height.
                int thumbnailWidth = rv_compressed_multiple_videos.getMeasuredWidth();
                int thumbnailHeight = rv_compressed_multiple_videos.getMeasuredHeight();
                layoutManager = new LinearLayoutManager(VideoCompressedPreviewActivity.this, LinearLayoutManager.VERTICAL, false);
                layoutManager.findFirstVisibleItemPosition();
                rv_compressed_multiple_videos.setLayoutManager(layoutManager);
                adapter = new CompressedVideoAdapter(VideoCompressedPreviewActivity.this
                        ,videoPaths
                        ,outputPaths
                        ,thumbnailWidth
                        ,thumbnailHeight
                        ,previewListener
                        ,itemCallback);
                rv_compressed_multiple_videos.setAdapter(adapter);
            }
        });
        // Play/pause and seeking are handled by listener classes that receive this activity and
        // act on its public fields.
        iv_playpause.setOnClickListener(new PlayPauseClickListener(this));
        videoseekbar.setOnSeekBarChangeListener(new SeekProgressListener(this));
    }

    /**
     * Back is two-level: from the player it returns to the list, and from the list it closes the
     * screen.
     */
    @Override
    public void onBackPressed() {
        if(fl_video_view.getVisibility()==View.VISIBLE){
            pauseVideo();
            rv_compressed_multiple_videos.setVisibility(View.VISIBLE);
            fl_video_view.setVisibility(View.GONE);
        }
        else {
            finish();
        }
    }

    /**
     * The row-tap callback that the adapter's rows call to play one compressed video.
     */
    public interface VideoCompressedPreviewCallback extends ThumbnailCallback {
        /**
         * The implementation in previewListener uses only the path.
         */
        void generate(String thumbnailName, String path);
    }

    /**
     * The list callback handed to the adapter; it gives the rows access to this screen.
     */
    public class CompressedListCallback implements TimelineCallback {
        /**
         * Exposes the enclosing activity publicly, so code that holds only this callback can reach
         * the screen's fields.
         */
        public final VideoCompressedPreviewActivity activity = VideoCompressedPreviewActivity.this;
    }

    /**
     * Leaving the screen pauses any playback and restores list mode, so on return the list is
     * shown rather than a paused player.
     */
    @Override
    public void onPause() {
        if(fl_video_view.getVisibility()==View.VISIBLE){
            if(videoView!=null)
                pauseVideo();
            rv_compressed_multiple_videos.setVisibility(View.VISIBLE);
            fl_video_view.setVisibility(View.GONE);
        }
        super.onPause();
    }
}
