/*
 * Binds MainActivity's four editor tiles from a root view and clears them again on unbind.
 */
package com.evnotec.editor.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.evnotec.editor.R;
import com.evnotec.editor.views.TypeWriterView;

import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {

    private MainActivity target;

    /**
     * Each lookup is required, so a missing view id makes construction fail. tv_title and iv_logo
     * are looked up but kept only in locals, so MainActivity gets no field for either of them.
     */
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;
        target.ll_photoeditor = Utils.findRequiredViewAsType(source, R.id.ll_photoeditor, "field 'll_photoeditor'", LinearLayout.class);
        target.ll_videoeditor = Utils.findRequiredViewAsType(source, R.id.ll_videoeditor, "field 'll_videoeditor'", LinearLayout.class);
        target.ll_audioeditor = Utils.findRequiredViewAsType(source, R.id.ll_audioeditor, "field 'll_audioeditor'", LinearLayout.class);
        TypeWriterView tw = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tw'", TypeWriterView.class);
        ImageView iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
        target.ll_creation = Utils.findRequiredViewAsType(source, R.id.ll_creation, "field 'll_creation'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ll_photoeditor = null;
        target.ll_videoeditor = null;
        target.ll_audioeditor = null;
        target.ll_creation = null;
    }
}
