package com.evnotec.editor.ui.activity.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.evnotec.editor.R;
import com.evnotec.editor.views.RangeSeekBar;
import com.evnotec.editor.views.VideoCropperImageView;
import com.evnotec.editor.views.VideoTimeLineView;

import d.b.a;

/**
 * Assigns each field from its view id. tv_time is filled in order: tv_start is index 0 and tv_end
 * is index 1. onCreate depends on this order when it writes 0 and the full duration.
 */
public class VideoRemoveWatermarkActivity_ViewBinding implements Unbinder {
    public VideoRemoveWatermarkActivity_ViewBinding(VideoRemoveWatermarkActivity target, View source) {
        target.vv = a.b(source, R.id.vv, "field 'vv'", VideoView.class);
        target.civ = a.b(source, R.id.civ, "field 'civ'", VideoCropperImageView.class);
        target.toolbar = a.b(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tl = a.b(source, R.id.tl, "field 'tl'", VideoTimeLineView.class);
        target.vs_trim = a.b(source, R.id.vs_trim, "field 'vs_trim'", RangeSeekBar.class);
        target.iv = a.b(source, R.id.iv, "field 'iv'", ImageView.class);
        target.iv_play = a.b(source, R.id.iv_play, "field 'iv_play'", ImageView.class);
        target.sb_blurdensity = a.b(source, R.id.sb_blurdensity, "field 'sb_blurdensity'", SeekBar.class);
        target.tv_blur = a.b(source, R.id.tv_blur, "field 'tv_blur'", TextView.class);
        target.tv_time = a.a(a.b(source, R.id.tv_start, "field 'tv_time'", TextView.class), a.b(source, R.id.tv_end, "field 'tv_time'", TextView.class));
    }
}
