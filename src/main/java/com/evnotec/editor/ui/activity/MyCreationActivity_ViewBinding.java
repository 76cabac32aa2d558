/*
 * Binds MyCreationActivity's view fields to views looked up by id inside a given root view, and
 * clears those fields again on unbind. The constructor fills every field at once. Each lookup
 * fails with an exception if the id is missing or the view has another type. unbind may run only
 * once per binding, since a second call throws.
 */
package com.evnotec.editor.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.evnotec.editor.R;

import butterknife.internal.Utils;

public class MyCreationActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; null means the bindings are already cleared.
     */
    private MyCreationActivity target;

    public MyCreationActivity_ViewBinding(MyCreationActivity myCreationActivity, View view) {
        this.target = myCreationActivity;
        myCreationActivity.tv_foldername = Utils.findRequiredViewAsType(view, R.id.tv_foldername, "field 'tv_foldername'", TextView.class);
        myCreationActivity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // Field names and ids differ here (rv_mycreation uses R.id.rv_creation, and iv_deleteall
        // below uses R.id.iv_delete).
        myCreationActivity.rv_mycreation = Utils.findRequiredViewAsType(view, R.id.rv_creation, "field 'rv_mycreation'", RecyclerView.class);
        myCreationActivity.cb_selectall = Utils.findRequiredViewAsType(view, R.id.cb_selectall, "field 'cb_selectall'", CheckBox.class);
        myCreationActivity.iv_deleteall = Utils.findRequiredViewAsType(view, R.id.iv_delete, "field 'iv_deleteall'", ImageView.class);
        myCreationActivity.iv_share = Utils.findRequiredViewAsType(view, R.id.iv_share, "field 'iv_share'", ImageView.class);
        myCreationActivity.tv_cration = Utils.findRequiredViewAsType(view, R.id.tv_cration, "field 'tv_cration'", TextView.class);
        // The array order fixes the indexes: progress is 0, empty is 1, container is 2.
        myCreationActivity.ll_data = Utils.arrayFilteringNull(new LinearLayout[]{Utils.findRequiredViewAsType(view, R.id.ll_progress, "field 'll_data'", LinearLayout.class), Utils.findRequiredViewAsType(view, R.id.ll_empty, "field 'll_data'", LinearLayout.class), Utils.findRequiredViewAsType(view, R.id.ll_container, "field 'll_data'", LinearLayout.class)});
    }

    @Override
    public void unbind() {
        MyCreationActivity target = this.target;
        // A repeated unbind fails here instead of silently nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tv_foldername = null;
        target.toolbar = null;
        target.rv_mycreation = null;
        target.cb_selectall = null;
        target.iv_deleteall = null;
        target.iv_share = null;
        target.tv_cration = null;
        target.ll_data = null;
    }
}
