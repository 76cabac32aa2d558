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

import d.b.a;

/**
 * The order within each array defines the index meaning. ll_edit and rb_split are [equal part,
 * custom split], and tv_player is [start, end].
 */
public class AudioSplitActivity_ViewBinding implements Unbinder {
    public AudioSplitActivity_ViewBinding(AudioSplitActivity activity, View view) {

        activity.sb_player = a.b(view, R.id.sb_player, "field 'sb_player'", SeekBar.class);
        activity.ll_equalsb = a.b(view, R.id.ll_equalsb, "field 'll_equalsb'", LinearLayout.class);
        activity.vspliter = a.b(view, R.id.vspliter, "field 'vspliter'", AudioSpliterView.class);
        activity.toolbar = a.b(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // iv_img is bound to the baseplayerview id; the field name and id differ.
        activity.iv_img = a.b(view, R.id.baseplayerview, "field 'iv_img'", ImageView.class);
        activity.iv_playpause = a.b(view, R.id.btn_playpause, "field 'iv_playpause'", ImageView.class);
        activity.tv_splitnow = a.b(view, R.id.tv_splitnow, "field 'tv_splitnow'", TextView.class);
        activity.tv_clear = a.b(view, R.id.tv_clear, "field 'tv_clear'", TextView.class);
        activity.ll_edit = a.a(a.b(view, R.id.ll_edit_equalpart, "field 'll_edit'", LinearLayout.class),
                a.b(view, R.id.ll_edit_customsplit, "field 'll_edit'", LinearLayout.class));
        activity.tv_player = a.a(a.b(view, R.id.tv_start, "field 'tv_player'", TextView.class),
                a.b(view, R.id.tv_end, "field 'tv_player'", TextView.class));
        activity.rb_split = a.a(a.b(view, R.id.rb_equalparts, "field 'rb_split'", RadioButton.class),
                a.b(view, R.id.rb_customsplit, "field 'rb_split'", RadioButton.class));
    }


}
