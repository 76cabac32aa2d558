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

import d.b.a;

/**
 * Copies views from the given root into the activity's fields. The quoted text names the field,
 * not the id, so renaming a field means editing both.
 */
public class MyCreationActivity_ViewBinding implements Unbinder {
    public MyCreationActivity_ViewBinding(MyCreationActivity myCreationActivity, View view) {
        myCreationActivity.tv_foldername = a.b(view, R.id.tv_foldername, "field 'tv_foldername'", TextView.class);
        myCreationActivity.toolbar = a.b(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        myCreationActivity.rv_mycreation = a.b(view, R.id.rv_creation, "field 'rv_mycreation'", RecyclerView.class);
        myCreationActivity.cb_selectall = a.b(view, R.id.cb_selectall, "field 'cb_selectall'", CheckBox.class);
        myCreationActivity.iv_deleteall = a.b(view, R.id.iv_delete, "field 'iv_deleteall'", ImageView.class);
        myCreationActivity.iv_share = a.b(view, R.id.iv_share, "field 'iv_share'", ImageView.class);
        myCreationActivity.tv_cration = a.b(view, R.id.tv_cration, "field 'tv_cration'", TextView.class);
        // Array order is progress, empty, then container, so any index into ll_data depends on
        // this order.
        myCreationActivity.ll_data = a.a(new LinearLayout[]{a.b(view, R.id.ll_progress, "field 'll_data'", LinearLayout.class), a.b(view, R.id.ll_empty, "field 'll_data'", LinearLayout.class), a.b(view, R.id.ll_container, "field 'll_data'", LinearLayout.class)});
    }

    /**
     * Nothing is cleared here, so the activity keeps its view references after unbind.
     */
    @Override
    public void unbind() {
    }
}
