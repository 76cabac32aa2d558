/*
 * Fills the view fields of VideoRemoveWatermarkActivity from a root view by resource id and clears
 * them again. The constructor looks up each field that the activity marks with @BindView or
 * @BindViews, and unbind nulls the same fields.
 */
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

import butterknife.internal.Utils;

public class VideoRemoveWatermarkActivity_ViewBinding implements Unbinder {
    private VideoRemoveWatermarkActivity target;

    /**
     * Each lookup finds the view by id and casts it to the field's type, and fails at once if the
     * view is missing or of another type.
     */
    public VideoRemoveWatermarkActivity_ViewBinding(VideoRemoveWatermarkActivity target, View source) {
        this.target = target;
        target.vv = Utils.findRequiredViewAsType(source, R.id.vv, "field 'vv'", VideoView.class);
        target.civ = Utils.findRequiredViewAsType(source, R.id.civ, "field 'civ'", VideoCropperImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", VideoTimeLineView.class);
        target.vs_trim = Utils.findRequiredViewAsType(source, R.id.vs_trim, "field 'vs_trim'", RangeSeekBar.class);
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        target.iv_play = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'iv_play'", ImageView.class);
        target.sb_blurdensity = Utils.findRequiredViewAsType(source, R.id.sb_blurdensity, "field 'sb_blurdensity'", SeekBar.class);
        target.tv_blur = Utils.findRequiredViewAsType(source, R.id.tv_blur, "field 'tv_blur'", TextView.class);
        // The array is built with tv_start first and tv_end second, so index 0 is the start label
        // and index 1 the end label, as onCreate expects.
        target.tv_time = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tv_time'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tv_time'", TextView.class));
    }

    @Override
    public void unbind() {
        VideoRemoveWatermarkActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.vv = null;
        target.civ = null;
        target.toolbar = null;
        target.tl = null;
        target.vs_trim = null;
        target.iv = null;
        target.iv_play = null;
        target.sb_blurdensity = null;
        target.tv_blur = null;
        target.tv_time = null;
    }
}
