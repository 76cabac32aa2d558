/*
 * Connects a MyCreationFolderListActivity's fields to views found by id under a source view, and
 * clears them again in unbind. Each lookup throws if the view is absent or has another type, so
 * the source layout must hold every id used here.
 */
package com.evnotec.editor.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.evnotec.editor.R;

import butterknife.internal.Utils;

public class MyCreationFolderListActivity_ViewBinding implements Unbinder {
  private MyCreationFolderListActivity target;

  public MyCreationFolderListActivity_ViewBinding(MyCreationFolderListActivity target,
      View source) {
    this.target = target;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rv_folderlist = Utils.findRequiredViewAsType(source, R.id.rv_folderlist, "field 'rv_folderlist'", RecyclerView.class);
    // The two views are packed into one array field, so index 0 is the ll_empty layout and index 1
    // is the ll_data layout.
    target.ll_data = Utils.arrayFilteringNull(new LinearLayout[]{
        Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_data'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'll_data'", LinearLayout.class)});
  }

  @Override
  public void unbind() {
    MyCreationFolderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is nulled before the fields, so a second unbind call hits the check above
    // and throws instead of clearing the fields again.
    this.target = null;
    target.toolbar = null;
    target.rv_folderlist = null;
    target.ll_data = null;
  }
}
