package com.evnotec.editor.ui.activity.video;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.evnotec.editor.R;
import com.evnotec.editor.views.VideoTrimmerViewVideo;

import d.b.a;

public class VideoCropperActivity_ViewBinding implements Unbinder {
    public VideoCropperActivity_ViewBinding(VideoCropperActivity activity, View view) {
        activity.toolbar = a.b(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        activity.trimmerview = a.b(view, R.id.tv_cutter, "field 'trimmerview'", VideoTrimmerViewVideo.class);
        activity.rv_crop = a.b(view, R.id.rv_crop, "field 'rv_crop'", RecyclerView.class);
    }
}
