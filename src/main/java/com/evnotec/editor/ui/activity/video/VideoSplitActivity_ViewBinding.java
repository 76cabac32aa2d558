/*
 * Binds VideoSplitActivity's view fields to views in the decor view passed by ButterKnife.bind in
 * onCreate, and clears them again in unbind. Each lookup throws an exception naming the field when
 * its ID is missing or the view has another type. Every listed ID, R.id.rl included, must
 * therefore exist in the activity's layout.
 */
package com.evnotec.editor.ui.activity.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.google.android.exoplayer2.ui.PlayerView;
import com.evnotec.editor.R;
import com.evnotec.editor.views.VideoSpliterView;

import butterknife.internal.Utils;

public class VideoSplitActivity_ViewBinding implements Unbinder {
    private VideoSplitActivity target;

    public VideoSplitActivity_ViewBinding(VideoSplitActivity target, View source) {
        this.target = target;
        target.iv_play_pause = Utils.findRequiredViewAsType(source, R.id.iv_play_pause, "field 'iv_play_pause'", ImageView.class);
        target.ll_equalsb = Utils.findRequiredViewAsType(source, R.id.ll_equalsb, "field 'll_equalsb'", LinearLayout.class);
        target.baseVideoPlayer = Utils.findRequiredViewAsType(source, R.id.baseplayerview, "field 'baseVideoPlayer'", PlayerView.class);
        target.vspliter = Utils.findRequiredViewAsType(source, R.id.vspliter, "field 'vspliter'", VideoSpliterView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        RelativeLayout layout = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
        target.tv_splitnow = Utils.findRequiredViewAsType(source, R.id.tv_splitnow, "field 'tv_splitnow'", TextView.class);
        target.tv_clear = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'tv_clear'", TextView.class);
        // Array order matches the activity's index use: 0 for equal parts and 1 for custom split.
        target.ll_edit = Utils.arrayFilteringNull(new LinearLayout[]{Utils.findRequiredViewAsType(source, R.id.ll_edit_equalpart, "field 'll_edit'", LinearLayout.class),
                Utils.findRequiredViewAsType(source, R.id.ll_edit_customsplit, "field 'll_edit'", LinearLayout.class)});
        target.rb_opration = Utils.arrayFilteringNull(new RadioButton[]{Utils.findRequiredViewAsType(source, R.id.rb_equalparts, "field 'rb_opration'", RadioButton.class),
                Utils.findRequiredViewAsType(source, R.id.rb_customsplit, "field 'rb_opration'", RadioButton.class)});
    }

    @Override
    public void unbind() {
        VideoSplitActivity target = this.target;
        // A second unbind fails instead of passing silently; target is cleared first, so this
        // binding no longer holds the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.iv_play_pause = null;
        target.ll_equalsb = null;
        target.baseVideoPlayer = null;
        target.vspliter = null;
        target.toolbar = null;
        target.tv_splitnow = null;
        target.tv_clear = null;
        target.ll_edit = null;
        target.rb_opration = null;
    }
}
