/*
 * Looks up the eight views that VideoToMp3Activity marks with BindView in a given root view and
 * assigns them to the activity's fields. ButterKnife.bind in the activity's onCreate runs this
 * before any of those fields is used.
 */
package com.evnotec.editor.ui.activity.video;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;

import com.evnotec.editor.R;

import butterknife.internal.Utils;

public class VideoToMp3Activity_ViewBinding implements Unbinder
{
    /**
     * Each lookup must find a view of the stated type, or it throws an error naming the field; the
     * id vp_videoditor fills the field vp_videoeditor.
     */
    public VideoToMp3Activity_ViewBinding(final VideoToMp3Activity videoToMp3Activity, final View view) {
        videoToMp3Activity.vp_videoeditor = Utils.findRequiredViewAsType(view, R.id.vp_videoditor, "field 'vp_videoeditor'", ViewPager2.class);
        videoToMp3Activity.iv_previous = Utils.findRequiredViewAsType(view, R.id.iv_previous, "field 'iv_previous'", LinearLayout.class);
        videoToMp3Activity.iv_next = Utils.findRequiredViewAsType(view, R.id.iv_next, "field 'iv_next'", LinearLayout.class);
        videoToMp3Activity.tv_current = Utils.findRequiredViewAsType(view, R.id.tv_current, "field 'tv_current'", TextView.class);
        videoToMp3Activity.tv_total = Utils.findRequiredViewAsType(view, R.id.tv_total, "field 'tv_total'", TextView.class);
        videoToMp3Activity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        videoToMp3Activity.rl_videochanger = Utils.findRequiredViewAsType(view, R.id.rl_videochanger, "field 'rl_videochanger'", RelativeLayout.class);
        videoToMp3Activity.ll_counter = Utils.findRequiredViewAsType(view, R.id.ll_counter, "field 'll_counter'", LinearLayout.class);
    }

    /**
     * Does nothing, so the activity's fields keep their views after unbinding.
     */
    @Override
    public void unbind() {
    }
}
