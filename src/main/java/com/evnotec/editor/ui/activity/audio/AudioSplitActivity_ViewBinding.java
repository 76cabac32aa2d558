/*
 * Looks up each view bound by annotation in AudioSplitActivity from a root view and stores it in
 * the activity's public fields, building the two-element view groups as arrays in their declared
 * order; partSeekBar is not bound here. unbind sets those same fields back to null and may run
 * only once.
 */
package com.evnotec.editor.ui.activity.audio;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.evnotec.editor.R;
import com.evnotec.editor.views.AudioSpliterView;

import butterknife.internal.Utils;

public class AudioSplitActivity_ViewBinding implements Unbinder {
    private AudioSplitActivity target;

    /**
     * Each findRequiredViewAsType call throws if the id is missing from the layout or the view has
     * a different type, so binding either fills every field or fails.
     */
    public AudioSplitActivity_ViewBinding(AudioSplitActivity activity, View view) {
        this.target = activity;

        activity.sb_player = Utils.findRequiredViewAsType(view, R.id.sb_player, "field 'sb_player'", SeekBar.class);
        activity.ll_equalsb = Utils.findRequiredViewAsType(view, R.id.ll_equalsb, "field 'll_equalsb'", LinearLayout.class);
        activity.vspliter = Utils.findRequiredViewAsType(view, R.id.vspliter, "field 'vspliter'", AudioSpliterView.class);
        activity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        activity.iv_img = Utils.findRequiredViewAsType(view, R.id.baseplayerview, "field 'iv_img'", ImageView.class);
        activity.iv_playpause = Utils.findRequiredViewAsType(view, R.id.btn_playpause, "field 'iv_playpause'", ImageView.class);
        activity.tv_splitnow = Utils.findRequiredViewAsType(view, R.id.tv_splitnow, "field 'tv_splitnow'", TextView.class);
        activity.tv_clear = Utils.findRequiredViewAsType(view, R.id.tv_clear, "field 'tv_clear'", TextView.class);
        // The order of the ids fixes array index 0 and index 1, which EqualParts, CustomSplit and
        // the time labels depend on.
        activity.ll_edit = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(view, R.id.ll_edit_equalpart, "field 'll_edit'", LinearLayout.class),
                Utils.findRequiredViewAsType(view, R.id.ll_edit_customsplit, "field 'll_edit'", LinearLayout.class));
        activity.tv_player = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(view, R.id.tv_start, "field 'tv_player'", TextView.class),
                Utils.findRequiredViewAsType(view, R.id.tv_end, "field 'tv_player'", TextView.class));
        activity.rb_split = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(view, R.id.rb_equalparts, "field 'rb_split'", RadioButton.class),
                Utils.findRequiredViewAsType(view, R.id.rb_customsplit, "field 'rb_split'", RadioButton.class));
    }



    @Override
    public void unbind() {
        AudioSplitActivity target = this.target;
        // target is cleared before the fields, so a second unbind call throws
        // IllegalStateException instead of clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sb_player = null;
        target.ll_equalsb = null;
        target.vspliter = null;
        target.toolbar = null;
        target.iv_img = null;
        target.iv_playpause = null;
        target.tv_splitnow = null;
        target.tv_clear = null;
        target.ll_edit = null;
        target.tv_player = null;
        target.rb_split = null;
    }
}
