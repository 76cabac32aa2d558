/*
 * Shows one video before compression, with its own play control and seek bar. onCreate reads the
 * path argument and, when metadata and a frame can be read, fills videoInfoStrings and
 * videoInfoNumbers with file size, frame width and height, and bitrate. onCreateView binds the
 * views, points the VideoView at the path, writes the duration labels and sets up the seek bar and
 * play button. While the video plays, progressUpdater re-posts itself every 100 ms. pausePlayback
 * is the one place that stops that loop and records savedPosition, which onResume seeks back to.
 */
package com.evnotec.editor.ui.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.fragment.app.Fragment;

import com.evnotec.editor.R;

import app.util.AdUtils;
import app.media.codec.MediaUtils;

import java.io.File;
import java.io.IOException;

public class VideoCompressVideoFragment extends Fragment {
    /**
     * FileProvider Uri for the file, or the path parsed as a Uri when the provider rejects it. The
     * duration read in onCreateView tries this Uri before the raw path.
     */
    public Uri videoUri;
    public Context context;
    public String videoPath;
    public MediaMetadataRetriever metadataRetriever;
    /**
     * Playback position in ms, saved on pause and used by onResume. A value of 0 or less means start.
     */
    public int savedPosition = 0;
    public Handler progressHandler = new Handler();
    /**
     * Bits per second from METADATA_KEY_BITRATE; 0 when onCreate could not read it.
     */
    public int bitrate;
    /**
     * Width and height come from a decoded frame, not from the metadata keys, and stay 0 when that
     * step fails.
     */
    public int videoWidth;
    public int videoHeight;
    /**
     * Order: formatted file size, width, height, bitrate per second; four empty strings until
     * onCreate succeeds.
     */
    public String[] videoInfoStrings={"","","",""};
    /**
     * Order: bitrate, width, height; all zero until onCreate succeeds.
     */
    public int[] videoInfoNumbers={0,0,0};

    public @BindView(R.id.video_view_fragment_multiple)
    VideoView video_view_fragment;

    public @BindView(R.id.iv_play_icon_fragment_multiple)
    ImageView iv_play_icon_fragment_multiple;

    public @BindView(R.id.startime_fragmultiple)
    TextView startime_fragmultiple;

    public @BindView(R.id.endtime_fragmultiple)
    TextView endtime_fragmultiple;

    public @BindView(R.id.seekbar_preview_fragmultiple)
    SeekBar seekbar_preview_fragmultiple;
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        videoPath = getArguments().getString(MediaUtils.pathIntentKey);

        // Crate a new MediaMetadataRetriever object
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();

        try {
            // Set the data source for the retriever to the video file path
            retriever.setDataSource(videoPath);

            // Extract some metadata from the video file
            String bitrateStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
            // A missing bitrate makes parseInt throw, and the ignored catch then leaves every info
            // field at its default. A reading of "4000000" gives 4000000.
            bitrate = Integer.parseInt(bitrateStr);

            String durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The parse only checks the duration: a missing one throws and skips the frame size
            // and the info arrays.
            Long.parseLong(durationStr);
            // getFrameAtTime() with no time returns a frame the retriever picks. A null frame
            // throws at getWidth and is swallowed like the other failures.
            Bitmap frame = retriever.getFrameAtTime();
            // Get the width and height of the video in pixels
            videoWidth = frame.getWidth();
            videoHeight = frame.getHeight();

            // Both arrays are assigned only after every read above has succeeded.
            videoInfoStrings=new String[]{
                    MediaUtils.formatFileSize(new File(videoPath).length()),
                    ""+videoWidth,
                    ""+videoHeight,
                    MediaUtils.formatFileSizeCompact(bitrate)+"/s",
            };
            videoInfoNumbers=new int[]{
                    bitrate,videoWidth, videoHeight
            };
            MediaUtils.logDebug("in_Multiple_fragment", "Video_width  " + videoWidth+"   VideoHeight   "+videoHeight);
         }
        catch (Exception ignored)
        {
        }
        // The finally block releases the extractor whether or not setDataSource throws
        // IOException.
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(videoPath);
            int numTracks = extractor.getTrackCount();
            for (int i = 0; i < numTracks; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                // Only tracks whose MIME type starts with "video/" are checked for a frame rate
                // key.
                if (mime.startsWith("video/")) {
                    // This is a video track, get the frame rate
                    if (format.containsKey(MediaFormat.KEY_FRAME_RATE)) {
                        format.getInteger(MediaFormat.KEY_FRAME_RATE);
                    }
                }
            }
        }
        catch(IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            extractor.release();
        }
    }


    @Override
    public void onPause() {
        pausePlayback();
        super.onPause();
    }
    @Override
    public void onResume() {
        // The view is null before onCreateView binds it. A saved position of 0 or less goes to 1
        // ms, the same spot onCreateView uses for a fresh view.
        if (video_view_fragment != null) {
            if (savedPosition <= 0)
                video_view_fragment.seekTo(1);
            else
                video_view_fragment.seekTo(savedPosition);
        }
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Both branches do the same work: once views exist, any visibility change pauses playback
        // and resets the labels to the start time and full length.
        if (isVisibleToUser ) {
            if (video_view_fragment != null) {
                pausePlayback();
                showMetadata();
            }
        } else {
            if (video_view_fragment != null) {
                pausePlayback();
                showMetadata();
            }
        }
    }
    /**
     * Opens the file through a file Uri and writes "00:00:00" and the formatted length. A missing
     * duration throws NumberFormatException to the caller; the completion listener catches it.
     */
    public void showMetadata()
    {
        metadataRetriever = new MediaMetadataRetriever();
        metadataRetriever.setDataSource(getActivity().getApplicationContext(), Uri.fromFile(new File(videoPath)));

        String totalDuration = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        int milliSecond = Integer.parseInt(totalDuration);
        String seconds = String.valueOf((milliSecond / 1000) % 60);
        String minutes = String.valueOf((milliSecond / (1000 * 60)) % 60);
        String hours = String.valueOf((milliSecond / (1000 * 60 * 60)) % 24);
        endtime_fragmultiple.setText(MediaUtils.formatDuration(Integer.parseInt(totalDuration)));
        startime_fragmultiple.setText("00:00:00");
    }
    public void pausePlayback() {
        try {
            if (video_view_fragment != null) {
                // The position is stored before pausing so onResume can return to it.
                savedPosition = video_view_fragment.getCurrentPosition();
                video_view_fragment.pause();
                iv_play_icon_fragment_multiple.setImageResource(R.drawable.ic_play_editor_video);
                // Removing the callback ends the 100 ms update loop started by the play button.
                progressHandler.removeCallbacks(progressUpdater);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.context = getActivity();
        View v = inflater.inflate(R.layout.fragment_video_compress, container, false);
        ButterKnife.bind(this, v);
        try {
            // The authority must match the app's provider; any exception falls back to parsing the
            // path.
            videoUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(videoPath));
        }
        catch (Exception ex)
        {
            videoUri=Uri.parse(videoPath);
        }
        videoUri.toString();
        // The VideoView plays from the raw path, not from videoUri.
        video_view_fragment.setVideoPath(videoPath);
        video_view_fragment.setOnPreparedListener(new android.media.MediaPlayer.OnPreparedListener()
        {
            @Override
            public void onPrepared(android.media.MediaPlayer mediaPlayer)
            {
            }
        });
        // VideoView keeps a single completion listener, so the one set further down replaces this
        // one.
        video_view_fragment.setOnCompletionListener(new android.media.MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(android.media.MediaPlayer mp) {
                pausePlayback();
                video_view_fragment.seekTo(0);
                seekbar_preview_fragmultiple.setProgress(0);
            }
        });

        // Seeking to 1 ms before the first play matches what onResume does for a fresh position.
        video_view_fragment.seekTo(1);
        metadataRetriever = new MediaMetadataRetriever();
        // Tries the Uri first, then the raw path. When neither opens the file, or it has no
        // duration, the labels keep the layout's text.
        try {
            try {
                metadataRetriever.setDataSource(context, videoUri);
            }
            catch (Exception exception)
            {
                metadataRetriever.setDataSource(videoPath);
            }
            String totalDuration = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            int milliSecond = Integer.parseInt(totalDuration);
            String seconds = String.valueOf((milliSecond / 1000) % 60);
            String minutes = String.valueOf((milliSecond / (1000 * 60)) % 60);
            String hours = String.valueOf((milliSecond / (1000 * 60 * 60)) % 24);

            endtime_fragmultiple.setText(MediaUtils.formatDuration(Integer.parseInt(totalDuration)));
            startime_fragmultiple.setText("00:00:00");
        }
        catch (Exception ignored)
        {
        }

        //Seekbar
        final int max_progress = MediaUtils.getVideoDurationMs(videoPath);
        seekbar_preview_fragmultiple.setMax(max_progress);

        seekbar_preview_fragmultiple.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // b is true only for user drags, so the updater's own setProgress calls never seek
                // the video.
                if (video_view_fragment != null && b) {
                    AdUtils.logConcat("sb prg:",i,"TAG");
                    video_view_fragment.seekTo(i);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // At the end of playback it pauses, which saves the final position, then resets the
        // labels; errors from showMetadata are swallowed here.
        video_view_fragment.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                try {
                    pausePlayback();
                    showMetadata();
                } catch (Exception e) {
                }
            }
        });
        iv_play_icon_fragment_multiple.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A running video pauses. Otherwise it starts, the icon turns to pause and the
                // update loop begins after 100 ms.
                if (video_view_fragment.isPlaying()) {
                    pausePlayback();
                } else {
                    video_view_fragment.start();
                    iv_play_icon_fragment_multiple.setImageResource(R.drawable.ic_pause_editor_video);
                    progressHandler.postDelayed(progressUpdater, 100);
                }
            }
        });
        return v;
    }
    /**
     * Each run mirrors the current position into the seek bar and the start label; for example,
     * 65000 ms sets progress to 65000. It also refreshes the maximum and queues itself again in
     * 100 ms.
     */
    public Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            seekbar_preview_fragmultiple.setProgress(video_view_fragment.getCurrentPosition());
            String colckFormat = MediaUtils.formatDuration(video_view_fragment.getCurrentPosition());
            startime_fragmultiple.setText(colckFormat);
            seekbar_preview_fragmultiple.setMax((int) video_view_fragment.getDuration());
            progressHandler.postDelayed(progressUpdater, 100);
        }
    };
}
