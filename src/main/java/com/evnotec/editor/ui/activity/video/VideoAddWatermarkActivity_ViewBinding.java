/*
 * Connects layout views to the watermark activity's fields. The constructor looks up each required
 * view by id under the given root, casts it to the field's type and assigns it. Lookup fails with
 * an exception naming the field if a view is missing or has the wrong type. The tv_time array is
 * filled in the order start, end, duration, which matches the indexes onCreate uses. unbind nulls
 * every field it set and can run only once.
 */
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

import butterknife.internal.Utils;

public class VideoAddWatermarkActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null afterwards, which marks the bindings as cleared.
     */
    private VideoAddWatermarkActivity target;

    public VideoAddWatermarkActivity_ViewBinding(VideoAddWatermarkActivity videoAddWatermarkActivity, View view) {
        this.target = videoAddWatermarkActivity;
        videoAddWatermarkActivity.toolbar = (Toolbar) Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        videoAddWatermarkActivity.vv = (VideoView) Utils.findRequiredViewAsType(view, R.id.vv, "field 'vv'", VideoView.class);
        videoAddWatermarkActivity.sv = (StickerView) Utils.findRequiredViewAsType(view, R.id.sv, "field 'sv'", StickerView.class);
        videoAddWatermarkActivity.tl = (VideoTimeLineView) Utils.findRequiredViewAsType(view, R.id.tl, "field 'tl'", VideoTimeLineView.class);
        videoAddWatermarkActivity.rs = (RangeSeekBar) Utils.findRequiredViewAsType(view, R.id.rsb, "field 'rs'", RangeSeekBar.class);
        videoAddWatermarkActivity.iv_play = (ImageView) Utils.findRequiredViewAsType(view, R.id.iv_play, "field 'iv_play'", ImageView.class);
        videoAddWatermarkActivity.iv = (ImageView) Utils.findRequiredViewAsType(view, R.id.iv, "field 'iv'", ImageView.class);
        videoAddWatermarkActivity.tv_addmusic = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_addmusic, "field 'tv_addmusic'", TextView.class);
        // All three lookups are required, so the null filtering leaves a three-element array whose
        // order sets the meaning of each tv_time index.
        videoAddWatermarkActivity.tv_time = (TextView[]) Utils.arrayFilteringNull((TextView) Utils.findRequiredViewAsType(view, R.id.tv_start, "field 'tv_time'", TextView.class), (TextView) Utils.findRequiredViewAsType(view, R.id.tv_end, "field 'tv_time'", TextView.class), (TextView) Utils.findRequiredViewAsType(view, R.id.tv_duration, "field 'tv_time'", TextView.class));
    }

    @Override
    public void unbind() {
        VideoAddWatermarkActivity target = this.target;
        // A second unbind call fails here instead of silently clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so the binding drops its reference to the activity even though the field
        // resets below use the local copy.
        this.target = null;
        target.toolbar = null;
        target.vv = null;
        target.sv = null;
        target.tl = null;
        target.rs = null;
        target.iv_play = null;
        target.iv = null;
        target.tv_addmusic = null;
        target.tv_time = null;
    }
}
