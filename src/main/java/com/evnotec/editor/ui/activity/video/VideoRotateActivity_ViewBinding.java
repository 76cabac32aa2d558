package com.evnotec.editor.ui.activity.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.evnotec.editor.R;
import com.evnotec.editor.views.RangeSeekBar;
import com.evnotec.editor.views.VideoTimeLineView;

import d.b.a;

/**
 * Fills the activity's bound fields from the given root view, which onCreate passes as the
 * window's decor view.
 */
public class VideoRotateActivity_ViewBinding implements Unbinder {

    public VideoRotateActivity_ViewBinding(VideoRotateActivity videoRotateActivity, View view) {
        videoRotateActivity.ll_leftrotation = a.b(view, R.id.ll_leftrotation, "field 'll_leftrotation'", LinearLayout.class);
        videoRotateActivity.ll_rightrotation = a.b(view, R.id.ll_rightrotation, "field 'll_rightrotation'", LinearLayout.class);
        videoRotateActivity.ll_fliphorizontal = a.b(view, R.id.ll_rotationhorizontal, "field 'll_fliphorizontal'", LinearLayout.class);
        videoRotateActivity.ll_flipvertical = a.b(view, R.id.ll_rotationvertical, "field 'll_flipvertical'", LinearLayout.class);
        videoRotateActivity.tlv = a.b(view, R.id.timelineview, "field 'tlv'", VideoTimeLineView.class);
        videoRotateActivity.rsb_video = a.b(view, R.id.rsb_video, "field 'rsb_video'", RangeSeekBar.class);
        videoRotateActivity.iv_playpause = a.b(view, R.id.iv_playpause, "field 'iv_playpause'", ImageView.class);
        videoRotateActivity.toolbar = a.b(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // Element order decides the index. tv_time[0] is start, [1] is end and [2] is trimmed
        // length, as onCreate uses them.
        videoRotateActivity.tv_time = a.a(new TextView[]{a.b(view, R.id.tv_start, "field 'tv_time'", TextView.class), a.b(view, R.id.tv_end, "field 'tv_time'", TextView.class), a.b(view, R.id.tv_trim, "field 'tv_time'", TextView.class)});
        // Order is left, right, horizontal, vertical, the same as the @BindViews list on the
        // field.
        videoRotateActivity.iv_operation = a.a(new ImageView[]{a.b(view, R.id.iv_left, "field 'iv_operation'", ImageView.class), a.b(view, R.id.iv_right, "field 'iv_operation'", ImageView.class), a.b(view, R.id.iv_horizontal, "field 'iv_operation'", ImageView.class), a.b(view, R.id.iv_vertical, "field 'iv_operation'", ImageView.class)});
        // These four labels are looked up but kept only in this local array. No field of the
        // activity receives them.
        TextView[] views = a.a(new TextView[]{a.b(view, R.id.tv_left, "field 'tv_operation'", TextView.class), a.b(view, R.id.tv_right, "field 'tv_operation'", TextView.class), a.b(view, R.id.tv_horizontal, "field 'tv_operation'", TextView.class), a.b(view, R.id.tv_vertical, "field 'tv_operation'", TextView.class)});
    }
}
