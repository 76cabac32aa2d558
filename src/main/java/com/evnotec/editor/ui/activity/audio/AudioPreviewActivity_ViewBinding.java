/*
 * Binds AudioPreviewActivity's views from the given root. Single views are bound by id, while the
 * previous/next controls and the current/total labels are bound as two-element arrays. Every
 * lookup is required, so a missing id or a wrong type throws. unbind clears the target and the
 * fields, and throws if called twice.
 */
package com.evnotec.editor.ui.activity.audio;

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

public class AudioPreviewActivity_ViewBinding implements Unbinder {
    private AudioPreviewActivity target;

    public AudioPreviewActivity_ViewBinding(AudioPreviewActivity audioPreviewActivity, View view) {
        this.target = audioPreviewActivity;
        audioPreviewActivity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        audioPreviewActivity.vp_previews = Utils.findRequiredViewAsType(view, R.id.vp_previews, "field 'vp_previews'", ViewPager2.class);
        audioPreviewActivity.rl_videochanger = Utils.findRequiredViewAsType(view, R.id.rl_videochanger, "field 'rl_videochanger'", RelativeLayout.class);
        audioPreviewActivity.ll_count = Utils.findRequiredViewAsType(view, R.id.ll_count, "field 'll_count'", LinearLayout.class);
        audioPreviewActivity.iv_delete = Utils.findRequiredViewAsType(view, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
        // This order puts iv_previous at index 0 and iv_next at index 1, which onCreate relies on
        // when enabling and wiring them. arrayFilteringNull drops nulls, but a missing view would
        // already have thrown in the required lookups, so the array keeps both entries.
        audioPreviewActivity.iv_handle = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(view, R.id.iv_previous, "field 'iv_handle'", LinearLayout.class), Utils.findRequiredViewAsType(view, R.id.iv_next, "field 'iv_handle'", LinearLayout.class));
        audioPreviewActivity.tv_pos = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(view, R.id.tv_current, "field 'tv_pos'", TextView.class), Utils.findRequiredViewAsType(view, R.id.tv_total, "field 'tv_pos'", TextView.class));
    }

    @Override
    public void unbind() {
        AudioPreviewActivity target = this.target;
        // The first unbind sets target to null, so a repeated call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.vp_previews = null;
        target.rl_videochanger = null;
        target.ll_count = null;
        target.iv_delete = null;
        target.iv_handle = null;
        target.tv_pos = null;
    }
}
