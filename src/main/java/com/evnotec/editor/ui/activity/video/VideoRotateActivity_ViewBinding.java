/*
 * Binds the activity's layout views into its public fields, looking each one up by id in the given
 * root view and failing if any is missing or of another type. unbind reverses this by nulling the
 * same fields, and it may run only once per binding.
 */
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

import butterknife.internal.Utils;

/**
 * Holds the activity only until unbind clears it.
 */
public class VideoRotateActivity_ViewBinding implements Unbinder {
    private VideoRotateActivity target;

    /**
     * Each required lookup takes a field label, which appears in the error when the view is absent
     * or of the wrong class.
     */
    public VideoRotateActivity_ViewBinding(VideoRotateActivity videoRotateActivity, View view) {
        this.target = videoRotateActivity;
        videoRotateActivity.ll_leftrotation = Utils.findRequiredViewAsType(view, R.id.ll_leftrotation, "field 'll_leftrotation'", LinearLayout.class);
        videoRotateActivity.ll_rightrotation = Utils.findRequiredViewAsType(view, R.id.ll_rightrotation, "field 'll_rightrotation'", LinearLayout.class);
        videoRotateActivity.ll_fliphorizontal = Utils.findRequiredViewAsType(view, R.id.ll_rotationhorizontal, "field 'll_fliphorizontal'", LinearLayout.class);
        videoRotateActivity.ll_flipvertical = Utils.findRequiredViewAsType(view, R.id.ll_rotationvertical, "field 'll_flipvertical'", LinearLayout.class);
        videoRotateActivity.tlv = Utils.findRequiredViewAsType(view, R.id.timelineview, "field 'tlv'", VideoTimeLineView.class);
        videoRotateActivity.rsb_video = Utils.findRequiredViewAsType(view, R.id.rsb_video, "field 'rsb_video'", RangeSeekBar.class);
        videoRotateActivity.iv_playpause = Utils.findRequiredViewAsType(view, R.id.iv_playpause, "field 'iv_playpause'", ImageView.class);
        videoRotateActivity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // Both arrays keep the order given here, which is the order the activity indexes:
        // tv_start, tv_end, tv_trim, then left, right, horizontal, vertical.
        videoRotateActivity.tv_time = Utils.arrayFilteringNull(new TextView[]{Utils.findRequiredViewAsType(view, R.id.tv_start, "field 'tv_time'", TextView.class), Utils.findRequiredViewAsType(view, R.id.tv_end, "field 'tv_time'", TextView.class), Utils.findRequiredViewAsType(view, R.id.tv_trim, "field 'tv_time'", TextView.class)});
        videoRotateActivity.iv_operation = Utils.arrayFilteringNull(new ImageView[]{Utils.findRequiredViewAsType(view, R.id.iv_left, "field 'iv_operation'", ImageView.class), Utils.findRequiredViewAsType(view, R.id.iv_right, "field 'iv_operation'", ImageView.class), Utils.findRequiredViewAsType(view, R.id.iv_horizontal, "field 'iv_operation'", ImageView.class), Utils.findRequiredViewAsType(view, R.id.iv_vertical, "field 'iv_operation'", ImageView.class)});
        // These four TextViews are required as well, so the layout must contain them or binding
        // fails.
        TextView[] views = Utils.arrayFilteringNull(new TextView[]{Utils.findRequiredViewAsType(view, R.id.tv_left, "field 'tv_operation'", TextView.class), Utils.findRequiredViewAsType(view, R.id.tv_right, "field 'tv_operation'", TextView.class), Utils.findRequiredViewAsType(view, R.id.tv_horizontal, "field 'tv_operation'", TextView.class), Utils.findRequiredViewAsType(view, R.id.tv_vertical, "field 'tv_operation'", TextView.class)});
    }

    @Override
    public void unbind() {
        VideoRotateActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so the check above fires on any later call.
        this.target = null;
        target.ll_leftrotation = null;
        target.ll_rightrotation = null;
        target.ll_fliphorizontal = null;
        target.ll_flipvertical = null;
        target.tlv = null;
        target.rsb_video = null;
        target.iv_playpause = null;
        target.toolbar = null;
        target.tv_time = null;
        target.iv_operation = null;
    }
}
