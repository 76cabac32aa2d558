/*
 * Plays a video file in a VideoView with one play/pause button, a seek bar, and labels for elapsed
 * and total time. onCreateView reads the path from the arguments, sizes the seek bar to the
 * duration in milliseconds, and hands the fragment to the prepared, completion and seek-bar
 * listener objects. While the video plays, updateProgress and seekUpdater form a loop on the
 * handler that refreshes the bar and the elapsed label every 100 ms. pausePlayback removes that
 * loop, and onPause calls pausePlayback.
 */
package com.evnotec.editor.ui.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import androidx.fragment.app.Fragment;

import com.evnotec.editor.R;

import app.editor.preview.VideoCompletionListener;
import app.editor.preview.VideoPreparedListener;
import app.editor.preview.VideoSeekBarListener;
import app.media.codec.MediaUtils;

/**
 * Video preview with play/pause and seek controls.
 */
public class VideoPreviewFragment extends Fragment {

    public static final int DEFAULT_POSITION = 0;
    public String videoPath;
    public int videoDuration;
    @BindView(R.id.baseplayerview)
    public VideoView baseVideoPlayer;
    @BindView(R.id.sb)
    public SeekBar sb;
    @BindView(R.id.iv_preview)
    public ImageView iv_preview;
    /**
     * Index 0 is the elapsed-time label and index 1 the total-duration label; binding replaces
     * this array with the bound views.
     */
    @BindViews({R.id.tv_start, R.id.tv_end})
    public TextView[] tv_time = new TextView[2];
    /**
     * The no-argument constructor ties this handler to the looper of the thread that creates the
     * fragment.
     */
    public Handler handler = new Handler();
    public Runnable seekUpdater = new Runnable() {
        public void run() {
            updateProgress();
        }
    };

    public VideoPreviewFragment() {
        getClass().getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_video_preview, viewGroup, false);
        ButterKnife.bind(this, inflate);
        // getArguments() must be non-null here, or this line throws.
        videoPath = getArguments().getString(MediaUtils.pathIntentKey);
        baseVideoPlayer.setVisibility(View.VISIBLE);
        videoDuration = MediaUtils.getVideoDurationMs(videoPath);
        // With milliseconds as the maximum, getCurrentPosition() can go straight into setProgress:
        // 45000 in a 90000 ms clip puts the thumb at the middle.
        sb.setMax(videoDuration);
        tv_time[0].setText(MediaUtils.formatDuration(0));
        tv_time[1].setText(MediaUtils.formatDuration(videoDuration));
        baseVideoPlayer.setVideoPath(videoPath);
        baseVideoPlayer.setOnPreparedListener(new VideoPreparedListener(this));
        baseVideoPlayer.setOnCompletionListener(new VideoCompletionListener(this));
        sb.setOnSeekBarChangeListener(new VideoSeekBarListener(this));
        iv_preview.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                VideoPreviewFragment videoPreviewFragment = VideoPreviewFragment.this;
                if (videoPreviewFragment.baseVideoPlayer.isPlaying()) {
                    videoPreviewFragment.pausePlayback();
                } else if (!videoPreviewFragment.baseVideoPlayer.isPlaying()) {
                    videoPreviewFragment.iv_preview.setImageResource(R.drawable.ic_pause_preview);
                    videoPreviewFragment.baseVideoPlayer.start();
                    videoPreviewFragment.updateProgress();
                }
            }
        });
        return inflate;
    }

    @Override
    public void onPause() {
        super.onPause();
        pausePlayback();
    }

    public void pausePlayback() {
        // When the video is not playing, nothing changes here, including any pending seekUpdater
        // post.
        if (baseVideoPlayer.isPlaying()) {
            iv_preview.setImageResource(R.drawable.ic_play_preview);
            baseVideoPlayer.pause();
            handler.removeCallbacks(seekUpdater);
        }
    }

    // Updates seek bar and elapsed time, then reschedules itself
    public final void updateProgress() {
        sb.setProgress(baseVideoPlayer.getCurrentPosition());
        tv_time[0].setText(MediaUtils.formatDuration(baseVideoPlayer.getCurrentPosition()));
        handler.postDelayed(seekUpdater, 100);
    }
}
