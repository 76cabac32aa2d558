package com.evnotec.editor.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.evnotec.editor.R;

import d.b.a;

/**
 * Binds the views of MyCreationFolderListActivity from source; each R.id here must exist in that
 * activity's layout.
 */
public class MyCreationFolderListActivity_ViewBinding implements Unbinder {
  public MyCreationFolderListActivity_ViewBinding(MyCreationFolderListActivity target,
      View source) {
    target.toolbar = a.b(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rv_folderlist = a.b(source, R.id.rv_folderlist, "field 'rv_folderlist'", RecyclerView.class);
    // ll_data gets two views in a fixed order, ll_empty first and ll_data second, so code that
    // indexes it relies on that order.
    target.ll_data = a.a(new LinearLayout[]{
        a.b(source, R.id.ll_empty, "field 'll_data'", LinearLayout.class),
        a.b(source, R.id.ll_data, "field 'll_data'", LinearLayout.class)});
  }
}
