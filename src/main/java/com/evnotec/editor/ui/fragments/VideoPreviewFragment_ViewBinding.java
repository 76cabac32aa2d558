package com.evnotec.editor.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;

import com.evnotec.editor.R;

import d.b.a;

public class VideoPreviewFragment_ViewBinding implements Unbinder {
    public VideoPreviewFragment_ViewBinding(VideoPreviewFragment videoPreviewFragment, View view) {
        // The quoted string names the target field.
        videoPreviewFragment.baseVideoPlayer = a.b(view, R.id.baseplayerview, "field 'baseVideoPlayer'", VideoView.class);
        videoPreviewFragment.sb = a.b(view, R.id.sb, "field 'sb'", SeekBar.class);
        videoPreviewFragment.iv_preview = a.b(view, R.id.iv_preview, "field 'iv_preview'", ImageView.class);
        // Order matters: tv_time[0] is the start label from R.id.tv_start and tv_time[1] the end
        // label from R.id.tv_end, and the fragment writes elapsed and total time by these indexes.
        videoPreviewFragment.tv_time = a.a(new TextView[]{a.b(view, R.id.tv_start, "field 'tv_time'", TextView.class), a.b(view, R.id.tv_end, "field 'tv_time'", TextView.class)});
    }
}
