package com.evnotec.editor.ui.activity.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.evnotec.editor.R;
import com.evnotec.editor.views.RangeSeekBar;
import com.evnotec.editor.views.VideoTimeLineView;
import com.xiaopo.flying.sticker.StickerView;

import d.b.a;

/**
 * Looks up each view by id and assigns it to the matching field in the activity. The tv_time array
 * is built in the order start, end, duration. onCreate relies on that order through indexes 0, 1
 * and 2, so reordering the ids would put the labels in the wrong views.
 */
public class VideoAddWatermarkActivity_ViewBinding implements Unbinder {
    public VideoAddWatermarkActivity_ViewBinding(VideoAddWatermarkActivity videoAddWatermarkActivity, View view) {
        videoAddWatermarkActivity.toolbar = (Toolbar) a.b(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        videoAddWatermarkActivity.vv = (VideoView) a.b(view, R.id.vv, "field 'vv'", VideoView.class);
        videoAddWatermarkActivity.sv = (StickerView) a.b(view, R.id.sv, "field 'sv'", StickerView.class);
        videoAddWatermarkActivity.tl = (VideoTimeLineView) a.b(view, R.id.tl, "field 'tl'", VideoTimeLineView.class);
        videoAddWatermarkActivity.rs = (RangeSeekBar) a.b(view, R.id.rsb, "field 'rs'", RangeSeekBar.class);
        videoAddWatermarkActivity.iv_play = (ImageView) a.b(view, R.id.iv_play, "field 'iv_play'", ImageView.class);
        videoAddWatermarkActivity.iv = (ImageView) a.b(view, R.id.iv, "field 'iv'", ImageView.class);
        videoAddWatermarkActivity.tv_addmusic = (TextView) a.b(view, R.id.tv_addmusic, "field 'tv_addmusic'", TextView.class);
        videoAddWatermarkActivity.tv_time = (TextView[]) a.a((TextView) a.b(view, R.id.tv_start, "field 'tv_time'", TextView.class), (TextView) a.b(view, R.id.tv_end, "field 'tv_time'", TextView.class), (TextView) a.b(view, R.id.tv_duration, "field 'tv_time'", TextView.class));
    }
}
