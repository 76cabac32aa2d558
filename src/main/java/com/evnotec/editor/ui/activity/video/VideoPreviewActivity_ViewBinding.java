/*
 * Sets the view fields of VideoPreviewActivity from the root view when ButterKnife builds this
 * binding. The two-element arrays the activity creates in its field initializers are replaced by
 * the arrays built here.
 */
package com.evnotec.editor.ui.activity.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;

import com.evnotec.editor.R;

import butterknife.internal.Utils;

public class VideoPreviewActivity_ViewBinding implements Unbinder {
    public VideoPreviewActivity_ViewBinding(VideoPreviewActivity videoPreviewActivity, View root) {
        videoPreviewActivity.toolbar = (Toolbar) Utils.findRequiredViewAsType(root, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        videoPreviewActivity.vp_previews = (ViewPager2) Utils.findRequiredViewAsType(root, R.id.vp_previews, "field 'vp_previews'", ViewPager2.class);
        videoPreviewActivity.rl_videochanger = (RelativeLayout) Utils.findRequiredViewAsType(root, R.id.rl_videochanger, "field 'rl_videochanger'", RelativeLayout.class);
        videoPreviewActivity.ll_counter = (LinearLayout) Utils.findRequiredViewAsType(root, R.id.ll_counter, "field 'll_counter'", LinearLayout.class);
        videoPreviewActivity.iv_delete = (ImageView) Utils.findRequiredViewAsType(root, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
        // Index 0 is the previous handle (iv_previous) and index 1 the next handle (iv_next). Both
        // ids are bound as LinearLayout despite the iv prefix, so the layout must use that type or
        // the lookup throws.
        videoPreviewActivity.iv_handle = Utils.arrayFilteringNull(new LinearLayout[]{Utils.findRequiredViewAsType(root, R.id.iv_previous, "field 'iv_handle'", LinearLayout.class), Utils.findRequiredViewAsType(root, R.id.iv_next, "field 'iv_handle'", LinearLayout.class)});
        // Index 0 shows the current position and index 1 the total, the slot onCreate fills with
        // the count.
        videoPreviewActivity.tv_pos = Utils.arrayFilteringNull(new TextView[]{Utils.findRequiredViewAsType(root, R.id.tv_current, "field 'tv_pos'", TextView.class), Utils.findRequiredViewAsType(root, R.id.tv_total, "field 'tv_pos'", TextView.class)});
    }

    /**
     * Releases nothing, so the fields stay set after unbinding.
     */
    @Override
    public void unbind() {

    }
}
