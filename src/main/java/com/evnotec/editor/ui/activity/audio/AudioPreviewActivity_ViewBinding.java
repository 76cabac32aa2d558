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

import d.b.a;

/**
 * Fills the activity's fields from the root view. The previous/next and current/total arrays are
 * built in the order the activity indexes as 0 and 1.
 */
public class AudioPreviewActivity_ViewBinding implements Unbinder {
    public AudioPreviewActivity_ViewBinding(AudioPreviewActivity audioPreviewActivity, View view) {
        audioPreviewActivity.toolbar = a.b(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        audioPreviewActivity.vp_previews = a.b(view, R.id.vp_previews, "field 'vp_previews'", ViewPager2.class);
        audioPreviewActivity.rl_videochanger = a.b(view, R.id.rl_videochanger, "field 'rl_videochanger'", RelativeLayout.class);
        audioPreviewActivity.ll_count = a.b(view, R.id.ll_count, "field 'll_count'", LinearLayout.class);
        audioPreviewActivity.iv_delete = a.b(view, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
        audioPreviewActivity.iv_handle = a.a(a.b(view, R.id.iv_previous, "field 'iv_handle'", LinearLayout.class), a.b(view, R.id.iv_next, "field 'iv_handle'", LinearLayout.class));
        audioPreviewActivity.tv_pos = a.a(a.b(view, R.id.tv_current, "field 'tv_pos'", TextView.class), a.b(view, R.id.tv_total, "field 'tv_pos'", TextView.class));
    }
}
