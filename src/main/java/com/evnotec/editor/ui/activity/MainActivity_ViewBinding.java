package com.evnotec.editor.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.evnotec.editor.R;
import com.evnotec.editor.views.TypeWriterView;

import d.b.a;

public class MainActivity_ViewBinding implements Unbinder {

    /**
     * Fills the four tile fields of target from source by id. tv_title and iv_logo are looked up
     * too but only into locals, so target keeps no reference to them.
     */
    public MainActivity_ViewBinding(MainActivity target, View source) {
        target.ll_photoeditor = a.b(source, R.id.ll_photoeditor, "field 'll_photoeditor'", LinearLayout.class);
        target.ll_videoeditor = a.b(source, R.id.ll_videoeditor, "field 'll_videoeditor'", LinearLayout.class);
        target.ll_audioeditor = a.b(source, R.id.ll_audioeditor, "field 'll_audioeditor'", LinearLayout.class);
        TypeWriterView tw = a.b(source, R.id.tv_title, "field 'tw'", TypeWriterView.class);
        ImageView iv_logo = a.b(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
        target.ll_creation = a.b(source, R.id.ll_creation, "field 'll_creation'", LinearLayout.class);
    }
}
