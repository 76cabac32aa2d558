/*
 * Sets up a trim view over a video and prepares an MP3 extraction job for it. onCreateView reads
 * the path under the literal key videoPath and takes the whole clip, from 0 to its duration, as
 * the range. It then configures and initialises the trimmer and calls startConversion.
 * startConversion picks an unused numbered output name in the videotomp3 output directory and
 * stores the source, output and range in mp3Task.
 */
package com.evnotec.editor.ui.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evnotec.editor.R;
import com.evnotec.editor.views.VideoTrimmerViewVideo;

import app.model.TimeRange;
import app.editor.preview.VideoTrimListener;
import app.editor.preview.Mp3FilenameFilter;
import app.media.codec.MediaUtils;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class VideoToMp3Fragment extends Fragment {
    public String tag = getClass().getSimpleName();
    /**
     * Range bounds in milliseconds; onCreateView resets them to 0 and the full duration.
     */
    public int endMs;
    public int startMs = 0;
    public int videoDuration;
    public String videoPath;
    public View rootView;
    @BindView(R.id.videotrimmer)
    public VideoTrimmerViewVideo videotrimmer;
    public TimeRange mp3Task;

    static {
        new DisplayMetrics();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = layoutInflater.inflate(R.layout.fragment_video_to_mp3, viewGroup, false);
        ButterKnife.bind(this, this.rootView);
        getResources().getDisplayMetrics();
        this.videoPath = getArguments().getString("videoPath");
        this.videoDuration = MediaUtils.getVideoDurationMs(this.videoPath);
        this.startMs = 0;
        this.endMs = this.videoDuration;
        Log.d("TAG", "onCreateView:1 " + this.videoPath);
        this.videotrimmer.setMaxDurationInMs(this.videoDuration);
        this.videotrimmer.setOnK4LVideoListener(new VideoTrimListener(this));
        this.videotrimmer.setVideoURI(Uri.parse(this.videoPath));
        this.videotrimmer.setVideoInformationVisibility(true);
        this.videotrimmer.initialize();
        // mp3Task is built from startMs and endMs as they are at this moment, so later range
        // changes reach it only if startConversion runs again.
        startConversion();
        return this.rootView;
    }

    public final void startConversion() {
        FragmentActivity p = getActivity();
        String str = this.videoPath;
        // The output name comes from the file name alone, without its directory.
        String name = new File(str).getAbsoluteFile().getName();
        String baseName = name.lastIndexOf(".") < 0 ? name : name.substring(0, name.lastIndexOf("."));
        File file = new File(MediaUtils.getOutputDirectory(p, "videotomp3"));
        // The existing names come from the output directory filtered by Mp3FilenameFilter, and the
        // loop below compares only against this list.
        List asList = Arrays.asList(file.list(new Mp3FilenameFilter(this, name)));
        // Pick the first numbered output name that does not exist yet
        int i = 0;
        // Everything before the last dot is kept, or the whole name when there is no dot.
        // For example, "clip.mp4" gives "mp3-000-clip.mp3". If that name is already listed, the
        // loop tries "mp3-001-clip.mp3" and so on. The counter pads to three digits and grows
        // wider above 999.
        String str2 = "mp3-" + String.format("%03d", new Object[]{Integer.valueOf(0)}) + "-" + baseName + ".mp3";
        while (asList.contains("mp3-" + String.format("%03d", new Object[]{Integer.valueOf(i)}) + "-" + baseName + ".mp3")) {
            i++;
            str2 = "mp3-" + String.format("%03d", new Object[]{Integer.valueOf(i)}) + "-" + baseName + ".mp3";
        }
        // Joins the chosen name to the output directory's absolute path.
        String path = new File(file.getAbsolutePath(), str2).getPath();
        MediaUtils.logDebug(this.tag, "opfile:" + path);
        // TimeRange receives source path, output path, start and end, in that order.
        this.mp3Task = new TimeRange(this.videoPath, path, this.startMs, this.endMs);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
